/*
 * Robolectric tests of the ad flows. Ad loads and video playback are posted to the main looper, so
 * each test calls idle() to let them finish, then reads the video outcomes from
 * ShadowPlatformHelper.results.
 */
package com.obnenor.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.obnenor.game.AppActivity;
import com.obnenor.shadows.ShadowPlatformHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity activity;

    @Before
    public void launch() {
        // The ad type, the loaded ad and the results are static and outlive a test, so they are
        // reset before each launch; a test may switch the type to Admob before initPlatform.
        ADHelper.adType = ADHelper.ADType.Toutiao;
        CSJADHelper.mttRewardVideoAd = null;
        ShadowPlatformHelper.results.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void byteDanceVideoPlaysThroughAndReloads() {
        PlatformHelper.initPlatform();
        idle();
        // The SDK logs its configuration at init, and the line ends with the app name it was
        // given.
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").get(0).msg.endsWith("appName=Game"));
        TTRewardVideoAd first = CSJADHelper.mttRewardVideoAd;
        assertNotNull(first);

        PlatformHelper.showVideo();
        // Playing through to the end reports videoADFinished and loads a fresh ad in place of the
        // one shown.
        idle();
        assertEquals(Arrays.asList("videoADFinished"), ShadowPlatformHelper.results);
        assertNotNull(CSJADHelper.mttRewardVideoAd);
        assertNotSame(first, CSJADHelper.mttRewardVideoAd);

        PlatformHelper.showVideo();
        // Closing before idle ends the video ahead of its posted play-through, so it counts as
        // skipped.
        CSJADHelper.mttRewardVideoAd.close();
        idle();
        assertEquals(Arrays.asList("videoADFinished", "videoADSkipped"),
                ShadowPlatformHelper.results);
    }

    @Test
    public void byteDanceVideoFailsWhenNoneLoadedAndStartsALoad() {
        PlatformHelper.initPlatform();
        idle();
        // Clearing the ad mimics having none loaded: showVideo then fails at once, before any
        // idle, and starts a load that idle completes.
        CSJADHelper.mttRewardVideoAd = null;

        PlatformHelper.showVideo();
        assertEquals(Arrays.asList("videoADFailed"), ShadowPlatformHelper.results);
        idle();
        assertNotNull(CSJADHelper.mttRewardVideoAd);
    }

    @Test
    public void admobVideoSkipsFailsAndFinishes() {
        ADHelper.adType = ADHelper.ADType.Admob;
        PlatformHelper.initPlatform();
        idle();

        PlatformHelper.showVideo();
        // Closing during playback gives videoADSkipped; after idle the next ad has loaded, so the
        // third request plays through to videoADFinished.
        MobileAds.getRewardedVideoAdInstance(activity).close();
        // The next ad is still loading.
        PlatformHelper.showVideo();
        idle();
        PlatformHelper.showVideo();
        idle();
        assertEquals(Arrays.asList("videoADSkipped", "videoADFailed", "videoADFinished"),
                ShadowPlatformHelper.results);
    }

    @Test
    public void admobBannerShowsAtTheBottomHidesAndShowsAgain() {
        AdmobHelper.init(activity);
        AdmobHelper.showAdmobBanner();
        // The banner measures zero until its posted load runs, so idle must come before the size
        // checks.
        idle();
        assertEquals(1, AdmobHelper.layout.getChildCount());
        View banner = AdmobHelper.layout.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertTrue(banner.isShown());
        // Bottom vertical gravity and a bottom edge equal to the layout height put the banner at
        // the very bottom.
        assertEquals(Gravity.BOTTOM, AdmobHelper.layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(AdmobHelper.layout.getHeight(), banner.getBottom());
        assertTrue(banner.getHeight() > 0);

        AdmobHelper.removeBanner();
        // Removing only hides the banner: the same view stays the layout's single child and shows
        // again later.
        assertFalse(banner.isShown());

        AdmobHelper.showAdmobBanner();
        assertEquals(1, AdmobHelper.layout.getChildCount());
        assertSame(banner, AdmobHelper.layout.getChildAt(0));
        assertTrue(banner.isShown());
    }

    @Test
    public void admobInterstitialShowsWhenLoadedAndReloadsAfterClose() {
        AdmobHelper.init(activity);
        assertFalse(AdmobHelper.showAdmobInterstitial());
        AdmobHelper.initAdmobInterstitial();
        // Still false right after init, because the load is posted and only lands on idle.
        assertFalse(AdmobHelper.showAdmobInterstitial());
        idle();

        assertTrue(AdmobHelper.showAdmobInterstitial());
        // A shown interstitial is spent, so a second show fails until idle runs its close and the
        // reload after it.
        assertFalse(AdmobHelper.showAdmobInterstitial());
        idle();
        assertTrue(AdmobHelper.showAdmobInterstitial());
    }
}
