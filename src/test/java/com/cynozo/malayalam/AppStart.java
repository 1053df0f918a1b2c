/*
 * Seeds the app's download folder from a directory named by a system property, starts the launcher
 * activity, and dumps the grid's row count and a PNG of the window; it reports rather than
 * asserts. imageFolder and launch are shared with DownloadedGifTest, so both use the same folder
 * and the same way into the app.
 */
package com.cynozo.malayalam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric with the files of -Dimages=DIR downloaded, prints the grid's
 * size and writes the screen to target/screen.png: mvn test -Dtest=AppStart -Dimages=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Builds the external storage path <app_name>/imgfolder; files must go here for the screen to
     * list them.
     */
    static File imageFolder() {
        Context app = RuntimeEnvironment.getApplication();
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/imgfolder");
    }

    /** Starts the launcher activity, as the home screen would. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest, so this follows whichever activity is
        // declared as launcher; with none, getLaunchIntentForPackage gives null and the next line
        // throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Draining the main looper runs work posted during setup, such as ad load callbacks,
        // before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        File folder = imageFolder();
        folder.mkdirs();
        String images = System.getProperty("images");
        if (images != null) {
            // listFiles gives null when the property does not name a directory, and Files.copy
            // throws if a file of that name is already in the folder.
            for (File image : new File(images).listFiles()) {
                Files.copy(image.toPath(), new File(folder, image.getName()).toPath());
            }
        }
        Activity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycler12);
        System.out.println("Grid items (files and ad rows): " + grid.getAdapter().getItemCount());

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup() having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
