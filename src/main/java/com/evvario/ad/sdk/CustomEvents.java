package com.evvario.ad.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote ad switches, a JSON object of switch name to whole number, e.g.
 * {"AD_3":40,"AD_4":30,"AD_10":1}. A switch that is missing, asked for before the data came or
 * after data that does not parse reads -1, so missing data never turns ads off.
 */
public class CustomEvents {
    private static final String TAG = "AdsManager-xNative";
    private static JSONObject mSwitches = new JSONObject();

    public static void initCustomEvents(String data) {
        try {
            mSwitches = new JSONObject(data);
        } catch (JSONException e) {
            Log.i(TAG, "CustomEvents bad data: " + data + " " + e);
            mSwitches = new JSONObject();
        }
    }

    public static int getEventSwitch(String name) {
        // optInt also takes a numeric string such as "30".
        return mSwitches.optInt(name, -1);
    }
}
