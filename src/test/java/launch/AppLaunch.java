package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.belvirix.lib.store.ProductsList;
import com.belvirix.lib.store.PurchaseProcessor;
import com.belvirix.lib.store.SkuProductDetail;
import com.belvirix.lib.store.Yookassa.InAppInfo;
import com.belvirix.lib.store.Yookassa.TokenProcessorYookassa;
import com.belvirix.lib.store.Yookassa.YookassaOperations;
import com.selrelor.fftc.AppActivity;
import com.selrelor.fftc.Config;
import com.selrelor.fftc.MainDispatcher;
import com.selrelor.fftc.remote.RemoteServer;

import gameserver.GameServer;
import gameside.GameSide;

import java.nio.ByteBuffer;
import java.util.Arrays;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import ru.evtatia.sdk.kassa.payments.CheckoutStandInActivity;

/**
 * The README's start command: launches AppActivity under Robolectric on the engine stand-in, plays
 * the game's C++ side for a first call, a server job (the mail server, against the game-server
 * stand-in) and the store (a product load, a Play purchase and a YooKassa tokenization, which the
 * stand-ins answer unpaid), and prints what the screen shows and each native callback that the game
 * side received. Not a test (its name keeps it out of the suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLaunch.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // as Android's process start does (Robolectric leaves it off): the manifest's androidx.startup provider starts WorkManager
        Robolectric.setupContentProvider(InitializationProvider.class);
        // and the analytics SDKs' providers and install-time permissions
        AndroidHost.startApp();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("== " + Config.appName() + " " + Config.getVersion() + " started: " + activity.getComponentName());

        new MainDispatcher(ByteBuffer.allocate(8)).runOnGLThread();
        GameSide.await("onRun", 5000);
        // a server job, against the game-server stand-in (stubs/gameserver) on the port of the URL resources
        try (GameServer server = GameServer.start()) {
            RemoteServer mail = new RemoteServer();
            mail.RegisterUser(ByteBuffer.allocate(8), "user-1");
            String playerId = (String) GameSide.await("onUserRegistred", 10000).args.get(2);
            server.sendMail(playerId, "m1", "Welcome to the game");
            mail.LoadMail(ByteBuffer.allocate(8), playerId);
            GameSide.await("onMailLoaded", 10000);
        }
        ShadowLooper.idleMainLooper();
        playStore(activity);

        System.out.println("== the screen:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("== native callbacks the game side received:");
        for (GameSide.Call call : GameSide.calls()) {
            System.out.println("  " + call);
        }
    }

    /** The store as the game's C++ side calls it: the stand-ins answer unpaid. */
    private static void playStore(AppActivity activity) throws Exception {
        PurchaseProcessor processor = new PurchaseProcessor(ByteBuffer.allocate(8));
        String[] ids = Arrays.stream(com.selrelor.fftc.store.Config.getProducts()).map(item -> item.getID()).toArray(String[]::new);
        new ProductsList(ByteBuffer.allocate(8), processor).load(ids);
        ShadowLooper.idleMainLooper();
        SkuProductDetail[] products = (SkuProductDetail[]) GameSide.await("onLoaded", 5000).args.get(2);
        for (SkuProductDetail product : products) {
            System.out.println("== product " + product.getSku() + " " + product.getPrice());
        }
        processor.purchase(products[0]);
        ShadowLooper.idleMainLooper();
        GameSide.await("onFailed", 5000);

        TokenProcessorYookassa yookassa = new TokenProcessorYookassa("key", "key-test", "shop", "shop-test", "client", "client-test");
        yookassa.setCallback(new YookassaOperations(ByteBuffer.allocate(8)));
        yookassa.Tokenize(false, products[0].getTitle(), products[0].getDescription(), new InAppInfo(99.0));
        // plays Android: runs the checkout screen that the game opened and hands its result back
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        Activity checkout = Robolectric.buildActivity(CheckoutStandInActivity.class, opened.intent).create().get();
        shadowOf(activity).receiveResult(opened.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        GameSide.await("onTokenFailed", 5000);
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
