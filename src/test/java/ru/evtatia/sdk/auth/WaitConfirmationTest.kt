/*
 * Shows the wait-for-confirmation bottom sheet with an estimated end time. By moving the main
 * looper's clock, it checks that the countdown falls and that the sheet calls onDismiss once the
 * time is reached. The data is held in Compose state, so a new estimation can be swapped in after
 * the first dismissal. This checks that the countdown restarts from the new value and dismisses
 * again.
 */
package ru.evtatia.sdk.auth

import android.os.Looper
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WaitConfirmationTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Takes the single text of the "Try again in" node and keeps only its digits, so "Try again in
     * 28 s" gives 28. Every digit is joined, so the text must hold just one number.
     */
    private fun secondsShown(): Int = compose.onNodeWithText("Try again in", substring = true).fetchSemanticsNode()
        .config[SemanticsProperties.Text].single().text.filter(Char::isDigit).toInt()

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun countsDownToTheEstimationAndCloses() {
        var dismissed = 0
        // Because the data lives in mutableStateOf, assigning wait later recomposes the sheet with
        // the new data.
        var wait by mutableStateOf(WaitConfirmationBottomSheetData(OffsetDateTime.now().plusSeconds(30)))
        compose.setContent {
            WaitConfirmationBottomSheet(
                data = wait,
                sheetState = rememberModalBottomSheetState(),
                onDismiss = { dismissed++ },
            )
        }
        val before = secondsShown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Ten seconds of looper time must lower the shown value by 1 to 10. If 30 was shown at
        // first, anything from 20 to 29 passes.
        assertTrue(secondsShown() in before - 10 until before)
        assertEquals(0, dismissed)
        // Another 30 s brings the total to 40 s, past the 30 s estimation, so exactly one
        // dismissal is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        compose.waitForIdle()
        assertEquals(1, dismissed)
        // A second wait in the same screen counts down from its own estimation and closes too
        wait = WaitConfirmationBottomSheetData(OffsetDateTime.now().plusSeconds(20))
        compose.waitForIdle()
        // The range 15..20 allows for time that passes before the text is read.
        assertTrue(secondsShown() in 15..20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        compose.waitForIdle()
        // dismissed counts across both waits, so 2 means the second countdown dismissed once on
        // its own.
        assertEquals(2, dismissed)
    }
}
