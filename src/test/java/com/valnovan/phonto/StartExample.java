/*
 * Renders the launcher screen to PNG files in a fixed window size, one shot before and one after
 * the navigation drawer opens. The activity class is read from the manifest's launch intent, so it
 * follows whatever the manifest names, but it is then cast to PhontoActivity to reach its drawer.
 * Each capture draws the decor view into a bitmap of the view's laid-out size. The main looper is
 * idled before each capture so posted work has run first.
 */
package com.valnovan.phonto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example, not one of the tests: starts the launcher activity that the manifest names,
 * opens its drawer and writes the window to target/start.png and target/start-drawer.png.
 * Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Resolves the manifest's launcher entry; the class name is then loaded by reflection and
        // must be an Activity subclass.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast throws ClassCastException if the manifest's launcher is not PhontoActivity.
        PhontoActivity activity = (PhontoActivity) Robolectric.buildActivity(activityClass, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        write(activity.getWindow().getDecorView(), "target/start.png");
        // Passing false opens the drawer without animation, so the second capture does not have to
        // wait for a transition.
        activity.drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        write(activity.getWindow().getDecorView(), "target/start-drawer.png");
    }

    private static void write(View view, String path) throws Exception {
        // The size comes from layout under the Config qualifiers: 411dp at xxhdpi (3×) is about
        // 1233 px wide.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target folder must exist
        // there or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + new File(path).getAbsolutePath());
    }
}
