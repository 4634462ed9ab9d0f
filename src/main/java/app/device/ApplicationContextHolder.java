package app.device;

import android.app.Application;
import android.content.Context;

/**
 * Uygulama bağlamını tutar.
 */
public final class ApplicationContextHolder {
    public final Context context;

    /**
     * @param context base context; if it's an Application keep reference directly,
     *                otherwise retrieve application context.
     */
    public ApplicationContextHolder(Context context) {
        // Keeping the application context keeps this holder from retaining a short-lived Activity
        // or Service.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }
}
