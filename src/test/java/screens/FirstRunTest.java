/*
 * Drives the app from its launcher intent under Robolectric with the main looper paused, so time
 * only moves through explicit host.idle calls. setUp makes a fresh Host and registers lifecycle
 * callbacks that append each created activity's class to created. count reads that list to prove a
 * screen was opened exactly once. launch starts the launcher intent and idles 3000 ms before any
 * assertion. Preferences written along the way (app_version, lookCount, PhoneState, banAd) are
 * what the later assertions read, and acceptedBefore writes them directly to stand for an earlier
 * first run.
 */
package screens;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.MainActivity;
import com.belnorex.dictionaries.activity.SplashActivity;
import com.belnorex.dictionaries.activity.SplashAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.helper.AdHelper;
import app.util.AgreementSpan;
import app.util.AppUtils;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First run from the launcher (notice, refuse path, permissions, free count, ads, main screen once),
 * the second launch, and the splash ad on return from the background (700 ms and "banAd" rules).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FirstRunTest {
    private Host host;
    /** Activities created, in order, as the app's lifecycle callbacks see them. */
    private final List<Class<?>> created = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Registered on the application rather than on one activity, so activities that other
        // activities start are recorded too; only creation is tracked, and the other callbacks do
        // nothing.
        host.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a.getClass()); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    private Activity launch() throws Exception {
        Activity splash = host.start(host.launcherIntent());
        // Under the paused looper, delayed splash steps run only while idling; 3000 ms lets the
        // notice or the next screen settle before the caller asserts.
        host.idle(3000);
        return splash;
    }

    private boolean shown(String id) {
        View view = Host.view(host.top(), id);
        // A view that exists but is hidden, or sits under a hidden parent, counts as not shown,
        // and a null lookup gives false instead of failing.
        return view != null && view.isShown();
    }

    private int count(Class<?> cls) {
        // Matches by exact class identity, so a subclass is not counted; with created =
        // [SplashActivity, MainActivity], count(MainActivity.class) is 1.
        int n = 0;
        for (Class<?> c : created) {
            n += c == cls ? 1 : 0;
        }
        return n;
    }

    @Test
    public void firstRunAcceptSeedsCountStartsAdsAndOpensMainOnce() throws Exception {
        launch();
        assertTrue(host.top() instanceof SplashActivity);
        assertTrue(shown("tvKnow"));
        // The notice text must carry exactly two AgreementSpan links, and the first has urlType 1;
        // clicking it must start an ACTION_VIEW intent, which is read from the shadow
        // application's queue of started activities.
        Spanned text = (Spanned) ((TextView) Host.view(host.top(), "tv_content")).getText();
        AgreementSpan[] links = text.getSpans(0, text.length(), AgreementSpan.class);
        assertEquals(2, links.length);
        assertEquals(1, links[0].urlType);
        links[0].onClick(Host.view(host.top(), "tv_content"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.app).getNextStartedActivity().getAction());

        // Neither back nor a touch on the mask outside the content leaves the notice.
        host.act("back");
        // The last child of the decor view is taken as the overlay, and its first child as the
        // mask that a touch outside the content would hit.
        ViewGroup decor = (ViewGroup) host.top().getWindow().getDecorView();
        ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0).performClick();
        // Idling 500 ms lets any posted dismissal run before checking that the notice is still
        // shown.
        host.idle(500);
        assertTrue(shown("tvKnow"));

        // Kept before accepting, because host.top() becomes MainActivity afterwards and the
        // permission request has to be read from the splash's own shadow.
        Activity splash = host.top();
        host.act("tvKnow");
        host.idle(3000);
        // Checks the exact request code the splash passes to its permission request.
        assertEquals(1315, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertTrue(host.top() instanceof MainActivity);
        // One MainActivity creation only; lookCount 1 is the free count seeded on accept;
        // PhoneState is true because permissions were granted; app_version marks this version as
        // accepted.
        assertEquals(1, count(MainActivity.class));
        assertEquals(1, PreferenceUtil.getInt("lookCount", 0));
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertEquals(AdHelper.getAppVersionName(), PreferenceUtil.getString("app_version", ""));
    }

    @Test
    public void refuseTwiceClosesAndAsksAgainThenAcceptGoesOnWithPermissionsDenied() throws Exception {
        // Every permission request is denied from here on, which is what later sets PhoneState to
        // false.
        host.grantPermissions = false;
        launch();
        host.act("tvRefuse");
        host.idle(500);
        assertTrue(shown("tvKnow"));
        // The first refusal keeps the notice open but changes the refuse button's label; the
        // second refusal empties the host's activity stack.
        assertEquals("退出应用", ((TextView) Host.view(host.top(), "tvRefuse")).getText().toString());
        host.act("tvRefuse");
        host.idle(500);
        assertTrue(host.stack.isEmpty());
        // app_version stays empty, which is why the next launch shows the notice again.
        assertEquals("", PreferenceUtil.getString("app_version", ""));

        // Nothing was accepted, so the next launch asks again; accepting on the second notice goes on
        // even when every permission is denied, without analytics' phone state.
        launch();
        // Refuse and accept are tapped with no idle between them, and accepting still carries on
        // to the main screen.
        host.act("tvRefuse");
        host.act("tvKnow");
        host.idle(3000);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, count(MainActivity.class));
        assertEquals(1, PreferenceUtil.getInt("lookCount", 0));
        assertFalse(PreferenceUtil.getBoolean("PhoneState", false));
    }

    /** The state a first run leaves: the notice accepted for this version, the free count given and spent. */
    private void acceptedBefore() {
        PreferenceUtil.put("app_version", AdHelper.getAppVersionName());
        PreferenceUtil.put("isGiveFreeCount", true);
        PreferenceUtil.put("lookCount", 0);
    }

    @Test
    public void secondLaunchGoesStraightToMainWithoutSeedingAgain() throws Exception {
        // With app_version matching the current version, the splash skips the notice, so no
        // permission is requested and nothing is seeded. lookCount stays at the 0 written by
        // acceptedBefore; the -1 default would show if the key had been removed.
        acceptedBefore();
        Activity splash = launch();
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, count(MainActivity.class));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(0, PreferenceUtil.getInt("lookCount", -1));
    }

    @Test
    public void returnFromBackgroundShowsSplashAdAfter700msUnlessBanned() throws Exception {
        // The first launch stays on the notice, and going home for 1000 ms from there creates no
        // SplashAdActivity.
        launch();
        // Over the splash screen itself no ad is shown.
        host.act("home:1000");
        host.idle(500);
        assertEquals(0, count(SplashAdActivity.class));

        host.act("tvKnow");
        host.idle(3000);
        assertTrue(host.top() instanceof MainActivity);
        // A 200 ms absence is below the 700 ms threshold, so no ad is shown.
        host.act("home:200");
        host.idle(500);
        assertEquals(0, count(SplashAdActivity.class));

        // A 1000 ms absence passes the threshold, so one SplashAdActivity is created.
        host.act("home:1000");
        host.idle(1000);
        assertEquals(1, count(SplashAdActivity.class));
        // No splash ad fills, so it goes back to the main screen.
        assertTrue(host.top() instanceof MainActivity);

        // After closeAd, the next 1000 ms return adds no ad, and banAd then reads false against a
        // default of true. The return after that brings the count to 2, so the ban covers only one
        // return.
        AppUtils.closeAd(host.top());
        host.act("home:1000");
        host.idle(1000);
        assertEquals(1, count(SplashAdActivity.class));
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
        host.act("home:1000");
        host.idle(1000);
        assertEquals(2, count(SplashAdActivity.class));
    }
}
