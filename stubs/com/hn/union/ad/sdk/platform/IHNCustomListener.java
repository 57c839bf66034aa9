/*
 * Stand-in for the HN ad SDK, which no registry serves: the answer to a request for the remote
 * switch data.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String msg);
}
