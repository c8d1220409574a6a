/*
 * Reads images and videos from the Android MediaStore and groups them into AlbumFolder objects
 * keyed by bucket display name. scanImages and scanVideos each query the external content table
 * with a fixed projection and skip rows whose file is missing or unreadable. For every other row
 * they build an AlbumFile and add it to a map shared by the caller. The three public loaders call
 * these scanners, turn the map into a list and sort each folder's files. The image and video
 * loaders also put a hidden combined folder holding every file first. All loaders block on
 * database and disk access.
 */
package com.lanrelor.ngallery.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.FileUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class MediaLoader {

  /**
   * Column lists for the image and video queries. The scanners read columns by index into these
   * arrays, so reordering entries changes which value lands in which AlbumFile field. They are set
   * once in the static block at the end of the class.
   */
  private static String[] IMAGE_PROJECTION;
  private static String[] VIDEO_PROJECTION;
  /**
   * Used only to reach the content resolver and string resources.
   */
  private Context context;

  public MediaLoader(Context context) {
    this.context = context;
  }

  @WorkerThread
  private void scanImages(Map<String, AlbumFolder> foldersMap) {
    File file;
    ContentResolver resolver = this.context.getContentResolver();

    // Rows come back in ascending date_added order, which is the order files are added before the
    // later sort.
    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, "date_added");
    if (cursor != null) {
      while (cursor.moveToNext()) {
        String path = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[0]));
        // Paths containing either of these substrings are left out of the image albums.
        if (path.contains("valtGallery") || path.contains("vGallery")) {
          continue;
        }
        file = new File(path);
        if (file.exists() && file.canRead()) {
          // The display name is derived from the path here, while scanVideos reads it from the
          // _display_name column.
          String name = FileUtils.getFileName(path);
          String title = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[2]));
          int bucketId = cursor.getInt(cursor.getColumnIndex(IMAGE_PROJECTION[3]));
          String bucketName = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[4]));
          String mimeType = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[5]));
          long addDate = cursor.getLong(cursor.getColumnIndex(IMAGE_PROJECTION[6]));
          long modifyDate = cursor.getLong(cursor.getColumnIndex(IMAGE_PROJECTION[7]));
          float latitude = cursor.getFloat(cursor.getColumnIndex(IMAGE_PROJECTION[8]));
          float longitude = cursor.getFloat(cursor.getColumnIndex(IMAGE_PROJECTION[9]));
          long size = cursor.getLong(cursor.getColumnIndex(IMAGE_PROJECTION[10]));

          AlbumFile media = new AlbumFile();
          media.setMediaType(1);
          media.setPath(path);
          media.setName(name);
          media.setTitle(title);
          media.setBucketId(bucketId);
          media.setBucketName(bucketName);
          media.setMimeType(mimeType);
          media.setAddDate(addDate);
          media.setModifyDate(modifyDate);
          media.setLatitude(latitude);
          media.setLongitude(longitude);
          media.setSize(size);
          media.setEncrypted(false);
          // Folders are keyed by bucket display name. Two buckets with the same display name but
          // different ids therefore merge into one folder, whose path is the first id seen.
          AlbumFolder folder = foldersMap.get(bucketName);
          if (folder != null) {
            folder.addFile(media);
          } else {
            AlbumFolder newFolder = new AlbumFolder();
            newFolder.setPath(String.valueOf(bucketId));
            newFolder.setName(bucketName);
            newFolder.addFile(media);
            foldersMap.put(bucketName, newFolder);
          }
        }
      }
      cursor.close();
    }
  }

  @WorkerThread
  private void scanVideos(Map<String, AlbumFolder> foldersMap) {
    ContentResolver resolver = this.context.getContentResolver();
    Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null, null, "date_added");
    if (cursor != null) {
      File file;
      while (cursor.moveToNext()) {
        String path = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[0]));
        file = new File(path);
        if (file.exists() && file.canRead()) {
          String name = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[1]));
          String title = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[2]));
          int bucketId = cursor.getInt(cursor.getColumnIndex(VIDEO_PROJECTION[3]));
          String bucketName = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[4]));
          String mimeType = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[5]));
          long addDate = cursor.getLong(cursor.getColumnIndex(VIDEO_PROJECTION[6]));
          long modifyDate = cursor.getLong(cursor.getColumnIndex(VIDEO_PROJECTION[7]));
          float latitude = cursor.getFloat(cursor.getColumnIndex(VIDEO_PROJECTION[8]));
          float longitude = cursor.getFloat(cursor.getColumnIndex(VIDEO_PROJECTION[9]));
          long size = cursor.getLong(cursor.getColumnIndex(VIDEO_PROJECTION[10]));
          long duration = cursor.getLong(cursor.getColumnIndex(VIDEO_PROJECTION[11]));
          String resolution = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[12]));
          AlbumFile media = new AlbumFile();
          media.setMediaType(2);
          media.setPath(path);
          media.setName(name);
          media.setTitle(title);
          media.setBucketId(bucketId);
          media.setBucketName(bucketName);
          media.setMimeType(mimeType);
          media.setAddDate(addDate);
          media.setModifyDate(modifyDate);
          media.setLatitude(latitude);
          media.setLongitude(longitude);
          media.setSize(size);
          media.setDuration(duration);
          int width = 0;
          int height = 0;
          media.setEncrypted(false);
          // A resolution of "1920x1080" splits into width 1920 and height 1080. An empty value, or
          // one without "x", leaves both at zero.
          if (!TextUtils.isEmpty(resolution) && resolution.contains("x")) {
            String[] wh = resolution.split("x");
            width = Integer.valueOf(wh[0]);
            height = Integer.valueOf(wh[1]);
          }
          media.setWidth(width);
          media.setHeight(height);
          AlbumFolder folder = foldersMap.get(bucketName);
          if (folder != null) {
            folder.addFile(media);
          } else {
            AlbumFolder newFolder = new AlbumFolder();
            newFolder.setPath(String.valueOf(bucketId));
            newFolder.setName(bucketName);
            newFolder.addFile(media);
            foldersMap.put(bucketName, newFolder);
          }
        }
      }
      cursor.close();
    }
  }

  @WorkerThread
  public final ArrayList loadImageAlbums() {
    Map foldersMap = new HashMap();
    AlbumFolder allMediaFolder = new AlbumFolder();
    allMediaFolder.markHidden();
    allMediaFolder.setName(this.context.getString(R.string.album_all_images));
    this.scanImages(foldersMap);
    ArrayList folders = new ArrayList();
    // The combined folder receives each bucket's files before any sorting, and is then sorted once
    // on its own.
    for (Object folder : foldersMap.values()) {
      allMediaFolder.addFiles(((AlbumFolder) folder).getFiles());
    }
    // Sorting uses AlbumFile's natural ordering.
    Collections.sort(allMediaFolder.getFiles());
    folders.add(allMediaFolder);
    Iterator it = foldersMap.entrySet().iterator();

    while (it.hasNext()) {
      Entry entry = (Entry) it.next();
      AlbumFolder folder = (AlbumFolder) entry.getValue();
      Collections.sort(folder.getFiles());
      folders.add(folder);
    }

    return folders;
  }

  @WorkerThread
  public final ArrayList loadVideoAlbums() {
    Map foldersMap = new HashMap();
    AlbumFolder allMediaFolder = new AlbumFolder();
    allMediaFolder.markHidden();
    allMediaFolder.setName(this.context.getString(R.string.album_all_videos));
    this.scanVideos(foldersMap);
    ArrayList folders = new ArrayList();
    for (Object folder : foldersMap.values()) {
      allMediaFolder.addFiles(((AlbumFolder) folder).getFiles());
    }
    Collections.sort(allMediaFolder.getFiles());
    folders.add(allMediaFolder);
    Iterator it = foldersMap.entrySet().iterator();

    while (it.hasNext()) {
      Entry entry = (Entry) it.next();
      AlbumFolder folder = (AlbumFolder) entry.getValue();
      Collections.sort(folder.getFiles());
      folders.add(folder);
    }

    return folders;
  }

  @WorkerThread
  public final ArrayList loadAllAlbums() {
    Map foldersMap = new HashMap();
    this.scanImages(foldersMap);
    this.scanVideos(foldersMap);
    ArrayList folders = new ArrayList();
    Iterator it = foldersMap.entrySet().iterator();

    while (it.hasNext()) {
      Entry entry = (Entry) it.next();
      AlbumFolder folder = (AlbumFolder) entry.getValue();
      // Replaces the bucket-id path set during scanning with the bucket display name used as the
      // map key.
      folder.setPath((String) entry.getKey());
      Collections.sort(folder.getFiles());
      folders.add(folder);
    }

    return folders;
  }

  static {
    // Indexes 0 to 10 are the same in both arrays, which lets both scanners use the same index for
    // the same field. The video array adds duration and resolution at 11 and 12.
    IMAGE_PROJECTION = new String[]{"_data", "_display_name", "title", "bucket_id", "bucket_display_name", "mime_type", "date_added", "date_modified", "latitude", "longitude", "_size"};
    VIDEO_PROJECTION = new String[]{"_data", "_display_name", "title", "bucket_id", "bucket_display_name", "mime_type", "date_added", "date_modified", "latitude", "longitude", "_size", "duration", "resolution", "_id"};
  }
}
