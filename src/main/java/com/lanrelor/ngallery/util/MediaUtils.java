/*
 * Collects static helpers for media handling: building Uris for files, sniffing image type and
 * orientation through Glide's header parsers, classifying files and media-store Uris, generating
 * timestamped capture paths, ordering albums, styling dialogs and checking arguments. The two
 * header-parsing methods share one pattern: mark a markable stream once, let each parser read from
 * the mark, and reset after every attempt so that the next parser sees the same bytes. Album
 * ordering relies on GalleryManager's configuration to pick out the main and trash albums.
 */
package com.lanrelor.ngallery.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.provider.CameraFileProvider;
import com.lanrelor.ngallery.ui.widget.decoration.GridItemDecoration;
import com.lanrelor.ngallery.ui.widget.decoration.GridSpacingDecoration;
import com.lanrelor.ngallery.ui.widget.decoration.ListItemDecoration;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;
import com.seltatra.hider.vault.guard.VaultCallback;
import com.seltatra.hider.vault.guard.VaultStore;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MediaUtils {
    /**
     * Read limit for mark, 5242880 = 5 × 1024 × 1024 bytes, so a parser may read up to 5 MiB of
     * header and reset can still rewind.
     */
    private static final int MARK_POSITION = 5242880;
    /**
     * Upper bounds checked by isValidSize.
     */
    private static final int MAX_IMAGE_WIDTH = 512;
    private static final int MAX_IMAGE_HEIGHT = 384;

    public static VaultCallback sVaultManager;
    public static VaultStore sVaultStore;

    @NonNull
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return CameraFileProvider.getUriForFile(context, CameraFileProvider.getAuthority(context), file);
        }
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is,
                                           ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Parsers need mark and reset, so a stream lacking them is wrapped in Glide's
        // RecyclableBufferedInputStream, backed by the pooled byte arrays.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(MARK_POSITION);
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Reset runs even when a parser throws, so every parser reads from the mark, and
                // the stream is rewound before any exception leaves the method.
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static GridSpacingDecoration createItemDecoration(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int spacing = DisplayUtils.dpToPx(context, 6);
            return new GridItemDecoration(spacing, spacing);
        } else {
            int spacing = DisplayUtils.dpToPx(context, 2);
            return new ListItemDecoration(spacing, spacing);
        }
    }

    /**
     * Hex-encodes the MD5 digest of the string's default-charset bytes. Negative bytes get 256
     * added to fall in 0 to 255, and values under 16 get a leading zero, so -1 becomes "ff", 10
     * becomes "0a", and the result has 32 characters. If the digest fails, the decimal
     * String.hashCode is returned instead, which may start with a minus sign.
     */
    private static String md5(String filePath) {
        StringBuilder md5StrBuff = new StringBuilder();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(filePath.getBytes());
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i];
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(b));
            }
        } catch (Exception e) {
            return Integer.toString(filePath.hashCode());
        }
        return md5StrBuff.toString();
    }

    /**
     * Equal source strings give the same file name under parentDir.
     */
    public static File getHashedFile(File parentDir, String source) {
        String filePath = md5(source);
        return new File(parentDir, filePath);
    }

    @NonNull
    public static Object requireNonNull(Object object, String errorMessage) {
        if (object == null) {
            throw new NullPointerException(errorMessage);
        }
        return object;
    }

    /**
     * A media-authority content Uri counts as an image whenever none of its path segments equals
     * "video".
     */
    public static boolean isImageUri(Uri uri) {
        return isMediaStoreUri(uri) && !hasVideoSegment(uri);
    }

    public static boolean isVideoUri(Uri uri) {
        return isMediaStoreUri(uri) && hasVideoSegment(uri);
    }

    private static boolean hasVideoSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.contains("video");
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    public static boolean isImageFile(File file) {
        return file != null && isImageFileName(file.getPath());
    }

    /**
     * Compares the upper-cased name against six extensions; Locale.ROOT keeps the case mapping
     * independent of the device language. A null name throws NullPointerException.
     */
    public static boolean isImageFileName(String fileName) {
        final String tempName = fileName.toUpperCase(Locale.ROOT);
        if (tempName.endsWith(".PNG")
                || tempName.endsWith(".JPG")
                || tempName.endsWith(".JPEG")
                || tempName.endsWith(".BMP")
                || tempName.endsWith(".GIF")
                || tempName.endsWith(".WEBP")) {
            return true;
        }
        return false;
    }

    @NonNull
    public static String createDefaultImagePath() {
        File parentDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return generateFilePath(parentDir, ".jpg");
    }

    @NonNull
    public static String createImagePath(File parentDir) {
        return generateFilePath(parentDir, ".jpg");
    }

    @NonNull
    public static String createDefaultVideoPath() {
        File parentDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        return generateFilePath(parentDir, ".mp4");
    }

    @NonNull
    public static String createVideoPath(File parentDir) {
        return generateFilePath(parentDir, ".mp4");
    }

    @NonNull
    private static String generateFilePath(File parentDir, String extension) {
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        String format = "yyyyMMdd_HHmmssSSS";
        String fileName =
                new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(System.currentTimeMillis()))
                        + extension;
        File out = new File(parentDir, fileName);
        return out.getAbsolutePath();
    }

    public static String buildLogTag(Class<?> clazz) {
        return "d0d-" + clazz.getSimpleName();
    }

    @NonNull
    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return string;
    }

    @NonNull
    public static Collection checkCollectionNotEmpty(Collection collection) {
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        return collection;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Puts the main album first, the other albums sorted by name ignoring case, and the trash
     * album last, so [Trash, b, Main, A] becomes [Main, A, b, Trash]. The main-album test runs
     * first, so a folder that matches both is treated as main, and if several folders match one
     * role, only the last is kept. If either built-in album is missing, IllegalStateException is
     * thrown.
     */
    public static List sortAlbums(List<AlbumFolder> source) {
        AlbumFolder mainFolder = null;
        AlbumFolder trashFolder = null;
        List others = new ArrayList<>();
        for (AlbumFolder folder : source) {
            if (GalleryManager.getGalleryConfig().isMainAlbum(folder)) {
                mainFolder = folder;
            } else if (GalleryManager.getGalleryConfig().isTrashFolder(folder)) {
                trashFolder = folder;
            } else {
                others.add(folder);
            }
        }
        if (mainFolder == null || trashFolder == null) {
            throw new IllegalStateException("mainAlbum:" + mainFolder + " trashAlbum:" + trashFolder + " both build-in albums can not be null");
        }
        List list = new ArrayList<>();
        list.add(mainFolder);
        Collections.sort(others, new AlbumFolderNameComparator());
        list.addAll(others);
        list.add(trashFolder);
        return list;
    }

    /**
     * Only has an effect once the dialog is shown, since AlertDialog creates its buttons then;
     * before that getButton returns null, and absent buttons are skipped. Clearing the
     * transformation method drops any text transformation, such as all-caps, so labels show as
     * written. The positive button gets the enabled color, the negative and neutral buttons the
     * disabled one, and the title the primary dark color.
     */
    public static void tintDialogButtons(Context context, AlertDialog dialog) {
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTransformationMethod(null);
            int color = ContextCompat.getColor(context, R.color.dialog_enable_text_color);
            positiveButton.setTextColor(color);
        }
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTransformationMethod(null);
            int color = ContextCompat.getColor(context, R.color.dialog_disable_text_color);
            negativeButton.setTextColor(color);
        }
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setTransformationMethod(null);
            int color = ContextCompat.getColor(context, R.color.dialog_disable_text_color);
            neutralButton.setTextColor(color);
        }
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.alertTitle);
        if (title != null) {
            int color = ContextCompat.getColor(context, R.color.gallery_colorPrimaryDark);
            title.setTextColor(color);
        }
    }

    /**
     * Closes each non-null argument in order; an IOException is printed and the loop goes on with
     * the rest, while other exceptions propagate.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * From API 16, postOnAnimation runs the action on the next animation frame; older versions
     * wait 16 ms, about one frame at 60 frames per second.
     */
    public static void postOnNextFrame(final View view, final Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(action);
        } else {
            view.postDelayed(action, 16);
        }
    }

    /**
     * Integer.MIN_VALUE in either dimension is rejected; otherwise width must be at most 512 and
     * height at most 384, so 512×384 passes and 513×100 fails.
     */
    public final static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE
                && width <= MAX_IMAGE_WIDTH
                && height != Integer.MIN_VALUE
                && height <= MAX_IMAGE_HEIGHT;
    }

    /**
     * Uses the same mark-and-reset walk as getImageType; -1 means no orientation was found, both
     * for a null stream and when every parser answers -1.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is,
                                          ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(MARK_POSITION);
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }
        return -1;
    }
}
