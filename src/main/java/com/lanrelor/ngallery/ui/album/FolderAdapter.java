/*
 * Lists album folders with an optional header view at position 0. Each folder row shows a name,
 * image and video counts, and the cover from its last file, plus an overlay icon for the main
 * album or trash folder unless disableOverlay was called. Setting the folders or the header
 * refreshes every row, and when a header is present, adapter positions are one higher than folder
 * indexes.
 */
package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {
    private static final String TAG = MediaUtils.buildLogTag(FolderAdapter.class);
    private List folders;
    private LayoutInflater inflater;
    private Context context;
    private ItemActionListener listener;
    /**
     * Defaults to true, and disableOverlay turns it off; there is no call here that turns it back
     * on.
     */
    private boolean overlayEnabled = true;
    /**
     * If set, it becomes row 0 and is wrapped by a HeaderViewHolder.
     */
    private View headerView;

    public FolderAdapter(Context context, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
    }

    public final void disableOverlay() {
        this.overlayEnabled = false;
    }

    public final void setHeaderView(View view) {
        this.headerView = view;
        notifyDataSetChanged();
    }

    public final void setFolders(List folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Row count by case: folders and header give size + 1, folders only give size, header only
        // gives 1, and neither gives 0.
        if (this.folders != null && this.headerView != null) {
            LogUtils.d(TAG, "getItemCount= " + this.folders.size());
            return this.folders.size() + 1;
        } else if (this.folders != null && this.headerView == null) {
            return this.folders.size();
        } else {
            if (this.folders == null && this.headerView != null) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Only position 0 with a header present is type 3, and every other row is a folder row of
        // type 1.
        if (i != 0 || this.headerView == null) {
            return 1;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The header view is already complete, so there is nothing to bind for it.
        if (!(viewHolder instanceof HeaderViewHolder)) {
            if (this.headerView != null) {
                // Removes the header offset, so adapter position 1 reads folder index 0.
                i--;
            }
            AlbumFolder albumFolder = (AlbumFolder) this.folders.get(i);
            FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
            folderViewHolder.statView.setText(this.context.getString(R.string.text_album_content_desc, new Object[]{Integer.valueOf(albumFolder.getImageCount()), Integer.valueOf(albumFolder.getVideoCount())}));
            folderViewHolder.nameView.setText(AlbumFolder.getDisplayName(this.context, albumFolder.toFile()));
            LogUtils.d(TAG, "onBindViewHolder, name=" + albumFolder.getName());
            if (albumFolder.getFiles().size() > 0) {
                // The cover is the folder's last file, and the duration view shows only when its
                // media type is 2.
                AlbumFile albumFile = (AlbumFile) albumFolder.getFiles().get(albumFolder.getFiles().size() - 1);
                ImageLoader.loadAlbumFile(folderViewHolder.coverView, albumFile, false, true);
                if (albumFile.getMediaType() == 2) {
                    folderViewHolder.durationView.setVisibility(View.VISIBLE);
                } else {
                    folderViewHolder.durationView.setVisibility(View.GONE);
                }
            } else {
                folderViewHolder.durationView.setVisibility(View.GONE);
                // An empty folder gets a placeholder cover with the duration view hidden.
                ImageLoader.loadResource(folderViewHolder.coverView, R.mipmap.ic_empty_album_preview);
            }
            if (this.overlayEnabled) {
                if (GalleryManager.getGalleryConfig().isMainAlbum(albumFolder)) {
                    folderViewHolder.layerView.setImageResource(R.drawable.ic_camera_white);
                } else if (GalleryManager.getGalleryConfig().isTrashFolder(albumFolder)) {
                    folderViewHolder.layerView.setImageResource(R.drawable.ic_trash_white);
                } else {
                    // Returns early, so the VISIBLE below is reached only for the main album or
                    // the trash folder.
                    folderViewHolder.layerView.setVisibility(View.GONE);
                    return;
                }
                // With the overlay disabled, the layer's visibility is not set here at all.
                folderViewHolder.layerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LogUtils.d(TAG, "onCreateViewHolder");
        if (i == 1) {
            return new FolderViewHolder(this.inflater.inflate(R.layout.layout_gallery_folder, viewGroup, false), this.listener);
        }
        // Any view type other than 1 reuses the single header view.
        return new HeaderViewHolder(this.headerView, this.listener);
    }
}
