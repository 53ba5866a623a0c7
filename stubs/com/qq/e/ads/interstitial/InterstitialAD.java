/* Stand-in for QQ's ad SDK: a load answers an ad received (a test may make the next load alone answer
 * no ad), and an ad shown is closed at once. */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    public static AdError nextNoAd;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = nextNoAd;
        nextNoAd = null;
        if (error != null) {
            listener.onNoAD(error);
        } else {
            listener.onADReceive();
        }
    }

    public void showAsPopupWindow() {
        Log.d("InterstitialAD", "shown");
        listener.onADClosed();
    }
}
