/*
 * Connects a Unity game to a game-services SDK for login, update checks and payment, to an ad SDK
 * for a bottom banner and interstitials, and to store-page links. onCreate stores the singleton,
 * starts the SDK (whose success callback logs in and checks for updates), attaches an empty banner
 * container to the window and starts preloading an interstitial. Static PurchaseItem keeps the
 * request in static fields and, when not logged in, logs in first; the login callback replays it.
 * payHandler verifies the signed pay response and reports to Unity's GameEngine object through
 * PurchaseCorns. Ad and toast work is posted to a main-looper handler.
 */
package com.my.YummyCrushCN.huawei;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.model.Result;
import com.huawei.gameservice.sdk.model.UserResult;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdMobUnityActivity extends UnityPlayerActivity
{
	/**
	 * Set in onCreate; the static entry points called from Unity dereference it, so onCreate must
	 * have run before any of them.
	 */
	private static     AdMobUnityActivity  _instance;
	public static AdMobUnityActivity instance() {
		return _instance;
	}
	
    /**
     * Kept as fields so ShowQQBanner and hideQQBanner can re-add and remove the same container
     * with the same parameters.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
	
	/**
	 * Attached to the window at the bottom of the screen; once created, the banner view lives
	 * inside it.
	 */
	private LinearLayout miBannerlayout;
	private View miBannerView;
	
	// for the QQ ads
    private static final String QQ_ADS_APP_ID = "YOUR_QQ_ADS_APP_ID";
    private static final String QQ_ADS_BANNER_ID = "YOUR_QQ_ADS_BANNER_ID";
    private static final String QQ_ADS_SPLASH_ID = "YOUR_QQ_ADS_SPLASH_ID";
    private static final String QQ_ADS_INTERSTITIAL_ID = "YOUR_QQ_ADS_INTERSTITIAL_ID";
	
	private InterstitialAD qqInterstitialAd;
	/**
	 * True only between onADReceive and the next show; it gates both showing and loading.
	 */
	boolean	qqInterstitialLoaded = false;
	
    /**
     * Created lazily by the first ShowQQBanner and kept for later calls, so hiding and showing
     * again does not request a new banner.
     */
    private BannerView qqBannerView = null;
	
	private static final String TAG="HuaweiSDK ";
	/**
	 * Package and activity of the store app, used for the explicit intents in UserRate and
	 * DownloadGame.
	 */
	private static final String STORE_PACKAGE_ID = "com.huawei.appmarket";
	private static final String START_ACTIVITY = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
	
	private static Context  context;
	/**
	 * Set on a successful login; nothing in this class clears it.
	 */
	private static boolean	loginFlag = false;
	private static boolean  pendingPurchase = false;
	/**
	 * Hold the latest purchase so the login callback can replay it and payHandler can report
	 * purchaseId; a second PurchaseItem before the first finishes overwrites them.
	 */
	private static String purchaseId;
	private static String purchasePrice;
	private static String purchaseProductName;
	private static String purchaseProductDesc;
	private static String requestId;
	private static long userId;
	/**
	 * Runnables posted here run on the main thread in the order they were posted.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);  
			
		_instance = this;	
		
		// Login (authType 0) and the update check run only when init returns rtnCode 0; on failure
		// the SDK stays unused and purchases will keep waiting on login.
		GameServiceSDK.init(this, "YOUR_HUAWEI_APP_ID", "YOUR_HUAWEI_CP_ID", "com.huawei.gb.huawei.installnewtype.provider", new GameEventHandler(){
			@Override
			public void onResult(Result result)
			{
				Log.d(TAG, "init the game result=" + result.toString());
                if (result.rtnCode != 0) {
                	Log.d(TAG, "init the game service SDK failed:" + result.rtnCode);
                } else {
                    login(0);
                    checkUpdate();
                }            
			}
			
			@Override
            public String getGameSign(String appId, String cpId, String ts) {
                // Fields are joined with no separator, e.g. "A", "B", "123" gives "AB123", which
                // createGameSign then signs.
                String waitSign = new StringBuilder().append(appId).append(cpId).append(ts).toString();
                return createGameSign(waitSign);
            }
		});
		
		
		mWindowManager = (WindowManager) _instance.getSystemService(WINDOW_SERVICE);
		mWmParams = new WindowManager.LayoutParams();
	
		// Not focusable, so key input stays with the game; not touch-modal, so touches outside the
		// banner still reach the game window below.
		mWmParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                ;

		mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Full width with wrapped height and bottom gravity makes the overlay a strip along the
		// bottom edge.
		mWmParams.width = WindowManager.LayoutParams.FILL_PARENT;
		mWmParams.alpha = 1.0f;
		mWmParams.format = PixelFormat.RGBA_8888;
		
		mWmParams.gravity = Gravity.BOTTOM;
		miBannerlayout = new LinearLayout(_instance);
		// The container is attached empty at startup; the banner appears inside it later without
		// reattaching, unless it was hidden.
		mWindowManager.addView(miBannerlayout, mWmParams);
		
		loadQQInterstitial();
	}

	/**
	 * On success it sets loginFlag, replays any pending purchase, then inspects the UserResult:
	 * isAuth == 1 verifies the auth signature, isChange == 1 logs in again with authType 1, and
	 * anything else is just logged.
	 */
	private void login(int authType){
        GameServiceSDK.login(this, new GameEventHandler() {
            @Override
            public void onResult(Result result) {
                if (result.rtnCode != 0) {
                    Log.d(TAG, "login failed:" + result.toString());
                } else {
                    loginFlag = true;
					if(pendingPurchase)
					{
						// Cleared before the replay so PurchaseItem, now seeing loginFlag true,
						// goes straight to payment instead of requesting another login.
						pendingPurchase = false;
						PurchaseItem(_instance, purchaseId, purchasePrice, purchaseProductName, purchaseProductDesc);
					}
                    UserResult userResult = (UserResult) result;
                    if (userResult.isAuth != null && userResult.isAuth == 1) {
						//Check the result is official
						boolean checkResult =  checkSign("YOUR_HUAWEI_APP_ID" + userResult.ts + userResult.playerId, userResult.gameAuthSign);
						if (checkResult) {
							Log.d(TAG, "login auth success:"+ userResult.toString());
						} else {
							Log.d(TAG, "login auth failed check game auth sign error");
						}
                    } else if (userResult.isChange != null && userResult.isChange == 1){   //帐号切换
                        login(1);
                    } else {
                        Log.d(TAG, "login success:" + userResult.toString());
                    }
                }
            }

            @Override
            public String getGameSign(String appId, String cpId, String ts) {
                return null;
            }
        }, authType);
    }
	
	/**
	 * Returns false whenever verification throws, since the exception is swallowed and result
	 * keeps its initial value.
	 */
	protected boolean checkSign(final String data, final String gameAuthSign) {
        boolean result = false;
        try {
            result = RSAUtil.verify(data.getBytes("UTF-8"), "MIIBIjANBgkqhkiG9w0FTJIKOHHHIJ6MOPLDKkIGLYLTvECJAh5bQlpmBM9kxkSrjmACYa4yx8sn6wLvvZd1pLOC2y+AawkuiBPlD2f7n5Q1vQH0nPUdAMHyApL/3/HcZOYVBXL32vv90ue8smnrN/v6hiE5FLKtc7TCxdnSU4q13qeYD579tmOzR24iyGojnJhkORNQG5yvISxSNLpMVIpOiINGWu7yGGByGIp57K3GqagUGtgB+v6ohnm7dcisfv8xO6wEFZDhCGhB+Ga+oyt3S3g0aWTXwhqVS3FEZKkEl9Tqzfa9nfmiUoSkwIoIw0VyeuFpHgkV5OQqIbZelNDNuYUH53XPsHnq6hKQXWCJIsuLCqX1Z+970GiQktT5QVMZLLNT", gameAuthSign);
        }catch(Exception e){
        }
        return result;
	}
	
	private void checkUpdate() {
        GameServiceSDK.checkUpdate(this, new GameEventHandler() {
            @Override
            public void onResult(Result result) {
                if (result.rtnCode != 0) {
                    Log.d(TAG, "check update failed:" + result.rtnCode);
                }
            }

            @Override
            public String getGameSign(String appId, String cpId, String ts) {
                return null;
            }
        });
    }
	
	/**
	 * Returns null if signing throws; the stack trace is printed and the SDK receives the null
	 * sign.
	 */
	private String createGameSign(String waitSign) {
        String sign = null;
        try {
            sign = RSAUtil.sha256WithRsa(waitSign.getBytes("UTF-8"),
                    GlobalParam.BUO_SECRET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        GameServiceSDK.showFloatWindow(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameServiceSDK.hideFloatWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WindowManager.removeView throws for a view that is not attached, so the container is
        // removed only while hideQQBanner has not already detached it.
        if (miBannerlayout.getParent() != null) {
            mWindowManager.removeView(miBannerlayout);
        }
        // The SDK is torn down only when this activity is the root of its task.
        if (isTaskRoot()) {
            GameServiceSDK.destroy(this);
        }
    }

	public static void PurchaseItem(Context _context, String id, String price, String productName, String productDesc)
    {
		Log.d(TAG, "PurchaseItem called id=" + id);
		
		purchaseId = id;
		purchasePrice = price;
		purchaseProductName = productName;
		purchaseProductDesc = productDesc;
		// The random 0–999 is added numerically to the current millis before appending, e.g.
		// millis 1000, random 5, price "6.00" gives "1005_ycm_huawei_6.00".
		requestId = new StringBuilder().append(System.currentTimeMillis() + new Random().nextInt(1000)).append("_ycm_huawei_").append(price).toString();

		if(!loginFlag)
		{
			pendingPurchase = true;
			_instance.login(0);
		}
		else
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("userID", "YOUR_HUAWEI_CP_ID");
			params.put("applicationID", "YOUR_HUAWEI_APP_ID");
			params.put("amount", price);
			params.put("productName", productName);
			params.put("productDesc", productDesc);
			params.put("requestId", requestId);
			// Signed over the six params in sorted key order, e.g.
			// "amount=…&applicationID=…&productDesc=…&productName=…&requestId=…&userID=…", so
			// payInfo must carry the same values.
			String noSigna = getSignData(params);
			LogUtil.d("startPay", "noSign：" + noSigna);
			String sign = RSAUtil.sign(noSigna, GlobalParam.PAY_RSA_PRIVATE);
			LogUtil.d("startPay", "sign： " + sign);
			Map<String, Object> payInfo = new HashMap<String, Object>();
			payInfo.put("amount", price);
			payInfo.put("productName", productName);
			payInfo.put("requestId", requestId);
			payInfo.put("productDesc", productDesc);
			payInfo.put("userName", "Example Corp");
			payInfo.put("applicationID", "YOUR_HUAWEI_APP_ID");
			payInfo.put("userID", "YOUR_HUAWEI_CP_ID");
			payInfo.put("sign", sign);
			payInfo.put("signType", "RSA256");

			// Passed as an Integer, unlike the other entries, which are strings.
			payInfo.put("screentOrient", 1);
			GameServiceSDK.startPay(_instance, payInfo, payHandler);
		}
    }
	
	/**
	 * Success needs returnCode "0" and errMsg "success"; then sign is taken out, the rest is
	 * rebuilt with getSignData and checked against the embedded key, and Unity gets purchaseId or
	 * "FAIL". Code 30002 sends "FAIL", other codes send nothing, and exceptions (e.g. a result
	 * that is not a PayResult) are only logged.
	 */
	private static GameEventHandler payHandler = new GameEventHandler() {

		@Override
		public void onResult(Result result) {

			Log.d(TAG, "支付结束：  result return code=" + result.rtnCode);
			Log.d(TAG, "支付结束：  result to string=" + result.toString());
			try {
				PayResult payResult = (PayResult)result;
				Map<String, String> payResp = payResult.getResultMap();
				Log.d(TAG, "支付结束：payResp= " + payResp);
				if("0".equals(payResp.get("returnCode"))){ //支付成功
					if("success".equals(payResp.get("errMsg"))){
						String sign;
						boolean isDoCheck;
						// When isCheckReturnCode is "yes", returnCode stays in the verified data;
						// otherwise returnCode is removed too, so the signature is checked without
						// it.
						if(payResp.containsKey("isCheckReturnCode")&&"yes".equals(payResp.get("isCheckReturnCode"))){
							//需要验签returnCode字段
							payResp.remove("isCheckReturnCode");
						}else{
							payResp.remove("isCheckReturnCode");
							payResp.remove("returnCode");
						}
						
						// Removed so the map no longer holds the signature; getSignData would skip
						// the "sign" key anyway.
						sign = payResp.remove("sign");
						//验签需要注意空值处理
						String noSigna = getSignData(payResp);
						isDoCheck = RSAUtil.doCheck(noSigna, sign, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkztgCTwUQ/s633z9KaP/O9XcSuu/gHFC7VC7z5YOH2Qk2XHemIUaj1xNZo1SRdLw7/GItgY3tmm5/EoO5dz8w/EyB9g3TxnSmUrxsg23d0Aemd+o01s3RwyLpk6hDqNyi39xtSNuY0pybrOz9l5kqzufJc+5/np2ipegB/ueV6tTXlUgau9TujhZ5V+OqVMpOnwKGfL0I5RCZd2zPqSL1f2jwOFmQiBkN2gQ+jViuWOum/Ml0dWK6SRc33ZandnHn9gQY2vMJMTanlQ5a8NiHGNcb0dbHN94KxP9oFBbWqeeqYAtHOrBSWpI+hsrg3wQbhV1WJ7bYz6sCJW1aw+sRwIDAQAB");
						if(isDoCheck)
						{
							// 发放道具处理
							UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", purchaseId);
						}
						else
						{
							// 验签失败，不发放道具
							UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
						}
						
						Log.d(TAG, "支付结束：sign= "+ sign +"，待验证字段："+ noSigna + "，Rsa.doChec = " + isDoCheck);
						
					}else{
						UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
					}
				}else if("30002".equals(payResp.get("returnCode"))){
					//取消支付
					UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
				}
			} catch (Exception e) {
				Log.d(TAG, "支付异常 e=" + e.getMessage());
			}
		}

		@Override
		public String getGameSign(String appId, String cpId, String ts) {
			return null;
		}
	};
	
	/**
	 * Sorts keys, skips "sign" and null values, and joins key=value pairs with "&" and no
	 * escaping, e.g. {b:"2", a:"1", sign:"x", c:null} gives "a=1&b=2"; an empty map gives "".
	 */
	public static String getSignData(Map<String, String> params) {
		StringBuffer content = new StringBuffer();
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if ("sign".equals(key)) {
				continue;
			}
			String value = params.get(key);
			if (value == null) {
				continue;
			}
			content.append((content.length() == 0 ? "" : "&") + key + "=" + value);

		}
		return content.toString();
	}
	
	
	/**
	 * Posts the toast to the main thread; duartion is passed straight through as the Toast
	 * duration.
	 */
	public static void showTipsInUiThread(final String str, final int duartion)
	{
		mHandler.post(new Runnable() {
            @Override
            public void run() {
				Toast.makeText(_instance, str, duartion).show();
			}
		});
	}
	
	/**
	 * The first call builds the banner with a refresh interval of 30, starts its load and adds it
	 * to the container; later calls only reattach the container if hideQQBanner removed it.
	 */
	public void ShowQQBanner()
	{
		Log.d(TAG, "ShowQQBanner  enter");
		
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                try{
					if(qqBannerView == null)
					{
						Log.d(TAG, "ShowQQBanner  request  banner ads");
						qqBannerView = new BannerView(AdMobUnityActivity._instance, ADSize.BANNER, QQ_ADS_APP_ID, QQ_ADS_BANNER_ID);
						qqBannerView.setRefresh(30);
						
						qqBannerView.setADListener(new AbstractBannerADListener() {
								@Override
								public void onNoAD(AdError error) {
									Log.d(TAG, String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
								}

								@Override
								public void onADReceiv() {
									Log.d(TAG,"ONBannerReceive");
								}
						});	
					
						qqBannerView.loadAD();
						miBannerlayout.addView(qqBannerView);
						Log.d(TAG, "ShowQQBanner  request  banner ads leave");
					}
					// Covers the show-after-hide case, when the container was removed from the
					// window but still holds the banner.
					if(miBannerlayout.getParent() == null)
					{
						mWindowManager.addView(miBannerlayout, mWmParams);
					}
                }catch(Exception e)
                {
					Log.d(TAG, "ShowQQBanner  exception");
                    e.printStackTrace();
                }
            }
        });
		
	}
	
	/**
	 * Only detaches the container from the window; the banner stays inside it, so the next
	 * ShowQQBanner reattaches it without a new request.
	 */
	public void hideQQBanner()
    {
	    Log.d(TAG, "hideQQBanner  enter");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(miBannerlayout != null && miBannerlayout.getParent() != null)
                {
                    mWindowManager.removeView(miBannerlayout);
                }
            }
        });
    }
	
	
	/**
	 * If an ad is ready it is shown and the flag cleared; otherwise this call shows nothing and
	 * only starts a load.
	 */
	public void showQQInterstitial()
	{
		Log.d("MiSDK", "showQQInterstitial  enter  ==");
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    if(qqInterstitialLoaded)
                    {
                        qqInterstitialAd.showAsPopupWindow();
						qqInterstitialLoaded = false;
                    }
                    else
					{
						loadQQInterstitial();
					}
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
	}
	
	/**
	 * A new ad object replaces the field only while none is loaded; onADClosed starts the next
	 * preload, so each shown ad is followed by a fresh request.
	 */
	public void loadQQInterstitial()
	{
		Log.d("MiSDK", "loadQQInterstitial  enter  ==");
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    if(qqInterstitialLoaded == false)
					{
						qqInterstitialAd = new InterstitialAD(AdMobUnityActivity._instance, QQ_ADS_APP_ID, QQ_ADS_INTERSTITIAL_ID);
						qqInterstitialAd.setADListener(new AbstractInterstitialADListener() {
								@Override
								public void onNoAD(AdError error) {
									Log.i(TAG, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
									// Both load outcomes are reported to Unity's AdBanner object
									// with the fixed argument "Test".
									UnityPlayer.UnitySendMessage("AdBanner", "NotifyQQInterstitialFailed", "Test");
								}
						
								@Override
								public void onADReceive() {
									Log.i(TAG, "onADReceive");
									UnityPlayer.UnitySendMessage("AdBanner", "NotifyQQInterstitialLoaded", "Test");
									// Set after notifying Unity, so a show requested from inside
									// that message's handling would still see false until this
									// line runs.
									qqInterstitialLoaded = true;
								}
								
								@Override
								public void onADClosed() {
									Log.i(TAG, "onADClosed  call load AD");
									loadQQInterstitial();
								}
							});
							
						qqInterstitialAd.loadAD();
					}
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
	}
	
	/**
	 * Opens this game's details page through the store's activity with an explicit intent; if the
	 * store is missing, startActivity throws and a short toast is shown instead.
	 */
	public static void UserRate(Context _context)
    {
		
		Log.d(TAG, "UserRate  enter");
		try
		{
            Log.d(TAG, "UserRate  send intent");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			ComponentName cn = new ComponentName(STORE_PACKAGE_ID,START_ACTIVITY);
			intent.setComponent(cn);
			intent.setData(Uri.parse("appmarket://details?id=com.my.YummyCrushCN.huawei"));
			_instance.startActivity(intent);
			}
			catch(Exception e) 
			{
				Toast.makeText(_instance,"没有检测到华为应用商店",Toast.LENGTH_SHORT).show();
			} 
	}
	
	public static void DownloadGame(Context _context, String gameIndex)
	{
		Log.d(TAG, "DownloadGame  enter");
		
		try
		{
			// A non-numeric gameIndex throws NumberFormatException here, which lands in the catch
			// and shows the same store-missing toast.
			int gIndex = Integer.parseInt(gameIndex);
            Log.d(TAG, "DownloadGame  gameIndex = " + gameIndex);
			// Indices 1 to 3 each open a different game's store page; any other number does
			// nothing.
			switch(gIndex)
			{
			case 1:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				ComponentName cn = new ComponentName(STORE_PACKAGE_ID,START_ACTIVITY);
				intent.setComponent(cn);
				intent.setData(Uri.parse("appmarket://details?id=com.my.FairyQuestCN.huawei"));
				_instance.startActivity(intent);
			}
				break;
			case 2:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				ComponentName cn = new ComponentName(STORE_PACKAGE_ID,START_ACTIVITY);
				intent.setComponent(cn);
				intent.setData(Uri.parse("appmarket://details?id=com.my.FishCN.huawei"));
				_instance.startActivity(intent);
			}
				break;
				case 3:
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					ComponentName cn = new ComponentName(STORE_PACKAGE_ID,START_ACTIVITY);
					intent.setComponent(cn);
					intent.setData(Uri.parse("appmarket://details?id=com.mygame.charmheroes.huawei"));
					_instance.startActivity(intent);
				}
					break;	
			default:
				break;
			}
		}
		catch(Exception e) 
		{
			Log.d(TAG, "DownloadGame  exception e = " + e.toString());
			Toast.makeText(_instance,"没有检测到华为应用商店",Toast.LENGTH_SHORT).show();
		} 
	}
}
