/*
 * Drives AdManager under Robolectric against the com.hn.union ad and account classes, whose
 * answers are posted to the paused main looper, so each test moves time forward with idle and
 * checks three things: the events its callbacks record, counts of exact log lines under the tag
 * AdsManager-xNative, and the visibility of AdManager's private HNAd fields read by reflection.
 * Switch data reaches init through a temp file named by the hn.custom.data property. Ending the
 * game is caught by a security manager that turns System.exit into an exception.
 */
package com.evvario.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts as a new game process would: AdManager's static state is cleared, then the
 * game's Activity calls init with the test's switch data.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final String TAG = "AdsManager-xNative";
    /**
     * AD_1 is 1, so init's callback records AD_1=1 once switches are loaded, and AD_10 is 1, so
     * ads are on; tests derive other cases with replace, which only changes anything while the
     * replaced text matches this string exactly.
     */
    private static final String DATA = "{\"AD_1\":1,\"AD_3\":40,\"AD_4\":0,\"AD_6\":100,\"AD_10\":1}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void newProcess() throws Exception {
        // Resets every non-final static field to its type's default so one test's ads, flags and
        // times cannot leak into the next; field.set on a static final field would throw, and
        // Handler and Runnable fields are left as they are.
        for (Field field : AdManager.class.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (Modifier.isFinal(field.getModifiers()) || type == Handler.class || type == Runnable.class) continue;
            field.setAccessible(true);
            // Only boolean, long and int get a primitive default; a field of any other primitive
            // type would get null, which field.set rejects with IllegalArgumentException.
            field.set(null, type == boolean.class ? (Object) false : type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void start(String data) throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), data);
        // HNCUnionSDK.requestCustomData reads the file this property names; the property stays set
        // after the test, so a test that needs it unset must clear it.
        System.setProperty("hn.custom.data", file.getPath());
        init();
    }

    /** As the game calls it; the video loads come two seconds later. */
    private void init() {
        AdManager.init(activity, new AdCallBack() {
            @Override
            public void onSuccess() {
                // Reading AD_1 inside the callback shows whether the switches were loaded before
                // onSuccess: 1 from DATA if so, -1 if not.
                events.add("init onSuccess AD_1=" + CustomEvents.getEventSwitch("AD_1"));
            }

            @Override
            public void showAdFail() {
                events.add("init showAdFail");
            }
        });
        // Runs the tasks already due on the paused main looper, so the posted switch-data answer
        // and init's callback have arrived when init returns.
        idle(0);
    }

    private static void idle(long seconds) {
        // Moves the looper clock forward and runs each task that falls due, such as HNAd's
        // onAdShow and, 5000 ms after a full-screen show, its dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static long logged(String msg) {
        // Matches whole messages only, so the trailing space in "login onSuccess " matters and a
        // longer message does not count.
        return ShadowLog.getLogsForTag(TAG).stream().filter(log -> log.msg.equals(msg)).count();
    }

    private static HNAd ad(String name) throws Exception {
        // Tests depend on AdManager's private field names: a rename makes getDeclaredField throw
        // NoSuchFieldException, and a field not yet set returns null.
        Field field = AdManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (HNAd) field.get(null);
    }

    private static boolean visible(String name) throws Exception {
        return ad(name).isVisible();
    }

    private RewardCallback reward(String name) {
        return new RewardCallback() {
            @Override
            public void onClose(boolean reward) {
                events.add(name + " onClose " + reward);
            }

            @Override
            public void onFail() {
                events.add(name + " onFail");
            }
        };
    }

    @Test
    public void initLoadsTheSwitchesBeforeItsCallback() throws Exception {
        start(DATA);
        assertEquals(List.of("init onSuccess AD_1=1"), events);
        assertEquals(1, logged("login onSuccess "));
    }

    @Test
    public void initReportsSwitchDataThatCannotBeHad() throws Exception {
        // With no property, requestCustomData posts onFail, which init must turn into showAdFail.
        System.clearProperty("hn.custom.data");
        init();
        assertEquals(List.of("init showAdFail"), events);
    }

    @Test
    public void switchesReadMinusOneWhenMissingOrBad() {
        // optInt reads the string "30" as 30, a missing AD_3 reads -1, and AD_10 at 0 turns
        // isShowAd off; after "not json" every switch reads -1 and isShowAd is true again.
        CustomEvents.initCustomEvents("{\"AD_4\":\"30\",\"AD_10\":0}");
        assertEquals(30, CustomEvents.getEventSwitch("AD_4"));
        assertEquals(-1, CustomEvents.getEventSwitch("AD_3"));
        assertFalse(AdManager.isShowAd());
        CustomEvents.initCustomEvents("not json");
        assertEquals(-1, CustomEvents.getEventSwitch("AD_10"));
        assertTrue(AdManager.isShowAd());
    }

    @Test
    public void masterSwitchTurnsAdsOffOnlyAtZero() throws Exception {
        start(DATA.replace("\"AD_10\":1", "\"AD_10\":0"));
        assertFalse(AdManager.isShowAd());
        start(DATA);
        assertTrue(AdManager.isShowAd());
    }

    @Test
    public void splashStartsOnlyAfterInitAndClosesWhenItEnds() throws Exception {
        AdManager.showSplash();
        assertNull(shadowOf(activity).getNextStartedActivity());
        start(DATA);
        AdManager.showSplash();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the Intent, so the splash is built from it; it shows at 1 s and
        // is dismissed at 5 s, which the idle(5) reaching 6 s covers.
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get();
        idle(1);
        assertEquals(1, logged("splash onAdShow"));
        assertFalse(splash.isFinishing());
        idle(5);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannersFollowTheCalls() throws Exception {
        AdManager.showBanner2();
        start(DATA);
        assertFalse("a banner that loads unasked stays hidden", visible("bannerAd"));
        assertTrue("one asked for before it loaded shows", visible("bannerAd2"));
        AdManager.showBanner();
        assertTrue(visible("bannerAd"));
        AdManager.hideBanner2();
        assertFalse(visible("bannerAd2"));
        // hideBanner is expected to leave bannerAd2 hidden even right after setBannerShow2(true).
        AdManager.setBannerShow2(true);
        AdManager.hideBanner();
        assertFalse(visible("bannerAd"));
        assertFalse(visible("bannerAd2"));
    }

    @Test
    public void feedsFollowTheCalls() throws Exception {
        start(DATA);
        assertFalse(visible("feedAd"));
        assertFalse(visible("feedAd_2"));
        AdManager.showNative(null);
        AdManager.showNative2(null);
        assertTrue(visible("feedAd"));
        assertTrue(visible("feedAd_2"));
        // hideNative's argument picks the feed: 1 hides feedAd, 2 hides feedAd_2, and 0 hides
        // both, even after setFeedShow and setFeedShow2 with true.
        AdManager.hideNative(1);
        assertFalse(visible("feedAd"));
        assertTrue(visible("feedAd_2"));
        AdManager.hideNative(2);
        assertFalse(visible("feedAd_2"));
        AdManager.setFeedShow(true);
        AdManager.setFeedShow2(true);
        AdManager.hideNative(0);
        assertFalse(visible("feedAd"));
        assertFalse(visible("feedAd_2"));
    }

    @Test
    public void feedFailureReachesOnlyACallerThatAskedForIt() throws Exception {
        start(DATA);
        AdCallBack callBack = new AdCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void showAdFail() {
                events.add("feed showAdFail");
            }
        };
        AdManager.showNative(callBack);
        AdManager.showNative2(callBack);
        // Of the two failures fired below, exactly one showAdFail is expected, with feed 2 hidden
        // before they fire.
        AdManager.hideNative(2);
        for (String name : new String[] {"feedAd", "feedAd_2"}) {
            // The listener is reached through HNAd's private field because HNAd fails by itself
            // only on a null or empty slot id.
            Field field = HNAd.class.getDeclaredField("listener");
            field.setAccessible(true);
            ((IHNAdListener) field.get(ad(name))).onAdFailed(new HNAdError("no fill"));
        }
        assertEquals(List.of("init onSuccess AD_1=1", "feed showAdFail"), events);
    }

    @Test
    public void iconFeedFollowsTheCalls() throws Exception {
        start(DATA);
        assertFalse(visible("iconfeedAd"));
        AdManager.showIcon();
        assertTrue(visible("iconfeedAd"));
        AdManager.hideIcon();
        assertFalse(visible("iconfeedAd"));
        AdManager.setInfeedShow(true);
        assertTrue(visible("iconfeedAd"));
    }

    @Test
    public void interstitialWaitsWhileAVideoOrAnInterstitialIsUp() throws Exception {
        start(DATA);
        // Looper clock: at 2 s the video loads have run and the interstitial shows; the call at 3
        // s comes while it is up and is ignored, and it closes at 7 s.
        idle(2);
        AdManager.showInterstitialAd("1000005770");
        idle(1);
        AdManager.showInterstitialAd("1000005770");
        idle(5);
        assertEquals(1, logged("interstitial onAdShow"));
        // The video shows at 8 s and closes at 13 s; the interstitial asked for at 9 s is dropped,
        // not queued, since none shows by 14 s, and the one asked for then shows.
        AdManager.showRewardVideoAd("1000005769", reward("video"));
        idle(1);
        AdManager.showInterstitialAd("1000005770");
        idle(5);
        assertEquals(1, logged("interstitial onAdShow"));
        AdManager.showInterstitialAd("1000005770");
        idle(1);
        assertEquals(2, logged("interstitial onAdShow"));
        idle(5);
    }

    @Test
    public void interstitialWaitsForTheCooldown() throws Exception {
        start(DATA.replace("\"AD_4\":0", "\"AD_4\":1"));
        assertTrue(AdManager.canShowInster2());
        AdManager.showInterstitialAd("1000005770");
        idle(6);
        assertFalse(AdManager.canShowInster2());
        AdManager.showInterstitialAd("1000005770");
        idle(6);
        assertEquals(1, logged("interstitial onAdShow"));
        // Twelve seconds of looper time did not end the cooldown, yet a real one-second sleep is
        // expected to with AD_4 at 1, so the wait is measured by the wall clock.
        Thread.sleep(1000);
        AdManager.showInterstitialAd("1000005770");
        idle(6);
        assertEquals(2, logged("interstitial onAdShow"));
    }

    @Test
    public void autoInterstitialComesAfterTheDelayUnlessStoppedOrPaused() throws Exception {
        start(DATA);
        // Shown at 0 s and closed at 5 s; the auto call at 6 s is expected to show nothing by 45 s
        // and one interstitial by 46 s.
        AdManager.showInterstitialAd("1000005770");
        idle(6);
        AdManager.autoShowInterstitialAd();
        idle(39);
        assertEquals(1, logged("interstitial onAdShow"));
        idle(1);
        assertEquals(2, logged("interstitial onAdShow"));
        idle(6);
        AdManager.autoShowInterstitialAd();
        // After stop, a new auto call followed by onPause still shows nothing in 41 s; only after
        // onResume and a fresh auto call does the third one come.
        AdManager.stopAutoInterstitialAd();
        AdManager.autoShowInterstitialAd();
        AdManager.onPause();
        idle(41);
        assertEquals(2, logged("interstitial onAdShow"));
        AdManager.onResume();
        AdManager.autoShowInterstitialAd();
        idle(41);
        assertEquals(3, logged("interstitial onAdShow"));
    }

    @Test
    public void rewardVideosRewardAWatchedVideoAndLoadOneNotReady() throws Exception {
        start(DATA);
        // At 0 s the videos have not loaded, so showRewardVideoAd2 is expected to call onFail at
        // once, with no idle, and to start a load.
        AdManager.showRewardVideoAd2("1000005773", reward("video2"));
        assertEquals(List.of("init onSuccess AD_1=1", "video2 onFail"), events);
        assertTrue("not ready starts a load", ad("rewardVideoAd_2").isReady());
        idle(2);
        AdManager.showRewardVideoAd("1000005769", reward("video"));
        AdManager.showRewardVideoAd("1000005769", reward("again"));
        idle(6);
        // The ignored call still takes over the callback of the video under way.
        assertEquals(List.of("init onSuccess AD_1=1", "video2 onFail", "again onClose true"), events);
        assertEquals(1, logged("rewardVideo onAdShow"));
        // HNAd clears ready on dismissal, so ready here means AdManager loaded it again after the
        // close.
        assertTrue("reloaded after it closed", ad("rewardVideoAd").isReady());
    }

    @Test
    public void fullVideoIsShownWhenReadyOnlyWithNoVideoUpAndAfterThreeSeconds() throws Exception {
        start(DATA);
        // The video is up from 2 s to 7 s, so the full video asked for at 3 s is not shown; of the
        // calls at 8 s and 13 s exactly one is expected to show.
        idle(2);
        AdManager.showRewardVideoAd("1000005769", reward("video"));
        idle(1);
        AdManager.showFullVideoAd();
        idle(5);
        assertEquals(0, logged("fullVideo onAdShow"));
        AdManager.showFullVideoAd();
        idle(5);
        AdManager.showFullVideoAd();
        idle(5);
        assertEquals(1, logged("fullVideo onAdShow"));
    }

    @Test
    public void fullVideoNotReadyIsLoaded() throws Exception {
        start(DATA);
        AdManager.showFullVideoAd();
        // HNAd.loadAd sets ready before returning, so the load started by the refused show is seen
        // at once.
        assertEquals(1, logged("full video ad is not ready"));
        assertTrue(ad("fullVideoAd").isReady());
    }

    @Test
    public void lastTimeIsTheLastVideoOrInterstitialShown() throws Exception {
        start(DATA);
        idle(2);
        // Video loads at init leave lastTime at 0; showing a full video sets it to a
        // System.currentTimeMillis value taken during the call or the show.
        assertEquals(0, AdManager.getLastTime());
        long before = System.currentTimeMillis();
        AdManager.showFullVideoAd();
        idle(1);
        assertTrue(AdManager.getLastTime() >= before);
        assertTrue(AdManager.getLastTime() <= System.currentTimeMillis());
        idle(5);
    }

    @Test
    public void loginReachesTheLog() {
        AdManager.login(activity);
        idle(1);
        assertEquals(1, logged("login onSuccess "));
    }

    /** Ends a test where the game would end its process. */
    private static class Exit extends SecurityException {
    }

    /** Presses Quit in the quit dialog; the game must end. */
    private void quit() {
        // Kept so finally can put it back; the replacement allows every permission, including
        // setting the old manager again.
        SecurityManager manager = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception that unwinds through the click and idle back
                // into quit, so the test JVM keeps running.
                throw new Exit();
            }
        });
        try {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Six seconds covers a 5 s reward video that may play before the game ends.
            idle(6);
            fail("the game did not end");
        } catch (Exit expected) {
        } finally {
            System.setSecurityManager(manager);
        }
    }

    @Test
    public void exitGameCancelKeepsTheGameAndQuitEndsIt() throws Exception {
        start(DATA);
        AdManager.exitGame(activity);
        idle(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertFalse(activity.isFinishing());
        AdManager.exitGame(activity);
        idle(1);
        quit();
        // The Activity is finishing by the time System.exit is called, and with ads on no reward
        // video is shown first.
        assertTrue(activity.isFinishing());
        assertEquals(0, logged("rewardVideo_2 onAdShow"));
    }

    @Test
    public void exitGameShowsARewardVideoFirstWhenAdsAreOff() throws Exception {
        // With AD_10 at 0 and the videos loaded by 2 s, quitting is expected to show rewardVideo_2
        // before the game ends.
        start(DATA.replace("\"AD_10\":1", "\"AD_10\":0"));
        idle(2);
        AdManager.exitGame(activity);
        idle(1);
        quit();
        assertEquals(1, logged("rewardVideo_2 onAdShow"));
        assertTrue(activity.isFinishing());
    }
}
