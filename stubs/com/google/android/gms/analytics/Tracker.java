/*
 * Stand-in for Google's analytics tracker (served by no registry here): send(hit) logs the hit
 * instead of sending it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public static final String TAG = Tracker.class.getSimpleName();

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit " + hit);
    }
}
