package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * What a feature's start and business logic get from the runtime: [showState] shows a state and
 * waits for the next action, [showEffect] emits an effect, [source] waits for the next action.
 */
class RuntimeDependencies<S, A, E> internal constructor(
    val showState: suspend (S) -> A,
    val showEffect: suspend (E) -> Unit,
    val source: suspend () -> A,
)

/**
 * The MVI runtime of one screen. [initial] gives the first [Out]; each Out's state is shown (in
 * [states]) while its commands run; then each action that an
 * `input` returns goes with the current state to the business logic that [businessLogic] builds,
 * whose Out runs next. The screen reads [states], [effects] and [exceptions] and sends actions
 * with [handleAction]. An exception thrown by the business logic or a command goes to
 * [exceptions]; the state stays and the runtime waits for the next action.
 */
class RuntimeViewModel<S, A, E>(
    val featureName: String,
    initial: RuntimeDependencies<S, A, E>.() -> Out<S, A>,
    businessLogic: RuntimeDependencies<S, A, E>.() -> (S, A) -> Out<S, A>,
) : ViewModel() {
    private val actions = Channel<A>(Channel.UNLIMITED)
    private val effectChannel = Channel<E>(Channel.UNLIMITED)
    private val exceptionChannel = Channel<Throwable>(Channel.UNLIMITED)
    private val stateFlow = MutableSharedFlow<S>(replay = 1)

    val states: Flow<S> = stateFlow
    val effects: Flow<E> = effectChannel.receiveAsFlow()
    val exceptions: Flow<Throwable> = exceptionChannel.receiveAsFlow()

    private val dependencies = RuntimeDependencies<S, A, E>(
        showState = { state -> stateFlow.emit(state); actions.receive() },
        showEffect = { effect -> effectChannel.send(effect) },
        source = { actions.receive() },
    )

    init {
        viewModelScope.launch(CoroutineName(featureName)) {
            val logic = dependencies.businessLogic()
            var out = guard { dependencies.initial() } ?: return@launch
            while (true) {
                val current = out
                if (stateFlow.replayCache.lastOrNull() != current.state) stateFlow.emit(current.state)
                val action = guard {
                    current.effects.forEach { it() }
                    (current.input ?: dependencies.source)()
                } ?: actions.receive()
                out = guard { logic(current.state, action) } ?: Out(current.state)
            }
        }
    }

    fun handleAction(action: A) {
        actions.trySend(action)
    }

    private suspend fun <T> guard(block: suspend () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        exceptionChannel.send(e)
        null
    }
}
