/*
 * Reports whether a package is installed: looking up its application info succeeds for installed
 * packages and throws NameNotFoundException otherwise.
 */
package com.lorbelix.free.vn.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static boolean isPackageInstalled(Context c, String targetPackage) {
        PackageManager pm = c.getPackageManager();
        try {
            pm.getApplicationInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
