package com.evvario.ad.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;

/**
 * A game's Activity doing the host's part: start the ads, forward pause and resume, and ask
 * before the back key leaves the game.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this, new AdCallBack() {
            @Override
            public void onSuccess() {
                AdManager.showBanner();
            }

            @Override
            public void showAdFail() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdManager.exitGame(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
