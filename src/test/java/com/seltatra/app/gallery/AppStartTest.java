/*
 * Starts MainActivity with a launcher intent, after granting storage permissions, and waits for
 * the album grid to fill. Next it dismisses the first-launch tip, checks the folders the start has
 * created on external storage and the two album titles, and draws the decor view to a PNG. Native
 * graphics mode makes the drawing produce real pixels. The w360dp-h640dp-xhdpi qualifiers fix the
 * size: at xhdpi one dp is two pixels, so the window is expected to be 720 by 1280.
 */
package com.seltatra.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does and saves a picture of its main screen: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startShowsMainAndTrashAlbums() throws Exception {
        // Granted before the activity is built, so the permissions are already held when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View window = activity.getWindow().getDecorView();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Thread.sleep gives real time to work that idling the looper alone does not advance. The
        // loop stops once the adapter reports two items, or after 500 rounds of about 10 ms
        // (roughly five seconds), after which the asserts below report any shortfall.
        for (int i = 0; i < 500 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Moves the looper clock on two seconds so that delayed posts, such as the tip, have run
        // before the decor view is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first-launch tip covers the toolbar: a tap outside it dismisses it, as a user would.
        ViewGroup decor = (ViewGroup) window;
        // The tip is expected to be the last child of the decor view, that is, the view drawn on
        // top.
        View tip = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(tip instanceof TapTargetView);
        ((TapTargetView) tip).dismiss(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        File root = new File(Environment.getExternalStorageDirectory(), "SomeGalleryCN");
        assertTrue(new File(root, "main album").isDirectory());
        assertTrue(new File(root, "Trash").isDirectory());
        assertTrue(new File(root, ".nomedia").exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "export").isDirectory());
        List<String> names = new ArrayList<>();
        // Only the item views the grid has laid out are counted, and they are expected in adapter
        // order: main album first, then trash.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_album_title)).getText().toString());
        }
        assertEquals(2, names.size());
        assertEquals(activity.getString(R.string.display_name_main_album), names.get(0));
        assertEquals(activity.getString(R.string.display_name_trash_album), names.get(1));

        // The bitmap takes the decor view's measured size, so its dimensions follow the qualifiers
        // in the config.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The folder comes from the screenshot.dir system property and defaults to target,
        // relative to the working directory.
        File out = new File(System.getProperty("screenshot.dir", "target"), "app-start.png");
        FileOutputStream stream = new FileOutputStream(out);
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
    }
}
