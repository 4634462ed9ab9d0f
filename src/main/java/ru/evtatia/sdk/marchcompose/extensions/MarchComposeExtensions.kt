package ru.evtatia.sdk.marchcompose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects an effect or exception flow while this composable is
 * in composition; the latest [collector] gets each element.
 */
@Composable
fun <T> Flow<T>.collectEffects(collector: suspend (T) -> Unit) {
    val current by rememberUpdatedState(collector)
    LaunchedEffect(this) {
        collect { current(it) }
    }
}

/** Collects a channel's elements (notices) as [Flow.collectEffects] does, the same flow while the channel stays. */
@Composable
fun <T> ReceiveChannel<T>.collectEffects(collector: suspend (T) -> Unit) =
    remember(this) { receiveAsFlow() }.collectEffects(collector)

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
