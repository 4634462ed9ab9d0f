package ru.evtatia.sdk.march

/**
 * What a business logic gives back for one (state, action): the [state] and the commands that run
 * next, in order. `effect { }` runs a suspending block (typically `showEffect(...)`); `input { }`
 * suspends until it returns the next action, which the runtime hands back to the business logic.
 * An Out with no input waits for the next action from the screen. The runtime shows each Out's
 * state before its commands run, so a business logic waits with `input(source)`, or returns the
 * action of its own work: `input { interactor.load(id) }` (the state shows while it loads).
 * `input { showState(state) }` (used by the factories' first Out) shows the state and waits too;
 * inside a business logic whose parameter is named `state`, that name means the old state.
 *
 *     Out(state) { effect { showEffect(Effect.Finish) }; input(source) }
 *     Out(State.Loading) { input { interactor.load(processId) } }
 */
class Out<S, A>(val state: S, commands: Out<S, A>.() -> Unit = {}) {
    internal val effects = mutableListOf<suspend () -> Unit>()
    internal var input: (suspend () -> A)? = null

    init {
        commands()
    }

    fun effect(block: suspend () -> Unit) {
        effects += block
    }

    fun input(block: suspend () -> A) {
        input = block
    }
}
