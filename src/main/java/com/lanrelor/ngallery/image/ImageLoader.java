package com.lanrelor.ngallery.image;

import android.arch.lifecycle.w;
import android.net.Uri;
import android.widget.ImageView;

import com.a.a.c.b.v;
import com.a.a.e_2;
import com.a.a.g.b_2;
import com.lanrelor.ngallery.media.glide.loader.EncryptedFileModel;
import com.lanrelor.ngallery.media.glide.loader.FileRequestModel;
import com.lanrelor.ngallery.media.glide.loader.ImageRequestBuilder;
import com.lanrelor.ngallery.media.glide.loader.ImageRequestManager;
import com.lanrelor.ngallery.model.AlbumFile;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;

public class ImageLoader {

    private static final String TAG = w.b(ImageLoader.class);

    /**
     * 加载本地资源
     */
    public static void loadResource(ImageView iv, int id) {

        b_2 options = new b_2();
        options = options.e();
        options = options.b(v.a);

        iv.setTag(R.id.glide_tag_id, id);

        ((ImageRequestManager) e_2.b(iv.getContext()))
                .b(id)
                .b(options)
                .a(iv);
    }

    public static void loadAlbumFile(ImageView iv, AlbumFile albumFile, boolean fitCenter,
            boolean autoRotate) {
        switch (albumFile.getMediaType()) {
            case 1:

                if (albumFile.isEncrypted()) {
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

        b_2 options = new b_2();
        w.a(TAG, "loadImage: path = " + url);
        if(fitCenter){
            options = options.g();
        }else{
            options = options.e();
        }
        options = options.b(v.a);
        options = options.b(true);
        iv.setTag(R.id.glide_tag_id, url);
        ((ImageRequestManager) e_2.b(iv.getContext()))
                .b(url)
                .b(options)
                .a(iv);
    }

    public static void loadVideo(ImageView iv, String url,boolean fitCenter) {

        b_2 options = new b_2();
        w.a(TAG, "loadVideo: path = " + url);
        if(fitCenter){
            options = options.g();
        }else{
            options = options.e();
        }
        options = options.b(v.a);
        iv.setTag(R.id.glide_tag_id, url);

        Uri thumbUri = Uri.fromFile(new File(url));

        e_2.b(iv.getContext())
                .a(thumbUri)
                .a(options)
                .a(iv);
    }



    private static void loadEncryptImage(ImageView iv, String path,boolean fitCenter, float angel) {

        b_2 options = new b_2();

        w.a(TAG, "loadEncryptImage: path = " + path + " ftcenter:"+fitCenter);

        if(fitCenter){
            options = options.g();
        }else{
            options = options.e();
        }

        EncryptedFileModel model = new EncryptedFileModel(path);
        iv.setTag(R.id.glide_tag_id, path);

        ImageRequestBuilder imageRequestBuilder = ((ImageRequestManager) e_2.b(iv.getContext()))
                .b(model)
                .b(options);
        if (angel > 0) {
            imageRequestBuilder.a(new RotateTransformation(angel));
        }
        imageRequestBuilder.a(iv);
    }

    /**
     * 加载加密视频
     *
     * @param iv iv.
     * @param videoPath videoPath
     */
    private static void loadEncryptVideo(ImageView iv, String videoPath,boolean fitCenter) {

        b_2 options = new b_2();
        w.a(TAG, "loadEncryptImage: path = " + videoPath);

        if(fitCenter){
            options = options.g();
        }else{
            options = options.e();
        }

        FileRequestModel model = new FileRequestModel(videoPath);
        iv.setTag(R.id.glide_tag_id, videoPath);

        e_2.b(iv.getContext())
                .d()
                .a(model)
                .a(options)
                .a(iv);
    }
}
