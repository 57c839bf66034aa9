package com.evvario.ad.sdk;

/**
 * The game's callback for init (remote switch data ready or not) and for showNative (feed failed).
 */
public interface AdCallBack {
    void onSuccess();

    void showAdFail();
}
