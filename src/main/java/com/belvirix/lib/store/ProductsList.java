/*
 * Loads product details for a set of IDs through PurchaseProcessor and passes them to a native
 * object on the engine's GL thread. The loaded flag holds the success of the latest result.
 */
package com.belvirix.lib.store;

import java.nio.ByteBuffer;
import java.util.List;

import org.norvanex.lib.NorvanexEngine;

public class ProductsList {

    private final PurchaseProcessor _purchaseProcessor;
    private final ByteBuffer _cppObject;
    private boolean _isLoaded = false;

    public boolean isLoaded()
    {
        return _isLoaded;
    }

    public void load(String[] ids)
    {
        _purchaseProcessor.queryDetailsAsync(ids,
                (loaded, list) -> {
                    _isLoaded = loaded;

                    // A failed connection delivers a null list, so an empty array is substituted
                    // and the native side always gets a non-null array.
                    SkuProductDetail[] arr = list != null ?
                            list.toArray(new SkuProductDetail[0]) : new SkuProductDetail[0];

                    NorvanexEngine.runOnGLThread(() -> onLoaded(_cppObject, loaded, arr));
                });
    }

    public ProductsList(ByteBuffer cppObject, PurchaseProcessor purchaseProcessor)
    {
        _purchaseProcessor = purchaseProcessor;
        _cppObject = cppObject;
    }

    private native void onLoaded(ByteBuffer cppObject, boolean isOk, SkuProductDetail[] list);
}
