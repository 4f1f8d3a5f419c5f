/*
 * Base class for the Robolectric screen tests. Its protected helpers run queued main-looper work
 * after a click, force a RecyclerView to lay out so a row's view exists, read the resource id a
 * drawable came from, poll for background results, and register fake launcher apps. Before each
 * test it adds an external storage directory, and after each it clears the EventBus default
 * instance, the ball and the accessibility service so no state carries over between tests.
 */
package com.pelvelix.szbxf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelix.szbxf.service.MyAccessibilityService;
import com.pelvelix.szbxf.widget.BallView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: a tap that lets the main thread run after it, rows of a list,
 * the resource a picture came from, launcher apps on the device, and waiting for background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper up to this point, which is where posted work
        // takes effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View view) {
        // Work posted by a click listener runs before the next assertion.
        view.performClick();
        idle();
    }

    protected static View row(RecyclerView list, int position) {
        // A detached list has no size, so it is measured and laid out at 1080 by 3000 px to bind
        // its holders. A row outside that area has no holder, and this line then throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int resOf(ImageView view) {
        return resOf(view.getDrawable());
    }

    protected static int resOf(Drawable drawable) {
        // Robolectric records the resource id a drawable was inflated from, so this works only for
        // drawables loaded from resources.
        return shadowOf(drawable).getCreatedFromResId();
    }

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, idling between tries so posted
        // events are delivered. It returns quietly on timeout, so the caller must still assert the
        // result.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Registers a package with a red icon and one activity, pkg.Main, whose filter is
     * MAIN/LAUNCHER, so launcher queries and icon lookups treat it as an installed app.
     */
    protected void installApp(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        pm.setApplicationIcon(pkg, new ColorDrawable(Color.RED));
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    /**
     * The all-files access check reads the first external storage directory.
     */
    @Before
    public void externalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * The bus (bound to this test's main looper), the ball and the accessibility service outlive one test's app: start each test
     * without the last one's.
     */
    @After
    public void forgetStatics() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The name must match BallView's static field exactly, because it is set by reflection.
        ReflectionHelpers.setStaticField(BallView.class, "view", null);
        MyAccessibilityService.service = null;
    }
}
