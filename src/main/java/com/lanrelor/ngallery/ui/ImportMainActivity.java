/*
 * Import screen: on each resume it scans for media folders with a SelectedFilesTask and shows them
 * in a list under a header row. When a chosen file list arrives through onResult, the files are
 * encrypted into the album named by "EXTRA_KEY_ALBUM_DIR". If no album was passed, they go into
 * one the user picks in a ChooseAlbumAction dialog. The loading dialog covers the import. The scan
 * is cancelled on finish, and both the scan and the import task on destroy.
 */
package com.lanrelor.ngallery.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.task.EncryptTask;
import com.lanrelor.ngallery.task.SelectedFilesTask;
import com.lanrelor.ngallery.ui.album.FolderAdapter;
import com.lanrelor.ngallery.ui.decoration.DividerDecoration;
import com.lanrelor.ngallery.ui.dialog.ChooseAlbumAction;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists media folders and imports the chosen files into an album.
 */
public class ImportMainActivity extends AppCompatActivity implements FileListCallback {
    static final String logTag = MediaUtils.buildLogTag(ImportMainActivity.class);
    FolderAdapter importAdapter;
    SwipeRefreshLayout refreshLayout;
    private SelectedFilesTask scanTask;
    private EncryptTask importTask;
    private Toolbar toolbar;
    private LoadingDialog progressDialog;
    /**
     * Null when the launching intent names no album; onResult then asks the user to choose one.
     */
    private String albumDir;
    ArrayList folders;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void finish() {
        // The scan is cancelled right after super.finish, so an up press stops it without waiting
        // for onDestroy.
        super.finish();
        if (scanTask != null && (scanTask.getStatus() != AsyncTask.Status.FINISHED)) {
            scanTask.cancel(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryManager.getGalleryConfig();
        setContentView(R.layout.activity_import_main);

        refreshLayout = findViewById(R.id.refresh);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.import_media_title));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, getResources().getDimensionPixelSize(R.dimen.recycle_divider_height),
                getResources().getColor(R.color.divide_color)));
        importAdapter = new FolderAdapter(this, new FolderItemListener(this));
        importAdapter.disableOverlay();
        recyclerView.setAdapter(importAdapter);
        refreshLayout.setColorSchemeColors(
                Color.GREEN,
                Color.YELLOW,
                Color.RED
        );
        refreshLayout.setOnRefreshListener(new ImportRefreshListener(this));
        // Inflated with a null parent, so the layout parameters of the header's XML root are not
        // applied.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_host_internal_storage_item, null);
        importAdapter.setHeaderView(headerView);
        progressDialog = new LoadingDialog(this);
        // Read once here and used by onResult.
        this.albumDir = getIntent().getStringExtra("EXTRA_KEY_ALBUM_DIR");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GalleryManager.getVaultManager().checkAccess(this);
        // The scan reruns on every resume, so the folder list reloads after returning from another
        // screen.
        reloadFiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanTask != null && (scanTask.getStatus() != AsyncTask.Status.FINISHED)) {
            scanTask.cancel(true);
        }

        HideFileUtils.cancelTask(importTask);
    }

    final void reloadFiles() {
        // The refresh spinner is switched on for every reload, including the one started from
        // onResume.
        refreshLayout.setRefreshing(true);
        if (scanTask != null && (scanTask.getStatus() != AsyncTask.Status.FINISHED)) {
            scanTask.cancel(true);
        }

        scanTask = new SelectedFilesTask(this, new FolderLoadCallback(this));
        // The task receives a new, empty list as its only argument.
        ArrayList selected = new ArrayList();
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selected);
    }

    final void startImport(ArrayList mediaList, File targetAlbum) {
        // Dismiss-then-show restarts the dialog if it is still visible from an earlier import.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
        // importTask keeps the returned task so onDestroy can pass it to HideFileUtils.cancelTask.
        importTask = FileEncryptor.encryptAlbumFiles(mediaList, targetAlbum, new ImportResultCallback(this));
    }

    protected final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onResult(ArrayList mediaFiles) {
        // With an album passed in, the import starts at once and no choice dialog appears.
        if (albumDir != null) {
            startImport(mediaFiles, new File(this.albumDir));
            return;
        }
        // The file list goes to FileChoiceCallback together with the activity, for use once the
        // user picks an album.
        new ChooseAlbumAction(getString(R.string.dialog_title_import_to)).show(this, new FileChoiceCallback(this, mediaFiles));
    }

    @Override
    public void onBackPressed() {
        // A fragment in the content container that implements BackHandler takes the back press,
        // and the activity's default back handling then does not run.
        Fragment f = this.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (f instanceof BackHandler) {
            ((BackHandler) f).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
