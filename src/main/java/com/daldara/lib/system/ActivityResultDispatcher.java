/*
 * Process-wide singleton that forwards each activity result to every subscribed handler, in
 * subscription order, on the caller's thread. Handlers are kept in a plain list, so subscribing
 * twice delivers twice, and unsubscribe removes one occurrence.
 */
package com.daldara.lib.system;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityResultDispatcher {
    private static final ActivityResultDispatcher instance = new ActivityResultDispatcher();
    private final List<ActivityResultHandler> listeners = new ArrayList<>();

    private ActivityResultDispatcher() {
    }

    public static ActivityResultDispatcher getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultHandler listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void subscribe(ActivityResultHandler handler) {
        listeners.add(handler);
    }

    public void unsubscribe(ActivityResultHandler handler) {
        listeners.remove(handler);
    }
}
