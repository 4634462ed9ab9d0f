/*
 * Checks that the ActivityResultDispatcher singleton hands each result to every subscribed handler
 * in the order they subscribed, and that an unsubscribed handler hears nothing after that. No
 * Robolectric runner is needed, since the handlers only record their plain arguments.
 */
package com.daldara.lib.system;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ActivityResultDispatcherTest {
    @Test
    public void handsEachResultToEverySubscribedHandler() {
        List<String> got = new ArrayList<>();
        ActivityResultHandler first = (requestCode, resultCode, data) -> got.add("first " + requestCode);
        ActivityResultHandler second = (requestCode, resultCode, data) -> got.add("second " + requestCode);
        ActivityResultDispatcher dispatcher = ActivityResultDispatcher.getInstance();
        dispatcher.subscribe(first);
        dispatcher.subscribe(second);
        try {
            dispatcher.onActivityResult(27316, Activity.RESULT_OK, null);
            dispatcher.unsubscribe(first);
            dispatcher.onActivityResult(20450, Activity.RESULT_CANCELED, null);
        } finally {
            // The dispatcher is a process-wide singleton, so both handlers are removed in finally
            // even if dispatch throws. This also removes first a second time, after it was already
            // unsubscribed in the try block.
            dispatcher.unsubscribe(first);
            dispatcher.unsubscribe(second);
        }
        assertEquals(List.of("first 27316", "second 27316", "second 20450"), got);
    }
}
