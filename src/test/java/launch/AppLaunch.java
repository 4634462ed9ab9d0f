package launch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.fftc.AppActivity;
import com.selrelor.fftc.Config;
import com.selrelor.fftc.MainDispatcher;

import gameside.GameSide;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: launches AppActivity under Robolectric on the engine stand-in, plays
 * the game's C++ side for a first call, and prints what the screen shows and each native callback
 * that the game side received. Not a test (its name keeps it out of the suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLaunch.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("== " + Config.appName() + " " + Config.getVersion() + " started: " + activity.getComponentName());

        new MainDispatcher(ByteBuffer.allocate(8)).runOnGLThread();
        GameSide.await("onRun", 5000);
        ShadowLooper.idleMainLooper();

        System.out.println("== the screen:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("== native callbacks the game side received:");
        for (GameSide.Call call : GameSide.calls()) {
            System.out.println("  " + call);
        }
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
