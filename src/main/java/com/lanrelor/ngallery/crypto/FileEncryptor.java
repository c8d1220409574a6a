/*
 * Starts the hiding of media files. A single path is wrapped as a one-item AlbumFile list and
 * handed to encryptAlbumFiles, which fills TaskParams and runs an EncryptTask on the shared
 * AsyncTask thread pool, then returns the running task to the caller. encryptFromTo works
 * synchronously instead: it copies a file through PrefixedInputStream, so the destination gets a
 * 32-byte random header in front of the original bytes.
 */
package com.lanrelor.ngallery.crypto;

import android.os.AsyncTask;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.task.EncryptCallback;
import com.lanrelor.ngallery.task.EncryptTask;
import com.lanrelor.ngallery.task.TaskParams;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.lanrelor.ngallery.util.StreamFileWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class FileEncryptor {

    private static final String TAG = MediaUtils.buildLogTag(FileEncryptor.class);

    public static EncryptTask encryptFile(String from, File toDir, EncryptCallback callback) {
        ArrayList<AlbumFile> fileList = new ArrayList<>();
        AlbumFile file = new AlbumFile();
        file.setPath(from);
        // The name is taken from the path itself, so the AlbumFile carries only path and name; no
        // media type or other fields are set.
        file.setName(FileUtils.getFileName(from));
        fileList.add(file);
        return encryptAlbumFiles(fileList, toDir, callback);
    }

    public static EncryptTask encryptAlbumFiles(ArrayList<AlbumFile> albumFiles,File destDir,EncryptCallback callback) {
        TaskParams taskParams = new TaskParams();
        taskParams.files = albumFiles;
        // Source files are always marked for deletion; callers have no way to keep the originals.
        taskParams.deleteSource = true;
        taskParams.destDir = destDir;

        EncryptTask encryptTask = new EncryptTask(callback);
        encryptTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskParams);

        return encryptTask;
    }

    public static void encryptFromTo(String from, String to) throws FileNotFoundException {

        PrefixedInputStream is = new PrefixedInputStream(new FileInputStream(from));
        StreamFileWriter.writeToFile(new File(to), is);

    }
}
