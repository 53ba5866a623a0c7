/* Stand-in for Huawei's game service SDK (sign-in, float window, update check, payment); no service is
 * reached. init answers rtnCode 0 when the game gave a sign, login a signed-in player, checkUpdate no
 * update, startPay unpaid (returnCode 30002). A test's own call may set the answer to the next login or
 * startPay alone, and read what the game handed in. */
package com.huawei.gameservice.sdk;

import android.app.Activity;
import android.util.Log;

import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.model.Result;
import com.huawei.gameservice.sdk.model.UserResult;

import java.util.Map;

public class GameServiceSDK {
    private static final String TAG = "GameServiceSDK";

    public static Result nextLogin;
    public static PayResult nextPay;
    public static String lastSignedData;
    public static String lastGameSign;
    public static Map<String, Object> lastPayInfo;

    public static void init(Activity activity, String appId, String cpId, String provider, GameEventHandler handler) {
        String ts = String.valueOf(System.currentTimeMillis());
        lastSignedData = appId + cpId + ts;
        lastGameSign = handler.getGameSign(appId, cpId, ts);
        Result result = new Result();
        result.rtnCode = lastGameSign == null ? -1 : 0;
        handler.onResult(result);
    }

    public static void login(Activity activity, GameEventHandler handler, int authType) {
        Log.d(TAG, "login authType=" + authType);
        Result result = nextLogin;
        nextLogin = null;
        if (result == null) {
            UserResult user = new UserResult();
            user.playerId = "player-" + activity.getPackageName();
            user.ts = String.valueOf(System.currentTimeMillis());
            result = user;
        }
        handler.onResult(result);
    }

    public static void checkUpdate(Activity activity, GameEventHandler handler) {
        handler.onResult(new Result());
    }

    public static void showFloatWindow(Activity activity) {
        Log.d(TAG, "float window shown");
    }

    public static void hideFloatWindow(Activity activity) {
        Log.d(TAG, "float window hidden");
    }

    public static void destroy(Activity activity) {
        Log.d(TAG, "destroyed");
    }

    public static void startPay(Activity activity, Map<String, Object> payInfo, GameEventHandler handler) {
        lastPayInfo = payInfo;
        PayResult result = nextPay;
        nextPay = null;
        if (result == null) {
            result = new PayResult();
            result.getResultMap().put("returnCode", "30002");
        }
        handler.onResult(result);
    }
}
