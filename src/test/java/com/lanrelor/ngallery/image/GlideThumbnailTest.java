/*
 * Robolectric tests that run ImageLoader.loadAlbumFile on encrypted files. hide encrypts plain
 * bytes with FileEncryptor under a given name, and load sets the result into a 48×32 ImageView,
 * then pumps the main looper until a drawable appears. The image test checks that a PNG decodes at
 * its own size and color. The video test checks that the frame retriever is handed the file's own
 * bytes rather than the encrypted file from its start. NATIVE graphics mode makes bitmaps hold
 * real pixels, so PNG compression, decoding and getPixel all work.
 */
package com.lanrelor.ngallery.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.model.AlbumFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Thumbnails of hidden files through ImageLoader and the loaders registered with Glide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideThumbnailTest {
    /**
     * The application context supplies the cache directory for the files and the context for the
     * ImageView.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Glide is a process-wide singleton and DataSource keeps static transforms, so both are
        // reset to keep one test from affecting the next.
        Glide.tearDown();
        DataSource.reset();
    }

    @Test
    public void hiddenImageDecodesPastHeaderAtOriginalSize() throws Exception {
        // A solid red 48×32 image: any pixel, the size and the color show whether decoding started
        // at the right byte.
        Bitmap picture = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);

        // Media type 1 takes the image path in the loader. The hidden name is used as it stands.
        BitmapDrawable drawable = load(hide(png.toByteArray(), "pic.cG5n.22"), 1);
        assertEquals(48, drawable.getBitmap().getWidth());
        assertEquals(32, drawable.getBitmap().getHeight());
        // Pixel (24, 16) is the center of the 48×32 bitmap.
        assertEquals(Color.RED, drawable.getBitmap().getPixel(24, 16));
    }

    @Test
    public void hiddenVideoLoaderHandsOnBytesPastHeader() throws Exception {
        // Plain text stands in for the video's bytes, so the shadow retriever can key its frame by
        // the same text.
        byte[] video = "the video's own bytes".getBytes("UTF-8");
        // The retriever's source is named by the bytes found at the offset it is given.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                FileChannel channel = new FileInputStream(fd).getChannel();
                // Reads from the given offset to the end of the file, so the resulting text
                // matches only when the offset points where the video's bytes begin.
                ByteBuffer buffer = ByteBuffer.allocate((int) (channel.size() - offset));
                channel.read(buffer, offset);
                return new String(buffer.array(), "UTF-8");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Bitmap frame = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // The blue frame is registered under the video's own text, so it is returned only if the
        // retriever opens the right bytes.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(new String(video, "UTF-8")), -1, frame);

        // Media type 2 takes the video path in the loader.
        BitmapDrawable drawable = load(hide(video, "clip.bXA0.11"), 2);
        assertEquals(Color.BLUE, drawable.getBitmap().getPixel(24, 16));
    }

    private File hide(byte[] bytes, String hiddenName) throws Exception {
        File plain = new File(context.getCacheDir(), "plain");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            out.write(bytes);
        }
        File hidden = new File(context.getCacheDir(), hiddenName);
        FileEncryptor.encryptFromTo(plain.getPath(), hidden.getPath());
        // Encryption must add exactly 32 bytes, so a file that was not processed fails here rather
        // than in the load.
        assertEquals(bytes.length + 32, hidden.length());
        return hidden;
    }

    private BitmapDrawable load(File hidden, int mediaType) throws InterruptedException {
        AlbumFile file = new AlbumFile();
        file.setPath(hidden.getPath());
        file.setMediaType(mediaType);
        // The encrypted flag, together with the path and media type, is what sends the load
        // through the hidden-file loaders.
        file.setEncrypted(true);
        ImageView view = new ImageView(context);
        // Fixed 48×32 layout params give the view a size matching the source bitmaps.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 32));
        ImageLoader.loadAlbumFile(view, file, true, false);
        // Waits up to 300 rounds of 10 ms, about 3 seconds, running queued main-thread work each
        // time, because loading completes asynchronously.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
        return (BitmapDrawable) view.getDrawable();
    }
}
