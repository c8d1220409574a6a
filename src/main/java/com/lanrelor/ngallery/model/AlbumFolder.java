/*
 * Groups album files under one folder path and name, keeping running counts of images and videos.
 * The counts grow only through addFile and addFiles and drop only through the reset methods. They
 * are never recomputed from the list, which getFiles hands out directly. The path, name, files,
 * hidden flag and both counts travel through a Parcel in one fixed order.
 */
package com.lanrelor.ngallery.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanrelor.ngallery.GalleryManager;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class AlbumFolder implements Parcelable {

    private String path;
    private String name;
    private ArrayList files = new ArrayList<>();
    private boolean hidden;
    private int imageCount = 0;
    private int videoCount = 0;

    public AlbumFolder() {
        super();
    }

    /**
     * Skips a file already present by AlbumFile.equals, meaning the same non-empty path and type.
     * A duplicate changes neither the list nor the counts.
     */
    public final void addFile(AlbumFile file) {
        if (!files.contains(file)) {
            files.add(file);
            // media type 1 is counted as an image, anything else as a video
            if (file.getMediaType() == 1) {
                imageCount += 1;
            } else {
                videoCount += 1;
            }
        }
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * Appends every item with no duplicate check and counts each one by mediaType. Any item that
     * is not an AlbumFile throws at the cast.
     */
    public final void addFiles(ArrayList list) {
        files.addAll(list);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((AlbumFile) iterator.next()).getMediaType() == 1) {
                imageCount += 1;
            } else {
                videoCount += 1;
            }
        }
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final ArrayList getFiles() {
        return files;
    }

    /**
     * Zeroes only the counter; the files stay in the list.
     */
    public final void resetImageCount() {
        this.imageCount = 0;
    }

    public final int getImageCount() {
        return imageCount;
    }

    public final void resetVideoCount() {
        this.videoCount = 0;
    }

    public final int getVideoCount() {
        return videoCount;
    }

    public final void markHidden() {
        this.hidden = true;
    }

    public final File toFile() {
        return new File(path);
    }

    /**
     * The camera directory is checked before the trash directory, so a directory matching both
     * gets the main album name. Any other directory shows its own file name.
     */
    public static String getDisplayName(Context context, File file) {
        if (GalleryManager.getGalleryConfig().isCameraDir(file)) {
            return context.getString(R.string.display_name_main_album);
        }
        if (GalleryManager.getGalleryConfig().isTrashDir(file)) {
            return context.getString(R.string.display_name_trash_album);
        }
        return file.getName();
    }

    @Override
    public String toString() {
        return "AlbumFolder{" +
                "id=" + path +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        parcel.writeString(name);
        // Files are written with writeTypedList and read back with createTypedArrayList using
        // AlbumFile.CREATOR. This write order must match the Parcel constructor.
        parcel.writeTypedList(files);
        parcel.writeByte((byte) (hidden ? 1 : 0));
        parcel.writeInt(imageCount);
        parcel.writeInt(videoCount);
    }

    protected AlbumFolder(Parcel in) {
        path = in.readString();
        name = in.readString();
        files = in.createTypedArrayList(AlbumFile.CREATOR);
        hidden = in.readByte() != 0;
        imageCount = in.readInt();
        videoCount = in.readInt();
    }

    public static final Creator CREATOR = new AlbumFolderCreator();

}
