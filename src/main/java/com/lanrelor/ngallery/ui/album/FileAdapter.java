/*
 * Lists the files of a directory, with a fixed "parent" row at position 0 followed by one row per
 * file. setFiles stores the files and builds a letter index over them for SectionIndexer: names
 * starting with A to Z each get a section, and any other first character goes to "#". Every stored
 * section start and every row's click is shifted by one to make room for the parent row. Each
 * row's click goes through FileClickListener to the FolderEventCallback, which is also asked
 * whether a file is currently selected.
 */
package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter implements SectionIndexer {
    /**
     * Package-visible so that FileClickListener can reach the callback through the adapter.
     */
    FolderEventCallback listener;

    private File currentDir;
    private List files;
    private Context context;
    private static final String TAG = MediaUtils.buildLogTag(FileAdapter.class);
    /**
     * Parallel lists: sectionTitles[k] starts at file index sectionPositions[k], which does not
     * include the parent-row offset.
     */
    private List sectionTitles = new ArrayList();
    private List sectionPositions = new ArrayList();

    public FileAdapter(Context context, FolderEventCallback folderEventCallback) {
        this.context = context;
        this.listener = folderEventCallback;
    }

    public final void setFiles(List files, File file) {
        this.files = files;
        this.currentDir = file;
        this.sectionTitles.clear();
        this.sectionPositions.clear();
        // Starting from an empty string makes the first file always open a section.
        String lastSection = "";
        for (int i = 0; i < files.size(); i++) {
            // The first code point of the upper-cased name picks the section, so a name must be
            // non-empty.
            int codePointAt = ((File) files.get(i)).getName().toUpperCase().codePointAt(0);
            boolean isLetter = false;
            // Only A to Z count as letters here, so accented or non-Latin initials also fall under
            // "#".
            if ((codePointAt >= 97 && codePointAt <= 122) || (codePointAt >= 65 && codePointAt <= 90)) {
                isLetter = true;
            }
            String section = new String(Character.toChars(codePointAt));
            if (!isLetter) {
                section = "#";
            }
            // A section is recorded only when it differs from the previous file's, so the names
            // apple, Banana, 1x, 2y and cat give titles A, B, # and C at positions 0, 1, 2 and 4;
            // an unsorted list can repeat a title.
            if (!section.equals(lastSection)) {
                this.sectionTitles.add(section);
                this.sectionPositions.add(Integer.valueOf(i));
                lastSection = section;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of files for the parent row, so a null list still shows
        // that row.
        return this.files == null ? 1 : this.files.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is the parent row (type 1), and every other position is a file row (type 2).
        if (i == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getPositionForSection(int i) {
        // Section 0 jumps to the parent row at the top instead of its first file.
        if (i == 0) {
            return 0;
        }
        // Adds 1 for the parent row, so with the example above section C (index 3) maps to 4 + 1 =
        // 5.
        return ((Integer) this.sectionPositions.get(i)).intValue() + 1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns section 0 for every position.
        return 0;
    }

    @Override
    public Object[] getSections() {
        if (this.sectionTitles == null) {
            return new String[0];
        }
        return this.sectionTitles.toArray(new String[this.sectionTitles.size()]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        // The parent row keeps currentDir as its file, so its click passes the directory being
        // shown.
        File file = this.currentDir;
        if (getItemViewType(i) == 1) {
            ImageLoader.loadResource(fileViewHolder.imageView, R.mipmap.gallery_empty_folder);
            fileViewHolder.nameView.setText(R.string.parent);
            fileViewHolder.iconView.setVisibility(View.INVISIBLE);
            fileViewHolder.layerView.setVisibility(View.GONE);
        } else {
            // Subtracts 1 because position 0 is the parent row, so file index 0 is shown at
            // adapter position 1.
            file = (File) this.files.get(i - 1);
            // The video layer is hidden first and shown again only for non-image files, so a
            // recycled row does not keep it.
            fileViewHolder.layerView.setVisibility(View.GONE);
            if (file.isDirectory()) {
                ImageLoader.loadResource(fileViewHolder.imageView, R.mipmap.gallery_empty_folder);
                fileViewHolder.nameView.setText(file.getName());
                ImageLoader.loadResource(fileViewHolder.iconView, R.mipmap.detail_more);
            } else {
                if (MediaUtils.isImageFile(file)) {
                    ImageLoader.loadImage(fileViewHolder.imageView, file.getAbsolutePath(), false);
                } else {
                    fileViewHolder.layerView.setVisibility(View.VISIBLE);
                    ImageLoader.loadVideo(fileViewHolder.imageView, file.getAbsolutePath(), false);
                }
                fileViewHolder.nameView.setText(file.getName());
                if (this.listener.isFileSelected(file.getAbsolutePath())) {
                    ImageLoader.loadResource(fileViewHolder.iconView, R.mipmap.ic_selected);
                } else {
                    ImageLoader.loadResource(fileViewHolder.iconView, R.mipmap.ic_not_selected);
                }
            }
        }
        fileViewHolder.checkView.setVisibility(View.GONE);
        fileViewHolder.itemView.setClickable(true);
        // A new listener is set on every bind, so the captured file and position always belong to
        // the row now shown.
        fileViewHolder.itemView.setOnClickListener(new FileClickListener(this, file, i));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_host_internal_storage_item, viewGroup, false));
    }
}
