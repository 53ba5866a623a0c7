/*
 * Tests AdMobUnityActivity under Robolectric, with the game-service and ad classes driven through
 * their static fields, which script the next sign-in, payment or ad load and record what the
 * activity handed in. Each test first clears two static flags of the activity, builds it through
 * start(), and then asserts on log lines by tag, on the window overlay, on toasts and on started
 * intents. Signatures are checked with the public half rebuilt from GlobalParam's private keys, so
 * no separate public key is needed.
 */
package com.my.YummyCrushCN.huawei;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.model.Result;
import com.huawei.gameservice.sdk.model.UserResult;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdMobUnityActivityTest {
    /**
     * Kept so a test can drive the lifecycle past setup, as floatWindowFollowsTheActivity does.
     */
    private ActivityController<AdMobUnityActivity> controller;
    private AdMobUnityActivity activity;

    /**
     * loginFlag and pendingPurchase are static, so they outlive the activity of an earlier test in
     * the same JVM; set(null, false) works only because they are static booleans, and each test
     * starts signed out with no waiting purchase.
     */
    @Before
    public void signOut() throws Exception {
        for (String name : new String[] {"loginFlag", "pendingPurchase"}) {
            Field field = AdMobUnityActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, false);
        }
    }

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards runs
     * whatever it posted to the main looper, so assertions see those results too.
     */
    private void start() {
        controller = Robolectric.buildActivity(AdMobUnityActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Posted work stays queued on the main looper until this runs, which tipIsToastedOnTheUiThread
     * relies on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tags match exactly, so callers must pass "HuaweiSDK " with its trailing space.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Builds the X.509 public key from the CRT private key's modulus and public exponent,
     * Base64-encoded in the form RSAUtil.verify decodes.
     */
    private static String publicHalf(String privateKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
        return Base64.getEncoder().encodeToString(factory.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())).getEncoded());
    }

    /**
     * Returns the first LinearLayout added to the window manager, or null when none is left, which
     * is how tests see the overlay removed.
     */
    private LinearLayout overlay() {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view instanceof LinearLayout) {
                return (LinearLayout) view;
            }
        }
        return null;
    }

    /**
     * returnCode 0 with a valid sign over "amount=6.00" alone; the activity checks a string that
     * also holds errMsg, so this answer never verifies.
     */
    private static PayResult successAnswer(String errMsg) {
        PayResult result = new PayResult();
        result.getResultMap().put("returnCode", "0");
        result.getResultMap().put("errMsg", errMsg);
        result.getResultMap().put("amount", "6.00");
        result.getResultMap().put("sign", RSAUtil.sign("amount=6.00", GlobalParam.PAY_RSA_PRIVATE));
        return result;
    }

    @Test
    public void startSignsTheGameInAndPreloadsTheInterstitial() throws Exception {
        start();
        // lastSignedData is appId + cpId + ts as init built it, so this proves the activity signed
        // exactly that concatenation with BUO_SECRET.
        assertTrue(RSAUtil.doCheck(GameServiceSDK.lastSignedData, GameServiceSDK.lastGameSign, publicHalf(GlobalParam.BUO_SECRET)));
        // The second HuaweiSDK line, so the order of those log lines matters.
        assertTrue(logs("HuaweiSDK ").get(1).startsWith("login success:"));
        assertNotNull(overlay());
        // The only message to the game after start is the interstitial loaded during setup.
        assertEquals(List.of("AdBanner.NotifyQQInterstitialLoaded Test"), logs("Unity"));
        assertSame(activity, AdMobUnityActivity.instance());
    }

    @Test
    public void signInSwitchesAccountAndRefusesAnAuthSignThatDoesNotVerify() {
        UserResult switched = new UserResult();
        // isChange 1 on the first answer must make the activity sign in again with authType 1.
        switched.isChange = 1;
        GameServiceSDK.nextLogin = switched;
        start();
        assertEquals(List.of("login authType=0", "login authType=1"), logs("GameServiceSDK").subList(0, 2));

        UserResult auth = new UserResult();
        auth.isAuth = 1;
        // A well-formed sign that the test expects the activity's auth check to reject.
        auth.gameAuthSign = RSAUtil.sign("YOUR_HUAWEI_APP_ID", GlobalParam.BUO_SECRET);
        GameServiceSDK.nextLogin = auth;
        start();
        assertTrue(logs("HuaweiSDK ").contains("login auth failed check game auth sign error"));
    }

    @Test
    public void floatWindowFollowsTheActivity() {
        start();
        // After one login the lifecycle must give exactly one show, one hide and the destroy, in
        // that order.
        controller.pause().stop().destroy();
        assertEquals(List.of("login authType=0", "float window shown", "float window hidden", "destroyed"), logs("GameServiceSDK"));
    }

    @Test
    public void purchaseSendsASignedRequestAndUnpaidFails() throws Exception {
        start();
        // startPay's default answer is unpaid (returnCode 30002), which must reach the game as
        // FAIL.
        AdMobUnityActivity.PurchaseItem(activity, "coins", "6.00", "100 coins", "A bag");
        Map<String, Object> pay = GameServiceSDK.lastPayInfo;
        Map<String, String> signed = new HashMap<String, String>();
        // The pay sign covers these six fields only; getSignData orders them as the activity did.
        for (String key : new String[] {"userID", "applicationID", "amount", "productName", "productDesc", "requestId"}) {
            signed.put(key, (String) pay.get(key));
        }
        assertTrue(RSAUtil.doCheck(AdMobUnityActivity.getSignData(signed), (String) pay.get("sign"), publicHalf(GlobalParam.PAY_RSA_PRIVATE)));
        assertTrue(logs("Unity").contains("GameEngine.PurchaseCorns FAIL"));
    }

    @Test
    public void purchaseBeforeSignInWaitsThroughAFailedSignIn() {
        Result failed = new Result();
        failed.rtnCode = -1;
        GameServiceSDK.nextLogin = failed;
        start();
        // Set again because the purchase's own sign-in attempt must fail too, and no FAIL may be
        // sent while it waits.
        GameServiceSDK.nextLogin = failed;
        AdMobUnityActivity.PurchaseItem(activity, "coins", "6.00", "100 coins", "A bag");
        assertFalse(logs("Unity").contains("GameEngine.PurchaseCorns FAIL"));
        // A new activity signs in with the default answer, and the waiting purchase then ends in
        // FAIL.
        start();
        assertTrue(logs("Unity").contains("GameEngine.PurchaseCorns FAIL"));
    }

    @Test
    public void payAnswersThatAreNotAVerifiedSuccessFail() {
        start();
        GameServiceSDK.nextPay = successAnswer("success");
        AdMobUnityActivity.PurchaseItem(activity, "coins", "6.00", "100 coins", "A bag");
        GameServiceSDK.nextPay = successAnswer("failed");
        AdMobUnityActivity.PurchaseItem(activity, "coins", "6.00", "100 coins", "A bag");
        // Both answers carry returnCode 0, yet each must fail: neither sign verifies over the
        // checked string.
        assertEquals(2, logs("Unity").stream().filter("GameEngine.PurchaseCorns FAIL"::equals).count());
        // The log shows the checked string (amount and errMsg, sorted) and the false result.
        assertTrue(logs("HuaweiSDK ").stream().anyMatch(line -> line.endsWith("待验证字段：amount=6.00&errMsg=success，Rsa.doChec = false")));
    }

    @Test
    public void signDataSortsAndLeavesOutSignAndNulls() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", null);
        params.put("sign", "x");
        params.put("c", "3");
        // The null value and the "sign" key are dropped, and the rest is sorted by key and joined
        // with "&".
        assertEquals("b=2&c=3", AdMobUnityActivity.getSignData(params));
    }

    @Test
    public void tipIsToastedOnTheUiThread() {
        start();
        AdMobUnityActivity.showTipsInUiThread("Welcome", Toast.LENGTH_LONG);
        // Null before idle proves the toast is posted to the UI thread, not shown at once.
        assertNull(ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerIsPutInTheOverlayOnce() {
        start();
        activity.ShowQQBanner();
        activity.ShowQQBanner();
        idle();
        // The second show must add nothing to the overlay.
        assertEquals(1, overlay().getChildCount());
        assertTrue(overlay().getChildAt(0) instanceof BannerView);
    }

    @Test
    public void hideBannerRemovesTheOverlayAndShowPutsItBack() {
        start();
        activity.ShowQQBanner();
        activity.hideQQBanner();
        // A second hide must not throw once the overlay is gone.
        activity.hideQQBanner();
        idle();
        assertNull(overlay());
        activity.ShowQQBanner();
        idle();
        assertTrue(overlay().getChildAt(0) instanceof BannerView);
    }

    @Test
    public void closingAShownInterstitialLoadsTheNext() {
        start();
        activity.showQQInterstitial();
        idle();
        // The shown ad closes at once, and the close loads the next one.
        assertEquals(List.of("shown"), logs("InterstitialAD"));
        // One loaded message from setup and one from the reload after the close.
        assertEquals(2, logs("Unity").size());
    }

    @Test
    public void noInterstitialTellsTheGameAndALoadRetries() {
        // Only the first load answers no ad; the game is told Failed, and the later explicit load
        // gets an ad.
        InterstitialAD.nextNoAd = new AdError(5004, "no ad");
        start();
        assertEquals(List.of("AdBanner.NotifyQQInterstitialFailed Test"), logs("Unity"));
        activity.loadQQInterstitial();
        idle();
        assertEquals("AdBanner.NotifyQQInterstitialLoaded Test", logs("Unity").get(1));
    }

    @Test
    public void rateOpensThisGamesStorePage() {
        start();
        AdMobUnityActivity.UserRate(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.huawei.appmarket", intent.getComponent().getPackageName());
        // The store's package plus an appmarket URI holding this game's package.
        assertEquals("appmarket://details?id=com.my.YummyCrushCN.huawei", intent.getDataString());
    }

    @Test
    public void downloadGameOpensThatGamesPage() {
        start();
        AdMobUnityActivity.DownloadGame(activity, "3");
        // Game "3" maps to another game's package name.
        assertEquals("appmarket://details?id=com.mygame.charmheroes.huawei", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeCallsThatCannotOpenAPage() {
        start();
        // "4" must open nothing and show no toast, while the non-numeric "two" shows the
        // store-missing toast.
        AdMobUnityActivity.DownloadGame(activity, "4");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        AdMobUnityActivity.DownloadGame(activity, "two");
        assertEquals("没有检测到华为应用商店", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With checking on, startActivity throws when no activity resolves the intent, so UserRate
        // must fall back to that toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        AdMobUnityActivity.UserRate(activity);
        assertEquals("没有检测到华为应用商店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rsaSignsVerifyOnlyWithThePublicHalfAndTheSameContent() throws Exception {
        String publicKey = publicHalf(GlobalParam.PAY_RSA_PRIVATE);
        String sign = RSAUtil.sign("amount=6.00", GlobalParam.PAY_RSA_PRIVATE);
        assertTrue(RSAUtil.doCheck("amount=6.00", sign, publicKey));
        // The wrong content, an undecodable sign and another key's public half each give false,
        // and an unreadable private key makes sign return null.
        assertFalse(RSAUtil.doCheck("amount=7.00", sign, publicKey));
        assertFalse(RSAUtil.doCheck("amount=6.00", "not base64 at all!", publicKey));
        assertFalse(RSAUtil.doCheck("amount=6.00", sign, publicHalf(GlobalParam.BUO_SECRET)));
        assertNull(RSAUtil.sign("amount=6.00", "not a key"));
    }
}
