// Stand-in for the game engine's Java helper in this build: the current activity, and a "GL thread" (one plain worker thread) that runs posted work in order.
package org.norvanex.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NorvanexEngine {
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });
    private static Activity sActivity;

    static void setActivity(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static String getPackageName() {
        return sActivity.getPackageName();
    }

    public static void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
