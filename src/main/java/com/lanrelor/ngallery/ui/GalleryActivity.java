/*
 * Album screen: it shows one directory's files in a four-column grid, loads them with a background
 * ScanTask and rescans when the directory changes or a child screen reports a change. The
 * directory comes from the "WORK_DIR" extra or falls back to the camera directory. setCurrentDir
 * updates currentDir, the AlbumFolder and the title, and reloadAlbums replaces any unfinished
 * scan. openPreview and openEditor store the chosen index in the shared AlbumSelection and start
 * PreviewActivity (104) or EditGalleryActivity (103). onActivityResult then uses the result code
 * and the returned index list to decide whether to scan again.
 */
package com.lanrelor.ngallery.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.player.FloatingPlayer;
import com.lanrelor.ngallery.task.ScanListener;
import com.lanrelor.ngallery.task.ScanTask;
import com.lanrelor.ngallery.ui.album.ImageAdapter;
import com.lanrelor.ngallery.ui.dialog.DeleteAlbumAction;
import com.lanrelor.ngallery.ui.dialog.RenameAlbumAction;
import com.lanrelor.ngallery.ui.widget.floatingbutton.FloatingActionButton;
import com.lanrelor.ngallery.ui.widget.floatingbutton.FloatingActionsMenu;
import com.lanrelor.ngallery.util.DisplayUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.lib.permission.PermissionHelper;
import com.seltatra.lib.permission.PermissionInfo;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {
    static final String logTag = MediaUtils.buildLogTag(GalleryActivity.class);
    ImageAdapter albumAdapter;
    File currentDir;
    private AlbumFolder albumFolder;
    private FloatingPlayer floatingPlayer;
    private ScanTask folderLoader;
    FloatingActionsMenu actionsMenu;
    /**
     * Created with the activity and handed to every new ScanTask, so all scans report to the same
     * listener.
     */
    private ScanListener loaderCallback = new ScanResultListener(this);
    /**
     * One static helper serves all instances, asking for read and write storage under request code
     * 1000; onRequestPermissionsResult forwards the grant results to it.
     */
    private static final PermissionHelper permissionHelper = new PermissionHelper(1000,
            new PermissionInfo[]{new PermissionInfo("android.permission.READ_EXTERNAL_STORAGE", R.string.perm_explain_read_storage),
                    new PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE", R.string.perm_explain_write_storage)});
    ActivityNavigator navigator;

    // Opens the preview screen for the item at the given index.
    static void openPreview(GalleryActivity activity, int index) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("CURRENT_DIR", activity.currentDir.getAbsolutePath());
        // The index travels through the shared AlbumSelection, not the intent; the intent carries
        // only the directory.
        AlbumSelection.getInstance().setSelectedIndex(index);
        activity.startActivityForResult(intent, 104);
    }

    /**
     * Setting the directory and rescanning together refreshes the grid for the new directory.
     */
    static void updateCurrentDir(GalleryActivity activity, String workDir) {
        activity.setCurrentDir(workDir);
        activity.reloadAlbums();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_rename_album) {
            // These entries exist only for albums other than trash and camera, because
            // onCreateOptionsMenu inflates this menu only for them.
            new RenameAlbumAction(currentDir.getAbsolutePath()).show(this, new RenameAlbumCallback(this));
        } else if (id == R.id.menu_delete_album) {
            new DeleteAlbumAction(currentDir.getAbsolutePath()).show(this, new RemoveAlbumCallback(this));
        }

        return true;
    }

    private void setCurrentDir(String workDir) {
        currentDir = new File(workDir);
        albumFolder = new AlbumFolder();
        albumFolder.setPath(workDir);
        albumFolder.setName(currentDir.getName());
        // Uses the support action bar, so it must run after setSupportActionBar in onCreate, as it
        // does there.
        getSupportActionBar().setTitle(AlbumFolder.getDisplayName(this, currentDir));
    }

    private void reloadAlbums() {
        // An unfinished scan is asked to stop, with interruption, before the new one starts;
        // folderLoader then refers only to the newest scan.
        if (folderLoader != null && (folderLoader.getStatus() != AsyncTask.Status.FINISHED)) {
            folderLoader.cancel(true);
        }

        folderLoader = new ScanTask(this.loaderCallback);
        // THREAD_POOL_EXECUTOR runs the scan alongside other AsyncTasks instead of queuing it on
        // the default serial executor.
        folderLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentDir.getAbsolutePath(), "1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryManager.getGalleryConfig();
        setContentView(R.layout.activity_gallery);
        // Permissions are requested at the start of onCreate, before the first scan is launched
        // below.
        permissionHelper.request(this, new GalleryPermissionListener(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String workDir = getIntent().getStringExtra("WORK_DIR");
        if (workDir == null) {
            workDir = GalleryManager.getGalleryConfig().getCameraDir().getAbsolutePath();
        }

        LogUtils.d(logTag, "onCreate, workDir=" + workDir);
        setCurrentDir(workDir);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        // No spacing decoration is added here, so each cell is a plain quarter of the screen, e.g.
        // 1080 / 4 = 270 px.
        int itemWidth = DisplayUtils.getScreenWidth(this) / 4;
        albumAdapter = new ImageAdapter(this, itemWidth, new AlbumItemClickListener(this));
        recyclerView.setAdapter(albumAdapter);
        actionsMenu = findViewById(R.id.multiple_actions);
        FloatingActionButton importAlbum = findViewById(R.id.ft_add_album);
        actionsMenu.addButton(importAlbum);
        actionsMenu.setOnFloatingActionsMenuUpdateListener(new FabVisibilityListener(this));
        navigator = new ActivityNavigator(this);
        findViewById(R.id.fab_bg).setOnClickListener(new GalleryMenuClickListener(this));
        findViewById(R.id.ft_import_video_photo).setOnClickListener(new GalleryImportClickListener(this));
        findViewById(R.id.ft_take_a_photo).setOnClickListener(new GalleryTakePhotoClickListener(this));
        findViewById(R.id.ft_take_a_video).setOnClickListener(new GalleryTakeVideoClickListener(this));
        reloadAlbums();
        floatingPlayer = new FloatingPlayer(this);
        floatingPlayer.showFloatingPlayer();
    }

    public final void openEditor(int selectedIndex) {

        Intent intent = new Intent(this, EditGalleryActivity.class);
        intent.putExtra("ARG_CURRENT_DIR", currentDir.getAbsolutePath());
        // The selection and its index are both recorded in AlbumSelection before
        // EditGalleryActivity starts, since its onCreate reads the index from there.
        AlbumSelection.getInstance().selectAt(selectedIndex);
        AlbumSelection.getInstance().setSelectedIndex(selectedIndex);
        startActivityForResult(intent, 103);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Trash and camera directories keep the default menu, without the rename and delete
        // entries.
        if (GalleryManager.getGalleryConfig().isTrashDir(currentDir) || GalleryManager.getGalleryConfig().isCameraDir(currentDir)) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_album_activity, menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void finish() {
        // Result code 1 (RESULT_FIRST_USER) is set on every finish, replacing any earlier
        // setResult.
        setResult(1);
        super.finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // These request codes trigger a rescan only on RESULT_OK.
            case 100:
            case 102:
            case 101:
                if (resultCode == RESULT_OK) {
                    reloadAlbums();
                }
                break;

            case 103:
            case 104:

                // For the editor and preview, a rescan also needs a non-empty index list in the
                // returned intent.
                if (onEditResult(resultCode, data, requestCode)) {
                    reloadAlbums();
                }
                break;

            default:
                break;
        }
    }

    private boolean onEditResult(int resultCode, Intent intent, int requestCode) {
        if (intent == null || resultCode != RESULT_OK) {
            LogUtils.d(logTag, "onEditResult return");
            return false;
        }

        ArrayList removedItems = intent.getIntegerArrayListExtra("KEY_EIDTOR_ITEMS");
        // A missing or empty list, e.g. a save with nothing selected, is treated like a cancel and
        // causes no rescan.
        if (removedItems == null || removedItems.size() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HideFileUtils.cancelTask(folderLoader);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(logTag, "onResume to refresh");
        GalleryManager.getVaultManager().checkAccess(this);
        // floatingPlayer is created at the end of onCreate, which runs before the first onResume,
        // so it is set here.
        floatingPlayer.updatePlayer();
    }
}
