package ru.evtatia.sdk.marchcompose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/**
 * Collects an effect or exception flow (or a channel's `receiveAsFlow()`) while this composable is
 * in composition; the latest [collector] gets each element.
 */
@Composable
fun <T> Flow<T>.collectEffects(collector: suspend (T) -> Unit) {
    val current by rememberUpdatedState(collector)
    LaunchedEffect(this) {
        collect { current(it) }
    }
}

/**
 * Observes a state flow: [initial] until the first state arrives, then each state through [mapper].
 */
@Composable
fun <S, U> Flow<S>.observeState(initial: U, mapper: (S) -> U): State<U> {
    val latest by produceState<Any?>(NONE, this) { collect { value = it } }
    @Suppress("UNCHECKED_CAST")
    return rememberUpdatedState(if (latest === NONE) initial else mapper(latest as S))
}

private object NONE
