/*
 * A process-wide singleton over a private preferences file that keeps two ad counters between
 * launches. ad_count reads as 0 when absent, and ad_count_new reads as 1 when absent.
 */
package com.lorbelix.free.vn.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    private static AdPreferences instance;
    private SharedPreferences prefs;

    private AdPreferences(Context context) {
        prefs = context.getSharedPreferences("statusSaver", Context.MODE_PRIVATE);
    }

    public static AdPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreferences(context);
        }
        return instance;
    }

    public int getAdCount() {
        return prefs.getInt("ad_count", 0);
    }

    public int getAdCycle() {
        return prefs.getInt("ad_count_new", 1);
    }

    public void setAdCount(int value) {
        // apply() writes to disk in the background, but the getter sees the new value at once from
        // memory.
        prefs.edit().putInt("ad_count", value).apply();
    }

    public void setAdCycle(int value) {
        prefs.edit().putInt("ad_count_new", value).apply();
    }
}
