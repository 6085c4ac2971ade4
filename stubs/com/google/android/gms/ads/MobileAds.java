// Stand-in for Google Mobile Ads, which is not served here. There is no ad network: a request
// loads an ad only after a test's own call to setFill(true); otherwise it fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static boolean fill;

    /**
     * Does nothing here, while the library starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }

    /**
     * For tests: whether the requests made from now on load an ad.
     */
    public static void setFill(boolean fill) {
        MobileAds.fill = fill;
    }
}
