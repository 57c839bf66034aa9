/*
 * Wraps an ad-and-account SDK (HNAd, HNCUnionSDK) behind static calls for one game Activity,
 * keeping every ad instance and flag in static fields shared across the whole process. init stores
 * the Activity, builds the ad instances through initAd, starts login and asks for the remote
 * switch data, which CustomEvents parses before the caller's onSuccess runs. Several later gates
 * read those switches ("AD_4" cooldown, "AD_6" exit chance, "AD_10" master switch), so they should
 * run after init's callback has fired. Each ad's listener updates the show flags and the shared
 * lastTime, and the video listeners reload their slot after dismissal so the next show finds a
 * ready ad. Show requests are refused while a video is up, during a three-second throttle window,
 * or before the interstitial cooldown has passed.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

public class AdManager {
    private static final String TAG = "AdsManager-xNative";
    /**
     * Set only by init; showSplash and autoShowBanner dereference it, so showSplash is a no-op and
     * autoShowBanner would fail if init has not run.
     */
    private static Activity mActivity;
    /**
     * Order matters: initAd creates the ad instances and starts their first loads, login runs in
     * parallel, and callBack.onSuccess fires only after CustomEvents holds the remote data, so
     * code that reads switches should wait for that callback. On failure the caller gets
     * showAdFail instead and CustomEvents is left unpopulated.
     */
    public static void init(Activity act, AdCallBack callBack) {
        mActivity = act;
        initAd(mActivity);
        login(mActivity);
        // The listener runs asynchronously, so init returns before either callBack method is
        // called.
        requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "requestCustomData onSuccess: " + data);
                CustomEvents.initCustomEvents(data);
                Log.i(TAG, "requestCustomData onSuccess AD_1 mSwitch: " + CustomEvents.getEventSwitch("AD_1"));
                callBack.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                Log.i(TAG, "requestCustomData onFail: " + msg);
                callBack.showAdFail();
            }
        });
        initTD();
    }
    /**
     * Thin pass-through kept public so callers can re-request the switch data with their own
     * listener.
     */
    public static void requestCustomData(Activity act, IHNCustomListener customListener){
        HNCUnionSDK.requestCustomData(act,customListener);
    }

    /**
     * The Intent is started from the UI thread because startActivity on the stored Activity is
     * posted there; nothing happens if init has not stored an Activity yet.
     */
    public static void showSplash() {
        if(mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, GameSplashActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /*
     * 横幅广告
     */
    private static HNAd bannerAd ,bannerAd2;
    /**
     * Requested visibility, not load state: onAdReady consults mBannerIsShow to hide a banner that
     * finishes loading before anyone asked to show it.
     */
    private static boolean mBannerIsShow  = false,mBannerIsShow2  = false;
    /*
     * 平面广告
     */
    private static HNAd interstitialAd;
    private static String cur_interstitial_id;
    /**
     * True from onAdShow until onAdDismissed or onAdFailed; showInterstitialAd refuses to stack a
     * second interstitial while it is set.
     */
    private static boolean isInterstitialAdShow = false;
    /**
     * Seconds read from switch "AD_3" each time autoShowInterstitialAd runs, then multiplied by
     * 1000 for postDelayed.
     */
    private static int eventSwitchTime ;
    /*
     * 激励广告
     */
    private static HNAd rewardVideoAd ,rewardVideoAd_2;
    private static RewardCallback mRewardCallback ,mRewardCallback2;
    /**
     * Cleared on show and after dismissal and set only by onAdReward, so the value passed to
     * onClose says whether this particular viewing earned the reward.
     */
    private static boolean canReward = false ,canReward2 = false;
    /**
     * Timestamps of the last accepted show call, used for the three-second throttle; zero means
     * never called.
     */
    private static long mRewardVideoTime,mRewardVideoTime2;
    /*
     * 全屏视频广告
     */
    private static HNAd fullVideoAd;
    private static long mFullVideoTime;
    /*
     * 信息流广告
     */
    private static HNAd feedAd, feedAd_2;
    private static boolean mFeedIsShow = false ,mFeedIsShow2 = false;
    // 信息流模板广告
    private static HNAd iconfeedAd;
    private static boolean mInfeedIsShow = false;

    /**
     * Bound to the looper of the thread that first touches AdManager, so the delayed loads and the
     * auto-show runnables run on that thread.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Set by onAdShow of both reward slots and of the full-screen video, cleared on their
     * dismissal; it blocks full-video and interstitial requests while any of them is on screen.
     */
    private static boolean rewardAndFullVideoShow = false;
    private static boolean rewardAndFullVideoShow2 = false;
    /**
     * Last show time in milliseconds for interstitial and video ads only; banners and feeds do not
     * touch it. Starting at 0 makes the first cooldown check pass.
     */
    private static long lastTime = 0;

    /**
     * Each block runs only while its field is null, so calling initAd again neither replaces
     * listeners nor restarts loads. Banner and feed start loading at once; the video slots load
     * two seconds later through mHandler.
     */
    public static void initAd(final Activity act) {
        /*
         * 横幅广告初始化
         */
        if (bannerAd == null) {
            bannerAd = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // A banner that finishes loading before showBanner was called is hidden right
                    // away, so loading never puts it on screen by itself.
                    if(!mBannerIsShow) setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Resetting the flag keeps a later onAdReady from treating the dismissed
                    // banner as wanted.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }

            },HNAdType.BANNER);
            loadBanner();
        }

        /*
         * 横幅广告2初始化
         */
        if (bannerAd2 == null) {
            bannerAd2 = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner2 onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner2 onAdReady");
                    if(!mBannerIsShow2) setBannerShow2(mBannerIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner2 onAdDismissed");
                    mBannerIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner2 onAdReward");
                }

            },HNAdType.BANNER);
            loadBanner2();
        }


        /*
         * 平面广告初始化
         */
        if (interstitialAd == null) {
            interstitialAd = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // Set on actual display, not on the show request, so a request that never
                    // shows leaves the flag false.
                    isInterstitialAdShow = true;
                    //最后一次展示广告时间
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    // Clearing on failure lets the next showInterstitialAd try again instead of
                    // staying blocked.
                    isInterstitialAdShow = false;
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }

            },HNAdType.INTERSTITIAL);
        }

        /*
         * 激励广告初始化
         */
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    //最后一次展示广告时间
                    lastTime = System.currentTimeMillis();
                    // Marks a video as on screen, so interstitial and full-video requests return
                    // early until dismissal.
                    rewardAndFullVideoShow = true;
                    // Reset at display so a reward earned in an earlier viewing cannot leak into
                    // this one.
                    canReward = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    // Failures during load also reach the stored callback, so a caller can get
                    // onFail both from showRewardVideoAd and later from this listener.
                    if (mRewardCallback != null) {
                        mRewardCallback.onFail();
                    }
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // The order is needed: the callback receives canReward before it is cleared,
                    // then the slot is reloaded so the next show can find it ready.
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback != null) {
                        mRewardCallback.onClose(canReward);
                    }
                    canReward = false;
                    if(rewardVideoAd!= null)  rewardVideoAd.loadAd("1000005769");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Only this event grants the reward; dismissing before it arrives gives
                    // onClose(false).
                    canReward = true;
                }

            },HNAdType.REWARDVIDEO);
            // The first reward load is delayed two seconds after creation; a show request in that
            // window finds the ad not ready and gets onFail.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd();
                }
            }, 2000);
        }

        /*
         * 激励广告2初始化
         */
        if (rewardVideoAd_2 == null) {
            rewardVideoAd_2 = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");
                    //最后一次展示广告时间
                    lastTime = System.currentTimeMillis();
                    // The second reward slot shares the same video-on-screen flag as the first and
                    // the full-screen video.
                    rewardAndFullVideoShow = true;
                    canReward2 = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + error.toString());
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onFail();
                    }
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onClose(canReward2);
                    }
                    canReward2 = false;
                    // Reloads the fixed slot string even if the show used a different id passed to
                    // showRewardVideoAd2.
                    if(rewardVideoAd_2 != null)  rewardVideoAd_2.loadAd("1000005773");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                    canReward2 = true;
                }

            },HNAdType.REWARDVIDEO);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd2();
                }
            }, 2000);
        }

        /*
         * 全屏视频广告初始化
         */
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    // No reward state here; only the shared on-screen flag and lastTime change.
                    rewardAndFullVideoShow = true;
                    //最后一次展示广告时间
                    lastTime = System.currentTimeMillis();
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    // Reloading after dismissal means showFullVideoAd normally finds the ad ready
                    // next time.
                    if(fullVideoAd != null)  fullVideoAd.loadAd("1000005764");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }

            },HNAdType.FULLVIDEO);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullVideoAd();
                }
            }, 2000);
        }

        /*
         * 信息流广告初始化
         */
        if (feedAd == null) {
            feedAd = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    // The failure reaches the caller only if showNative had asked for the feed, so
                    // background preloads fail silently.
                    if (nativeAdCallBack != null &&  mFeedIsShow) {
                        nativeAdCallBack.showAdFail();
                    }
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Same as the banner: a feed that loads before showNative is hidden until
                    // requested.
                    if(!mFeedIsShow) setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }

            },HNAdType.FEED);
            // loadFeedAd calls showAd right after loadAd, so the visibility flag, not the load,
            // decides whether the feed appears.
            loadFeedAd();
        }

        /*
         * 信息流广告2初始化
         */
        if (feedAd_2 == null) {
            feedAd_2 = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed2 onAdFailed: " + error.toString());
                    if (nativeAdCallBack2 != null &&  mFeedIsShow2) {
                        nativeAdCallBack2.showAdFail();
                    }
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    if(!mFeedIsShow2) setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }

            },HNAdType.FEED);
            loadFeedAd2();
        }

        /*
         * 信息流模板广告初始化
         */
        if (iconfeedAd == null) {
            iconfeedAd = new HNAd(act, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    if(!mInfeedIsShow) setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }

            },HNAdType.FEED);
            loadInfeedAd();
        }

    }
    /*
     * 信息流2加载
     */
    public static void loadFeedAd2() {
        Log.i(TAG, "加载展示feed2广告----> " + "1000005765");
        if(feedAd_2 != null) {
            feedAd_2.loadAd("1000005765");
            feedAd_2.showAd("1000005765");
        }
    }
    /*
     * 信息流加载
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载并展示feed广告----> " + "1000005765");
        // Both calls go out back to back; whether showAd waits for the load is up to the SDK, and
        // onAdReady then applies the current visibility flag.
        if(feedAd != null) {
            feedAd.loadAd("1000005765");
            feedAd.showAd("1000005765");
        }
    }
    /*
     * 展示信息流
     */
    private static AdCallBack nativeAdCallBack = null;
    private static AdCallBack nativeAdCallBack2 = null;
    
    /**
     * The callback is stored before showing so onAdFailed can report to it; a later call replaces
     * the earlier callback.
     */
    public static void showNative(AdCallBack callBack) {
        nativeAdCallBack = callBack;
        setFeedShow(true);
    }
    public static void showNative2(AdCallBack callBack) {
        nativeAdCallBack2 = callBack;
        setFeedShow2(true);
    }

    /*
     * 设置显示或隐藏信息流2
     */
    public static void setFeedShow2(boolean isShow) {
        mFeedIsShow2 = isShow;
        if (feedAd_2 != null) {
            Log.i(TAG, "设置feed2广告Visibility：" + isShow);
            feedAd_2.setVisibility(isShow);
        }
    }
    
     /*
      * 设置显示或隐藏信息流
      */
    public static void setFeedShow(boolean isShow) {
        // The flag is stored even when feedAd is null, so a feed created and readied later picks
        // up the last requested visibility.
        mFeedIsShow = isShow;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            feedAd.setVisibility(isShow);
        }
    }

    /*
     * 关闭信息流
     */
    public static void hideNative(int type) {
        // 0 hides both feeds, 1 only the first, 2 only the second; any other value changes
        // nothing.
        if (type == 0) {
            setFeedShow(false);
            setFeedShow2(false);
        } else if (type == 1) {
            setFeedShow(false);
        } else if (type == 2) {
            setFeedShow2(false);
        }
    }
    /*
     * 全屏视频广告
     */
    public static void loadFullVideoAd() {
        if(fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告----> " + "1000005764");
            fullVideoAd.loadAd("1000005764");
        }
    }
    public static void showFullVideoAd() {
        // A reward or full-screen video already on screen makes this a silent no-op, and the
        // throttle timestamp is left unchanged.
        if(rewardAndFullVideoShow) {
            return;
        }

        //解决多次重复调用 3秒内不允许多次调用
        long curTime = System.currentTimeMillis();
        // Accepts the first call ever, or a call more than 3000 ms after the last accepted one.
        // Example: accepted at t, a call at t+2000 returns, a call at t+3500 is accepted and
        // becomes the new mark.
        boolean needResponse = 0 == mFullVideoTime || curTime - mFullVideoTime > 3000;
        if (needResponse) {
            // The mark is taken before the readiness check, so a call that only triggers a reload
            // still starts a three-second window.
            mFullVideoTime = curTime;
        } else {
            return;
        }

        if (fullVideoAd != null) {
                // When the ad is not ready this starts a load instead of showing, and nothing
                // reports back to the caller.
                if (fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    fullVideoAd.showAd("1000005764");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    fullVideoAd.loadAd("1000005764");
                }
        }
    }
    /*
     * 激励广告
     */
    public static void loadRewardVideoAd() {
        if(rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告----> " + "1000005769");
            rewardVideoAd.loadAd("1000005769");
        }
    }

    public static void showRewardVideoAd(final String id, final RewardCallback callBack) {
        // The callback is replaced before the throttle check, so even a throttled call redirects
        // the onClose or onFail of an ad already in progress to the newer callback.
        mRewardCallback = callBack;
        //解决多次重复调用 3秒内不允许多次调用
        long curTime = System.currentTimeMillis();
        // Same three-second rule as the full-screen video, with its own timestamp, so the two
        // reward slots and the full video throttle separately.
        boolean needResponse = 0 == mRewardVideoTime || curTime - mRewardVideoTime > 3000;
        if (needResponse) {
            mRewardVideoTime = curTime;
        } else {
            return;
        }

        if(rewardVideoAd != null) {
                if(rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    // Cleared here as well as in onAdShow, so a stale true cannot reach onClose if
                    // show fails before display.
                    canReward = false;
                    rewardVideoAd.showAd(id);
                }
               else {
                  Log.i(TAG, "reward video ad is not ready");
                  // A not-ready ad fails the request at once and starts a load using the caller's
                  // id, so the caller may retry after three seconds.
                  if (mRewardCallback != null) {
                      mRewardCallback.onFail();
                  }
                    rewardVideoAd.loadAd(id);
                }
        } else {
            //没有创建成功
            if (mRewardCallback != null) {
                mRewardCallback.onFail();
            }
        }
    }
    public static void showRewardVideoAd2(final String id, final RewardCallback callBack) {
        // Mirrors showRewardVideoAd for the second slot, with its own callback, timestamp and
        // reward flag.
        mRewardCallback2 = callBack;
        //解决多次重复调用 3秒内不允许多次调用
        long curTime = System.currentTimeMillis();
        boolean needResponse = 0 == mRewardVideoTime2 || curTime - mRewardVideoTime2 > 3000;
        if (needResponse) {
            mRewardVideoTime2 = curTime;
        } else {
            return;
        }

        if(rewardVideoAd_2 != null) {
                if(rewardVideoAd_2.isReady()) {
                    Log.i(TAG, "展示激励视频2广告...");
                    canReward2 = false;
                    rewardVideoAd_2.showAd(id);
                }
               else {
                  Log.i(TAG, "reward video2 ad is not ready");
                  if (mRewardCallback2 != null) {
                      mRewardCallback2.onFail();
                  }
                    rewardVideoAd_2.loadAd(id);
                }
        } else {
            //没有创建成功
            if (mRewardCallback2 != null) {
                mRewardCallback2.onFail();
            }
        }
    }
    //激励广告2加载
    public static void loadRewardVideoAd2() {
        if(rewardVideoAd_2 != null) {
            Log.i(TAG, "加载激励视频广告----> " + "1000005773");
            rewardVideoAd_2.loadAd("1000005773");
        }
    }
    //插屏
    private static Runnable autoInterstitialRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows once with the last id given to showInterstitialAd; a paused game gets none.
            if (!isPause) showInterstitialAd(cur_interstitial_id);
        }
    };
    private static boolean isPause = false;

    public static void autoShowInterstitialAd() {
        // Delay in seconds from switch "AD_3"; a switch value of 0 posts with no delay.
        eventSwitchTime = CustomEvents.getEventSwitch("AD_3");
        mHandler.postDelayed(autoInterstitialRunnable, 1000 * eventSwitchTime);
    }
    /**
     * Cancels any pending post of autoInterstitialRunnable made by autoShowInterstitialAd.
     */
    public static void stopAutoInterstitialAd() { mHandler.removeCallbacks(autoInterstitialRunnable);}
    /*
     * 展示插屏
     */
    public static boolean canShowInster2() {
        // Cooldown in seconds from switch "AD_4".
        int coolTime = CustomEvents.getEventSwitch("AD_4");
        // Whole seconds since the last interstitial or video show. Example: shown at 100000 ms,
        // now 112500 ms gives 12, which is below a coolTime of 30, so the method returns false.
        int currentCD = (int) ((System.currentTimeMillis() - lastTime)/1000);
        Log.i(TAG, "--CustomEvents AD_4 >> 展示插屏冷时间默认30s coolTime：" + coolTime + " 当前冷却时间: " + currentCD);
        // With lastTime still 0 the elapsed value is huge, so the first check always passes.
        if (currentCD >= coolTime) {
            return true;
        }
        return false;
    }

    public static void showInterstitialAd(String id) {
        cur_interstitial_id = id;
        // Checks run in order: cooldown first, then any video on screen, then an interstitial
        // already showing; each returns without logging except the first.
        if(!canShowInster2()) {
            Log.i(TAG, "--CustomEvents >> 插屏2或3时间未冷却。。。");
            return;
        }
        if(rewardAndFullVideoShow) return;
        if(isInterstitialAdShow) return;

        if (interstitialAd != null) {
                Log.i(TAG, "加载并展示插屏---->");
                // showAd is called with the caller's id and no readiness check or prior load in
                // this method.
                interstitialAd.showAd(id);
        }
    }

    /*
     * 开启自动展示banner
     */
    private static void autoShowBanner() {
        // The 30-second delay goes through mHandler after hopping to the UI thread, so the banner
        // visibility call runs on mHandler's looper.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                         setBannerShow(true);
                    }
                }, 30 * 1000);
            }
        });
    }

    /*
     * 隐藏横幅
     */
    public static void hideBanner() {
        // Hides both banner slots, unlike showBanner which shows only the first.
        setBannerShow(false);
        hideBanner2();
    }

    /*
     * 展示横幅
     */
    public static void showBanner() {
        setBannerShow(true);
    }

    public static void hideBanner2() {
        setBannerShow2(false);
    }

    public static void showBanner2() {
        setBannerShow2(true);
    }

    /**
     * Only showAd is called with the fixed slot; visibility is then adjusted by onAdReady and
     * setBannerShow.
     */
    private static void loadBanner() {
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner----> " + "1000005766");
               bannerAd.showAd("1000005766");
        }
    }
    private static void loadBanner2() {
        if (bannerAd2 != null) {
                Log.i(TAG, "加载并banner2----> " + "1000005766");
                bannerAd2.showAd("1000005766");
        }
    }

    /**
     * The flag is stored even when the ad is null so onAdReady can apply it later.
     */
    public static void setBannerShow(boolean isShow) {
        mBannerIsShow = isShow;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            bannerAd.setVisibility(isShow);
        }
    }

    public static void setBannerShow2(boolean isShow) {
        mBannerIsShow2 = isShow;
        if (bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + isShow);
            bannerAd2.setVisibility(isShow);
        }
    }

    /**
     * 获取最后一次展示广告时间
     */
    public static long getLastTime() {
        // Lets callers apply their own spacing against the last interstitial or video display.
        return lastTime;
    }
    /*
     * 信息流模板
     */
    public static void showIcon() {
        setInfeedShow(true);
    }
    /**
     * Does nothing while iconfeedAd is null; otherwise loads and shows the fixed slot back to back
     * like the feeds.
     */
    public static void loadInfeedAd() {
        if(iconfeedAd != null) {
            Log.i(TAG,  "加载并展示贴片----> " + "1000003152");
            iconfeedAd.loadAd("1000003152");
            iconfeedAd.showAd("1000003152");
        }
    }

    /*
     *设置显示或隐藏信息流
     */
    public static void setInfeedShow(boolean isShow) {
        // As with the other setters, the requested state is kept even when no instance exists yet.
        mInfeedIsShow = isShow;
        if (iconfeedAd != null) {
            Log.i(TAG, "设置infeedicon广告Visibility：" + isShow);
            iconfeedAd.setVisibility(isShow);
        }

    }
    public static void hideIcon() {
        setInfeedShow(false);
    }
    
    //login
    public static void login(Activity activity)
    {
        // The result only goes to the log; no ad logic waits on login success.
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess " );
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "login onFailure errMsg=" + s);
            }
        });
    }

    //CustomEvents AD_10的值为0时 除激励视频以外所有广告都不展示
    public static boolean isShowAd() {
        // Returns false only when switch "AD_10" equals 0; any other value, including what
        // getEventSwitch returns for missing data, enables ads.
        int eventSwitch = CustomEvents.getEventSwitch("AD_10");
        Log.i(TAG, "--CustomEvents AD_7: " + eventSwitch + " AD_7值为0时，除激励视频以外所有广告关");
        if (eventSwitch == 0) {
            return false;
        }
        return true;
    }

    //退出游戏
    public static void exitGame(final Activity activity) {
        Log.i(TAG, "--CustomEvents exitGame");
        // The quit dialog is started on the UI thread; onCancel does nothing, so the game
        // continues.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        // The random reward video on exit is tried only when isShowAd is false,
                        // that is when "AD_10" is 0; otherwise the game exits at once.
                        if (!AdManager.isShowAd()) {
                            Log.i(TAG, "--CustomEvents exitGame AD_6退出游戏展示激励视频");
                            int eventSwitch = CustomEvents.getEventSwitch("AD_6");
                            Log.i(TAG, "--CustomEvents AD_6: " + eventSwitch + " AD_6值为0时，直接退出游戏");
                            // Math.random() * 100 lies in [0, 100). Example: with "AD_6" at 30, a
                            // roll of 25.4 shows the video and 71.8 exits directly; "AD_6" of 0
                            // never shows it.
                            double value = Math.random() * 100;
                            Log.i(TAG, "--CustomEvents AD_6: " + eventSwitch + " 随机值：" + value);
                            if (eventSwitch > 0 && value <= eventSwitch) {
                                Log.i(TAG, "--CustomEvents 随机值 <= AD_6 展示退出游戏激励视频");
                                // Both callbacks end the process, so the game exits whether the
                                // video completes, is closed early or fails. If this call falls
                                // within three seconds of a previous showRewardVideoAd2 call it
                                // returns before any callback and the process is not ended on this
                                // pass.
                                AdManager.showRewardVideoAd2("1000005773", new RewardCallback() {
                                    @Override
                                    public void onClose(boolean b) {
                                        activity.finish();
                                        // finish alone would leave the process alive; killProcess
                                        // and System.exit end it, so nothing after these lines
                                        // runs.
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }

                                    @Override
                                    public void onFail() {
                                        activity.finish();
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }
                                });
                            } else {
                                activity.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }

                        } else {
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消退出时不做处理
                    }
                });
            }
        });
    }

    private static void initTD() {
    }
    public static void onResume() {
        isPause = false;
    }
    // 暂停游戏时触发
    public static void onPause() {
        isPause = true;
    }
}
