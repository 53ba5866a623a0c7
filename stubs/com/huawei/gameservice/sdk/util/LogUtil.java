/* Stand-in for Huawei's game service SDK: its log helper, onto Android's log. */
package com.huawei.gameservice.sdk.util;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
