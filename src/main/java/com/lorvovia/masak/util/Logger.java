/*
 * Gated wrapper over android.util.Log. Each call prints only when enabled is true and level does
 * not exceed that method's threshold, then passes tag and message to writeFile.
 */
package com.lorvovia.masak.util;

import android.util.Log;

public class Logger {
    private static String TAG = "MLog";
    public static boolean enabled = false;
    /**
     * With 161, all three thresholds (163, 162, 165) pass, so enabled alone decides, and it starts
     * false.
     */
    public static int level = 161;


    // Does nothing
    public static void writeFile(String msg) {
    }

    // Each method logs only when enabled and the level is at most its threshold
    public static void info(String TAG, String msg) {

        if (enabled) {
            if (level <= 163) {
                Log.i(TAG, msg);
                writeFile(TAG + " " + msg);
            }

        }
    }

    public static void debug(String TAG, String msg) {

        if (enabled) {
            if (level <= 162) {
                Log.d(TAG, msg);
                writeFile(TAG + " " + msg);
            }

        }
    }

    public static void error(String TAG, String msg) {
        if (enabled) {
            if (level <= 165) {
                Log.e(TAG, msg);
                writeFile(TAG + " " + msg);
            }

        }
    }

}
