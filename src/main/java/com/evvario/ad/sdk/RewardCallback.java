package com.evvario.ad.sdk;

/**
 * The game's callback for a reward video: onClose tells whether the viewing earned the reward.
 */
public interface RewardCallback {
    void onClose(boolean reward);

    void onFail();
}
