/*
 * Names and tags hidden media. A hidden image gets the suffix .22 and any other media gets .11,
 * and the original extension is kept Base64-encoded as the segment before that suffix. Names
 * ending in .temp are treated as an older hidden form, whose real name is the name without its
 * last extension. The class also builds the random 32-byte header that PrefixedInputStream
 * prepends, and it cancels unfinished AsyncTasks.
 */
package com.lanrelor.ngallery.image;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.nio.ByteBuffer;
import java.util.Random;

public class HideFileUtils {

    private static final String TAG = MediaUtils.buildLogTag(HideFileUtils.class);

    public static ByteBuffer createHeaderBuffer() {
        ByteBuffer header = ByteBuffer.allocate(32);
        // Eight random ints of 4 bytes each fill exactly the 32 bytes, and the generator is seeded
        // with the current time in milliseconds.
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < 8; i++) {
            header.putInt(random.nextInt());
        }
        // flip sets the limit to 32 and the position to 0. PrefixedInputStream reads the buffer
        // with absolute get(index), which leaves the position unchanged.
        header.flip();
        return header;
    }

    /**
     * 取消任务。
     *
     * @param task task.
     */
    public static void cancelTask(AsyncTask task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            // Null tasks and finished tasks are ignored; cancel(true) allows the running
            // background work to be interrupted.
            task.cancel(true);
        }
    }


    public static boolean isHiddenFile(String file) {
        return file.endsWith(".22")
            || file.endsWith(".11")
            || isTempFile(file);
    }

    public static boolean isTempFile(String file) {
        // Only this check trims surrounding whitespace; the .22 and .11 checks compare the raw
        // string.
        return file.trim().endsWith(".temp");
    }


    /**
     * 检查文件是否以".22"结尾
     *
     * @param file file.
     * @return boolean.
     */
    public static boolean isVersion22(String file) {
        return file.endsWith(".22");
    }

    /**
     * 检查文件是否以".11"结尾
     *
     * @param file file.
     * @return boolean.
     */
    public static boolean isVersion11(String file) {
        return file.endsWith(".11");
    }

    /**
     * 检查文件是否以".11"结尾，或以 .temp 结尾且原名不是图片
     *
     * @param file file.
     * @return boolean.
     */
    public static boolean isOldVersionFile(String file) {
        if (isVersion11(file)) {
            return true;
        }

        if(isTempFile(file)){

            LogUtils.d("HideMediaUtils", "getOldVerHideMediaRealName(path) = " + FileUtils.getFileNameWithoutExtension(
                file) + "ImageUtils.isImage(getOldVerHideMediaRealName(path))=" + MediaUtils.isImageFileName(
                FileUtils.getFileNameWithoutExtension(file)));
            // A .temp file counts as old-version only when the name left after removing its last
            // extension is not recognised as an image name by MediaUtils.
            boolean isImage = MediaUtils.isImageFileName(FileUtils.getFileNameWithoutExtension(file));

            if(!isImage){
                return true;
            }

        }

        return false;
    }


    /**
     * 老版本的隐藏媒体原名字
     *
     * @param file file.
     * @return String.
     */
    public static String getRealName(String file) {
        return FileUtils.getFileNameWithoutExtension(file);
    }

    public static String encodeFileName(String path) {
        try {
            StringBuilder sb;
            // 判断文件是图片还是视频,并加后缀
            String suffix;
            // The image check on the whole path decides the final suffix, .22 for images and .11
            // otherwise.
            if (MediaUtils.isImageFileName(path)) {
                suffix = ".22";
            } else {
                suffix = ".11";
            }
            // 把扩展名做 Base64 编码
            String filename = Base64.encodeToString(
                    FileUtils.getFileExtension(path).getBytes("utf-8"),Base64.NO_WRAP);
            sb = new StringBuilder(path);
            // Everything from the last dot onward is replaced by a dot, the Base64 form of the
            // extension and the suffix. A path with no dot makes lastIndexOf return -1, so delete
            // throws and the method returns null.
            sb.delete(sb.lastIndexOf("."), sb.length());
            sb.append(".").append(filename).append(suffix);
            return sb.toString();
        } catch (Exception ignored) {

        }
        return null;
    }

    public static String decodeFileName(String file) {

        try {
            if (isTempFile(file)) {
                return FileUtils.getFileNameWithoutExtension(file);
            } else {
                // 加密名字 , 解密名字
                StringBuilder sb = new StringBuilder(file);
                // Reverses encodeFileName: the .22 or .11 suffix is removed, the segment from the
                // next-to-last dot is Base64-decoded as UTF-8 and put back as the extension; any
                // failure is logged and yields null.
                sb.delete(sb.lastIndexOf("."), sb.length());
                int index = sb.lastIndexOf(".");

                String s = sb.substring(index, sb.length());


                String end = new String(Base64.decode(s, Base64.NO_WRAP), "utf-8");
                sb.delete(index, sb.length()).append(".").append(end);
                return sb.toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "decodeFileName " + file, e);
            return null;
        }

    }


}
