/*
 * ViewPager adapter whose pages are built on demand from the shared items list and torn down again
 * by the pager. instantiateItem returns the page view itself as its key, which is why
 * isViewFromObject compares by identity and destroyItem can cast the object back to a View.
 */
package com.lanrelor.ngallery.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.ui.widget.photoview.CustomTagedImageView;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

/**
 * One page per album file: the image, or for a video (media type 2) its frame under a play
 * button. A tap on a page goes to the listener with the page's position.
 */
final class PreviewPagerAdapter extends PagerAdapter {
    /**
     * The list is raw and is read live. Every element must be an AlbumFile, because
     * instantiateItem casts it. getCount follows the list's current size.
     */
    private List items;
    private ItemActionListener listener;

    PreviewPagerAdapter(List items, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The video layout's root must be a CustomTagedImageView and the image layout's root an
        // ImageView, or the casts below throw ClassCastException.
        AlbumFile file = (AlbumFile) items.get(position);
        boolean video = file.getMediaType() == 2;
        // The page is inflated without attaching it and is then added explicitly, so the same view
        // can be returned as the page key.
        View page = LayoutInflater.from(container.getContext()).inflate(
                video ? R.layout.layout_preview_video : R.layout.layout_preview_image, container, false);
        ImageView imageView = video ? ((CustomTagedImageView) page).getImageView() : (ImageView) page;
        ImageLoader.loadAlbumFile(imageView, file, true, true);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the page was created, not looked up again
                // at click time.
                listener.onItemClick(view, position);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
