package com.my.YummyCrushCN.huawei;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

// The Unity game's part: starts the activity as Android does, makes the calls a game's scripts make,
// and prints what reached the game and the log. Run: mvn -q test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playTheGame() {
        AdMobUnityActivity activity = Robolectric.buildActivity(AdMobUnityActivity.class).setup().get();
        AdMobUnityActivity.PurchaseItem(activity, "coins_100", "6.00", "100 coins", "A bag of coins");
        activity.ShowQQBanner();
        activity.showQQInterstitial();
        AdMobUnityActivity.showTipsInUiThread("Welcome back!", Toast.LENGTH_SHORT);
        AdMobUnityActivity.UserRate(activity);
        AdMobUnityActivity.DownloadGame(activity, "2");
        shadowOf(Looper.getMainLooper()).idle();
        activity.hideQQBanner();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + intent.getDataString());
        }
    }
}
