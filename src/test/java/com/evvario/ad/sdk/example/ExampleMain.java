package com.evvario.ad.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Launches GameActivity under Robolectric and prints AdManager's log: start, a pause, the back
 * key, and "Cancel" in the quit dialog. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        game.pause().resume();
        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
