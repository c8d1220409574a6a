/*
 * Binds a list of AlbumFolder items to album cards, each showing a cover, a title and image and
 * video counts. Taps and long presses go from AlbumViewHolder and its helper listeners to the
 * ItemActionListener. setAlbums only swaps the list and leaves refreshing to the caller, while
 * removeAt deletes one row and animates it. Folders that the gallery config marks as main album or
 * trash get a fixed cover drawable and no more-options icon, and every other folder uses its last
 * file as the cover.
 */
package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.DisplayUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.common.ThemeUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    static final String TAG = MediaUtils.buildLogTag(AlbumAdapter.class);
    /**
     * Untyped list of AlbumFolder objects; it stays null until setAlbums is called, and
     * getItemCount reports zero rows in that case.
     */
    private List albums;
    private Context context;
    private LayoutInflater inflater;
    private ItemActionListener listener;
    /**
     * Primary theme text colour, read once here and applied as an SRC_IN tint to each more-options
     * icon when its holder is created.
     */
    private int tintColor;

    public AlbumAdapter(Context context, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
        this.tintColor = ThemeUtils.getThemeTextColorPrimary(context);
    }

    /**
     * Removes the item from the list passed to setAlbums, so the caller's list changes too, and an
     * index outside the list makes List.remove throw.
     */
    public final void removeAt(int i) {
        this.albums.remove(i);
        notifyItemRemoved(i);
    }

    public final void setAlbums(List albums) {
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return this.albums == null ? 0 : this.albums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AlbumFolder albumFolder = (AlbumFolder) this.albums.get(i);
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        // Elevation is 20 dp converted to pixels for this display, so a density of 3 gives 60 px.
        ViewCompat.setElevation(albumViewHolder.cardView, DisplayUtils.dpToPx(this.context, 20));
        if (GalleryManager.getGalleryConfig().isMainAlbum(albumFolder)) {
            albumViewHolder.moreView.setVisibility(View.GONE);
            albumViewHolder.videoCoverView.setVisibility(View.GONE);
            ImageLoader.loadResource(albumViewHolder.coverView, R.drawable.ic_album_camera_cover);
        } else if (GalleryManager.getGalleryConfig().isTrashFolder(albumFolder)) {
            albumViewHolder.moreView.setVisibility(View.GONE);
            albumViewHolder.videoCoverView.setVisibility(View.GONE);
            ImageLoader.loadResource(albumViewHolder.coverView, R.drawable.ic_album_trash_cover);
        } else {
            albumViewHolder.moreView.setVisibility(View.VISIBLE);
            // The cover is the last file in the folder's list, so with three files it is the one
            // at index 2; the video marker shows only when that file's media type is 2.
            if (albumFolder.getFiles().size() > 0) {
                AlbumFile albumFile = (AlbumFile) albumFolder.getFiles().get(albumFolder.getFiles().size() - 1);
                ImageLoader.loadAlbumFile(albumViewHolder.coverView, albumFile, false, true);
                if (albumFile.getMediaType() == 2) {
                    albumViewHolder.videoCoverView.setVisibility(View.VISIBLE);
                } else {
                    albumViewHolder.videoCoverView.setVisibility(View.GONE);
                }
            } else {
                // An empty folder shows a placeholder, and the marker is hidden so a recycled
                // holder does not keep the previous folder's state.
                albumViewHolder.videoCoverView.setVisibility(View.GONE);
                ImageLoader.loadResource(albumViewHolder.coverView, R.mipmap.ic_empty_album_preview);
            }
        }
        albumViewHolder.titleView.setText(AlbumFolder.getDisplayName(this.context, albumFolder.toFile()));
        // The string gets the image count first and the video count second.
        albumViewHolder.descView.setText(this.context.getString(R.string.text_album_content_desc, new Object[]{Integer.valueOf(albumFolder.getImageCount()), Integer.valueOf(albumFolder.getVideoCount())}));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses one layout, so the view type is ignored; the inflated view is left
        // unattached because RecyclerView attaches it itself.
        AlbumViewHolder albumViewHolder = new AlbumViewHolder(this.inflater.inflate(R.layout.layout_album_item, viewGroup, false), this.listener);
        albumViewHolder.moreView.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_IN);
        return albumViewHolder;
    }
}
