package com.belvirix.lib.store.Yookassa;

import java.nio.ByteBuffer;

import org.norvanex.lib.NorvanexEngine;

// [C++/android/jni] communication bridge for the YooKassa payment: the C++ side builds it and hands it
// to TokenProcessorYookassa.setCallback and Secure3D; each outcome goes back to C++ on the GL thread.

public class YookassaOperations implements TokenOperations, SecureOperations {
    private final ByteBuffer _cppObject;

    private native void onTokenCreated(ByteBuffer cpp, String token, double price);
    private native void onTokenFailed(ByteBuffer cpp, String error);
    private native void onSecureSuccess(ByteBuffer cpp);
    private native void onSecureFailed(ByteBuffer cpp);
    private native void onSecureCanceled(ByteBuffer cpp);

    public YookassaOperations(ByteBuffer cppObject) {
        _cppObject = cppObject;
    }

    // inAppInfo is null for a token that no Tokenize of this processor is waiting for: price 0.
    @Override
    public void onTokenSuccess(String token, InAppInfo inAppInfo) {
        double price = inAppInfo == null ? 0 : inAppInfo.getPrice();
        NorvanexEngine.runOnGLThread(() -> onTokenCreated(_cppObject, token, price));
    }

    @Override
    public void onTokenFail(String error, String token) {
        NorvanexEngine.runOnGLThread(() -> onTokenFailed(_cppObject, error));
    }

    @Override
    public void OnSuccess(SecuredPurchase securedPurchase) {
        NorvanexEngine.runOnGLThread(() -> onSecureSuccess(_cppObject));
    }

    @Override
    public void onFailed(SecuredPurchase securedPurchase) {
        NorvanexEngine.runOnGLThread(() -> onSecureFailed(_cppObject));
    }

    @Override
    public void onCanceled(SecuredPurchase securedPurchase) {
        NorvanexEngine.runOnGLThread(() -> onSecureCanceled(_cppObject));
    }
}
