/*
 * Sends every thumbnail and preview load through Glide. loadAlbumFile chooses image or video by
 * media type, and plain or hidden by isEncrypted. Each loader then sets fit-center or center-crop
 * and records the path or resource id under glide_tag_id on the ImageView. Hidden images go
 * through the app's ImageRequestManager with an EncryptedFileModel and an optional
 * RotateTransformation. Hidden videos load a FileRequestModel as a bitmap through the plain Glide
 * request.
 */
package com.lanrelor.ngallery.image;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanrelor.ngallery.media.glide.loader.EncryptedFileModel;
import com.lanrelor.ngallery.media.glide.loader.FileRequestModel;
import com.lanrelor.ngallery.media.glide.loader.ImageRequestBuilder;
import com.lanrelor.ngallery.media.glide.loader.ImageRequestManager;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;

public class ImageLoader {

    private static final String TAG = MediaUtils.buildLogTag(ImageLoader.class);

    /**
     * 加载本地资源
     */
    public static void loadResource(ImageView iv, int id) {

        RequestOptions options = new RequestOptions();
        options = options.centerCrop();
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);

        iv.setTag(R.id.glide_tag_id, id);

        ((ImageRequestManager) Glide.with(iv.getContext()))
                .load(id)
                .apply(options)
                .into(iv);
    }

    public static void loadAlbumFile(ImageView iv, AlbumFile albumFile, boolean fitCenter,
            boolean autoRotate) {
        // Media type 1 is handled as an image and 2 as a video; any other value loads nothing and
        // leaves the view as it was.
        switch (albumFile.getMediaType()) {
            case 1:

                if (albumFile.isEncrypted()) {
                    // getType() is used as a count of quarter turns, so type 1 gives 90 degrees
                    // and type 3 gives 270; with autoRotate off the angle is 0.
                    float angel = autoRotate ? albumFile.getType() * 90 : 0f;
                    loadEncryptImage(iv, albumFile.getPath(), fitCenter, angel);

                } else {
                    loadImage(iv, albumFile.getPath(), fitCenter);
                }

                break;
            case 2:
                if (albumFile.isEncrypted()) {
                    loadEncryptVideo(iv, albumFile.getPath(), fitCenter);

                } else {
                    loadVideo(iv, albumFile.getPath(), fitCenter);
                }
                break;
        }
    }

    /**
     * 根据类型加载网络、本地图片。
     *
     * @param iv iv.
     * @param url url可以是本地路径。
     */
    public static void loadImage(ImageView iv, String url,boolean fitCenter) {

        RequestOptions options = new RequestOptions();
        LogUtils.d(TAG, "loadImage: path = " + url);
        if(fitCenter){
            options = options.fitCenter();
        }else{
            options = options.centerCrop();
        }
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Plain images skip the memory cache but keep the disk cache; the hidden-file loaders set
        // no cache options, so Glide defaults apply to them.
        options = options.skipMemoryCache(true);
        iv.setTag(R.id.glide_tag_id, url);
        ((ImageRequestManager) Glide.with(iv.getContext()))
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadVideo(ImageView iv, String url,boolean fitCenter) {

        RequestOptions options = new RequestOptions();
        LogUtils.d(TAG, "loadVideo: path = " + url);
        if(fitCenter){
            options = options.fitCenter();
        }else{
            options = options.centerCrop();
        }
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        iv.setTag(R.id.glide_tag_id, url);

        // The path is passed as a file Uri, whereas loadImage hands Glide the raw string.
        Uri thumbUri = Uri.fromFile(new File(url));

        Glide.with(iv.getContext())
                .load(thumbUri)
                .apply(options)
                .into(iv);
    }



    private static void loadEncryptImage(ImageView iv, String path,boolean fitCenter, float angel) {

        RequestOptions options = new RequestOptions();

        LogUtils.d(TAG, "loadEncryptImage: path = " + path + " ftcenter:"+fitCenter);

        if(fitCenter){
            options = options.fitCenter();
        }else{
            options = options.centerCrop();
        }

        EncryptedFileModel model = new EncryptedFileModel(path);
        iv.setTag(R.id.glide_tag_id, path);

        ImageRequestBuilder imageRequestBuilder = ((ImageRequestManager) Glide.with(iv.getContext()))
                .load(model)
                .apply(options);
        // Only a positive angle adds a transformation, so unrotated images keep a plain request.
        if (angel > 0) {
            imageRequestBuilder.transform(new RotateTransformation(angel));
        }
        imageRequestBuilder.into(iv);
    }

    /**
     * 加载加密视频
     *
     * @param iv iv.
     * @param videoPath videoPath
     */
    private static void loadEncryptVideo(ImageView iv, String videoPath,boolean fitCenter) {

        RequestOptions options = new RequestOptions();
        LogUtils.d(TAG, "loadEncryptImage: path = " + videoPath);

        if(fitCenter){
            options = options.fitCenter();
        }else{
            options = options.centerCrop();
        }

        FileRequestModel model = new FileRequestModel(videoPath);
        iv.setTag(R.id.glide_tag_id, videoPath);

        // asBitmap makes this request produce a single Bitmap for the hidden video's model.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(model)
                .apply(options)
                .into(iv);
    }
}
