/*
 * Stand-in for the HN account SDK, which no registry serves. The remote switch data is read from
 * the file that the system property hn.custom.data names; sign-in gives a guest; quit asks the
 * player in a plain dialog. Answers come later on the main thread, as a server's would.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HNCUnionSDK {
    private static final String CUSTOM_DATA_PROPERTY = "hn.custom.data";

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String path = System.getProperty(CUSTOM_DATA_PROPERTY);
        if (path == null) {
            handler.post(() -> listener.onFail(CUSTOM_DATA_PROPERTY + " is not set"));
            return;
        }
        try {
            String data = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            handler.post(() -> listener.onSuccess(data));
        } catch (IOException e) {
            handler.post(() -> listener.onFail("can't read " + path + ": " + e));
        }
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        handler.post(() -> listener.onSuccess(new UserInfo()));
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }
}
