// Stand-in for Firebase Analytics: events are kept in memory and written to the log; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    /** Every logged event, in order: its name, and a copy of its parameters at the same index. */
    public static final List<String> loggedNames = Collections.synchronizedList(new ArrayList<>());
    public static final List<Bundle> loggedParams = Collections.synchronizedList(new ArrayList<>());

    public static class Param {
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        synchronized (loggedNames) {
            // Any name is recorded; Firebase drops names it deems invalid, such as ones over 40
            // characters.
            loggedNames.add(name);
            loggedParams.add(copy);
        }
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + copy);
    }
}
