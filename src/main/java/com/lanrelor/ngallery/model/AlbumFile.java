/*
 * Models one media file in an album as a mutable record that travels between Android components as
 * a Parcelable. Identity rests on the path plus a two-bit type packed into a flag byte. equals
 * compares both, hashCode uses only the path, and compareTo orders files by add date, newest
 * first. Writing to and reading from a Parcel follow one fixed field order, and the protected
 * constructor and AlbumFileCreator depend on that order.
 */
package com.lanrelor.ngallery.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class AlbumFile implements Parcelable, Comparable {

    private String path;
    private String name;
    private String title;
    private int bucketId;
    private String bucketName;
    private String mimeType;
    private long addDate;
    private long modifyDate;
    private float latitude;
    private float longitude;
    private long size;
    private long duration;
    private String thumbPath;
    private int width;
    private int height;
    private int mediaType;
    private boolean checked;

    private boolean enabled = true;
    private boolean encrypted = false;

    // the low two bits hold the type
    private byte typeFlags = 0;

    public AlbumFile() {
        super();
    }

    /**
     * Takes the absolute path and the last name part from the File. Every other field keeps its
     * default until a setter runs, so mediaType stays 0 and getType returns 0.
     */
    public AlbumFile(File file) {
        super();
        this.path = file.getAbsolutePath();
        this.name = file.getName();
    }

    public final String getPath() {
        return path;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public final void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final String getName() {
        return name;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final int getMediaType() {
        return mediaType;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Clears the two low bits and then stores type masked to two bits, leaving any higher bits of
     * typeFlags as they were. Larger values wrap: setType(6) stores 2 and setType(-1) stores 3.
     */
    public final void setType(int type) {
        typeFlags &= ~(0x03 & 0xff);
        typeFlags |= ((byte) (type & 0x03));
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Reads back only the two low bits, so the result is always between 0 and 3.
     */
    public final int getType() {
        return typeFlags & 0x03;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof AlbumFile) {
            AlbumFile that = (AlbumFile) o;
            // Files compare by value only when both paths are non-empty. They are then equal when
            // the paths match and the type bits match, so the same path with type 1 and type 2 is
            // unequal. A null or empty path on either side falls back to Object identity, so two
            // files without a path differ unless they are the same instance.
            if (!TextUtils.isEmpty(this.path) && !TextUtils.isEmpty(that.path)) {
                boolean isType = ((this.typeFlags & 0x03) == (that.typeFlags & 0x03));
                boolean isPath = this.path.equals(that.path);

                return isType && isPath;
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the path alone, as equals compares it, so equal files hash alike whatever their
        // bucket. A null path becomes "null" rather than throwing.
        return String.valueOf(path).hashCode();
    }

    @Override
    public int compareTo(Object o) {
        // diff is the other file's addDate minus this one's, so a later addDate sorts first. With
        // this at 100 and the other at 300, diff is 200 and this file goes after the other.
        // Clamping keeps the sign when the gap is outside int range, where a plain cast of
        // 3,000,000,000 would turn negative. An argument that is not an AlbumFile throws
        // ClassCastException at the cast.
        long diff = ((AlbumFile) o).addDate - addDate;
        if (diff > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (diff < -Integer.MAX_VALUE) {
            return -Integer.MAX_VALUE;
        } else {
            return (int) diff;
        }
    }

    @Override
    public String toString() {
        return "AlbumFile{" +
                "mPath='" + path + '\'' +
                ", mName='" + name + '\'' +
                ", mTitle='" + title + '\'' +
                ", mBucketId=" + bucketId +
                ", mBucketName='" + bucketName + '\'' +
                ", mMimeType='" + mimeType + '\'' +
                ", mAddDate=" + addDate +
                ", mModifyDate=" + modifyDate +
                ", mLatitude=" + latitude +
                ", mLongitude=" + longitude +
                ", mSize=" + size +
                ", mDuration=" + duration +
                ", mThumbPath='" + thumbPath + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mMediaType=" + mediaType +
                ", isChecked=" + checked +
                ", isEnable=" + enabled +
                ", isEncript=" + encrypted +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in exactly the order the Parcel constructor reads them, so any added,
        // removed or moved field needs the same change there. Booleans go out as one byte each, 1
        // or 0, and typeFlags is written whole, keeping any bits beyond the type.
        parcel.writeString(path);
        parcel.writeString(name);
        parcel.writeString(title);
        parcel.writeInt(bucketId);
        parcel.writeString(bucketName);
        parcel.writeString(mimeType);
        parcel.writeLong(addDate);
        parcel.writeLong(modifyDate);
        parcel.writeFloat(latitude);
        parcel.writeFloat(longitude);
        parcel.writeLong(size);
        parcel.writeLong(duration);
        parcel.writeString(thumbPath);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(mediaType);
        parcel.writeByte((byte) (checked ? 1 : 0));
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeByte((byte) (encrypted ? 1 : 0));
        parcel.writeByte(typeFlags);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Any non-zero byte reads back as
     * true.
     */
    protected AlbumFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        title = in.readString();
        bucketId = in.readInt();
        bucketName = in.readString();
        mimeType = in.readString();
        addDate = in.readLong();
        modifyDate = in.readLong();
        latitude = in.readFloat();
        longitude = in.readFloat();
        size = in.readLong();
        duration = in.readLong();
        thumbPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        mediaType = in.readInt();
        checked = in.readByte() != 0;
        enabled = in.readByte() != 0;
        encrypted = in.readByte() != 0;
        typeFlags = in.readByte();
    }

    /**
     * AlbumFolder passes this creator when it reads its typed list of files.
     */
    public static final Creator CREATOR = new AlbumFileCreator();

}
