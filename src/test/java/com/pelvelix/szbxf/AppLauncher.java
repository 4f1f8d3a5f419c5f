/*
 * Starts the app the way a launcher would and saves a picture of its first window. It asks the
 * package manager for this package's MAIN/LAUNCHER activities, builds the first one with that same
 * intent, and draws its decor view into an ARGB bitmap that it writes out as a PNG.
 */
package com.pelvelix.szbxf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * Plays the Android host: finds the manifest's launcher entry, starts the app through it as a tap
 * on its icon would, and saves what the window shows as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher activity; if none is declared, get(0) throws and the test
        // fails.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent start = launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        // The class is loaded by its manifest name, so the test names no activity class directly.
        Activity activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), start).setup().get();
        View decor = activity.getWindow().getDecorView();
        // setup has laid out the window, so the decor view has a size; a width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the directory the tests run in. NATIVE graphics mode makes the
        // drawing produce real pixels.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(activity.getWindow());
        System.out.println("App started; its window is in " + png.getAbsolutePath());
    }
}
