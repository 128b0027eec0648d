/*
 * Gets the launch intent for the package from the package manager and resolves the class it names.
 * It builds that activity through Robolectric's full setup, then draws the window's decor view
 * into an ARGB bitmap of the same size and compresses it to PNG.
 */
package com.zenmeza.ycphotomasico;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.FileOutputStream;

// The start, skipped by surefire's default patterns: launches the manifest's launcher activity and
// writes a screenshot of its window to target/screenshot.png.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        View view = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this step relies on setup() having laid
        // out the window.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
