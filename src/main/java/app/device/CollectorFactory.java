package app.device;

import android.content.Context;
import android.os.Build;

/**
 * Cihaz sürümüne göre doğru hücre bilgisi toplayıcısını döndürür.
 */
public abstract class CollectorFactory {
    public static CellInfoCollector create(Context context, int subscriptionId) {
        // Q is API level 29; that level and above get CellInfoUpdateCollector, earlier levels get
        // CellInfoCollector.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new CellInfoUpdateCollector(context, subscriptionId)
                : new CellInfoCollector(context, subscriptionId);
    }
}
