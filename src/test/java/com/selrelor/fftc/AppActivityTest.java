package com.selrelor.fftc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daldara.lib.system.ActivityResultDispatcher;
import com.daldara.lib.system.ActivityResultHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norvanex.lib.NorvanexEngine;
import org.norvanex.lib.NorvanexGLSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsOnTheEngineAndForwardsActivityResults() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, NorvanexEngine.getActivity());
        assertSame(activity, NorvanexGLSurfaceView.getInstance().getContext());

        List<String> received = new ArrayList<>();
        ActivityResultHandler handler = (requestCode, resultCode, data) ->
                received.add(requestCode + ":" + resultCode + ":" + data.getStringExtra("token"));
        ActivityResultDispatcher.getInstance().subscribe(handler);
        try {
            Intent request = new Intent(Intent.ACTION_VIEW);
            activity.startActivityForResult(request, 27316);
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("token", "t-1"));
        } finally {
            ActivityResultDispatcher.getInstance().unsubscribe(handler);
        }
        assertEquals(List.of("27316:" + Activity.RESULT_OK + ":t-1"), received);
    }
}
