/*
 * Checks RuntimeViewModel with an integer counter whose actions are strings. "add" moves to the
 * next state and emits an "added" effect; any other action throws inside the business logic.
 * latest() first drains the main looper so queued work has run, then reads the first value of a
 * flow. The second test shows that an exception is published on the exceptions flow, the state
 * stays as it was, and later actions still work.
 */
package ru.evtatia.sdk.march

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RuntimeViewModelTest {
    // A counter: "add" shows the next number, "fail" throws in the business logic.
    private val model = RuntimeViewModel<Int, String, String>("Counter", {
        // The initial Out holds 0, which is why the first state read is 0.
        Out(0) { input { showState(state) } }
    }, {
        { state, action ->
            check(action == "add") { "bad action $action" }
            // Out(state + 1) turns state 0 into 1. Its block emits the "added" effect and passes
            // source on to input.
            Out(state + 1) {
                effect { showEffect("added") }
                input(source)
            }
        }
    })

    /**
     * Idling first lets work queued on the main looper run, so that first() sees the value after
     * the last action.
     */
    private fun <T> latest(block: suspend () -> T): T {
        ShadowLooper.idleMainLooper()
        return runBlocking { block() }
    }

    @Test
    fun actionLeadsToTheNextStateAndItsEffect() {
        assertEquals(0, latest { model.states.first() })
        model.handleAction("add")
        assertEquals(1, latest { model.states.first() })
        assertEquals("added", latest { model.effects.first() })
    }

    @Test
    fun exceptionReachesTheExceptionFlowAndTheRuntimeGoesOn() {
        model.handleAction("fail")
        // The message comes from check's lambda, built from the action string: "bad action " plus
        // "fail".
        assertEquals("bad action fail", latest { model.exceptions.first() }.message)
        // The failed action leaves the state at 0, and the next "add" gives 1, which shows that
        // the runtime kept running.
        assertEquals(0, latest { model.states.first() })
        model.handleAction("add")
        assertEquals(1, latest { model.states.first() })
    }
}
