/*
 * Shows the albums in a two-column grid and refreshes them by scanning the gallery root directory
 * on a background ScanTask. startScan cancels any scan still pending or running before it starts a
 * new one. A scan starts after every activity result, and on resume once needsRefresh is set.
 * patchAlbumsChange applies a new album list by dispatching a DiffUtil diff to the adapter before
 * swapping the list in. Storage permissions are checked on create and vault access on every
 * resume, and a floating player is shown and updated. The package-level static helpers take the
 * activity as a parameter and work on its fields.
 */
package com.lanrelor.ngallery.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.player.FloatingPlayer;
import com.lanrelor.ngallery.task.ScanListener;
import com.lanrelor.ngallery.task.ScanTask;
import com.lanrelor.ngallery.ui.album.AlbumAdapter;
import com.lanrelor.ngallery.ui.dialog.NewAlbumAction;
import com.lanrelor.ngallery.ui.widget.floatingbutton.FloatingActionsMenu;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.lib.permission.PermissionHelper;
import com.seltatra.lib.permission.PermissionInfo;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends AppCompatActivity {

    static final String TAG = MediaUtils.buildLogTag(AlbumActivity.class);

    /**
     * onRequestPermissionsResult hands every result to the helper along with the code it was
     * called with.
     */
    private static int requestCode = 1000;

    /**
     * Static, so a single helper serves every AlbumActivity instance. It asks for read and write
     * access to external storage.
     */
    private static PermissionHelper permissionHelper = new PermissionHelper(
            requestCode, new PermissionInfo[]{
            new PermissionInfo(Manifest.permission.READ_EXTERNAL_STORAGE,
                    R.string.perm_explain_read_storage),
            new PermissionInfo(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.string.perm_explain_write_storage)
    });

    private Toolbar toolbar;
    private View emptyView;
    SwipeRefreshLayout refreshLayout;
    AlbumAdapter adapter;
    private PopupMenu popupMenu;
    FloatingActionsMenu actionsMenu;
    ActivityNavigator navigator;
    private FloatingPlayer floatingPlayer;


    /**
     * patchAlbumsChange replaces this list as a whole. Positions passed to openAlbum and
     * showAlbumMenu index into it.
     */
    List<AlbumFolder> albums = new ArrayList<>();
    private ScanTask scanTask;
    /**
     * Set by requestRefresh. onResume starts a scan while it is true.
     */
    boolean needsRefresh = false;
    /**
     * Set only at the end of onCreate, after every view and listener is wired.
     */
    boolean created = false;
    private ScanListener scanListener = new AlbumLoadCallback(this);

    // opens the album at the given position in the gallery screen
    static void openAlbum(AlbumActivity activity, int position) {
        // A null or empty list shows a toast instead. Otherwise position must be a valid index or
        // get throws. The folder path reaches GalleryActivity as the WORK_DIR extra.
        if (activity.albums != null && activity.albums.size() != 0) {
            AlbumFolder folder = activity.albums.get(position);
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("WORK_DIR", folder.getPath());
            activity.startActivity(intent);
            return;
        }
        Toast.makeText(activity, R.string.no_selected, Toast.LENGTH_LONG).show();
    }

    static void patchAlbumsChange(AlbumActivity activity, List newAlbums) {
        // The diff is computed and dispatched while activity.albums still holds the old list, and
        // the swap happens only afterwards. Passing true asks DiffUtil to detect moved items. With
        // 3 old and 4 new albums, the log prints size = 3 and newlistsize:4.
        DiffUtil.calculateDiff(new FolderDiffCallback(activity, newAlbums), true).dispatchUpdatesTo(activity.adapter);
        LogUtils.d("patchAlbumsChange: size = " + activity.albums.size() + "   newlistsize:" + newAlbums.size());
        activity.albums = newAlbums;
        activity.adapter.setAlbums(activity.albums);
        activity.updateEmptyView();
    }

    /**
     * Always returns true. The scan itself waits for the next onResume.
     */
    static boolean requestRefresh(AlbumActivity activity) {
        activity.needsRefresh = true;
        return true;
    }

    final void updateEmptyView() {
        // The empty view shows for a null or empty list and hides once there is at least one
        // album.
        emptyView.setVisibility((albums != null && albums.size() > 0) ? View.GONE : View.VISIBLE);
    }

    final void startScan() {
        // A task that is pending or running is cancelled with interruption before a new one
        // replaces it. Only the latest scan stays referenced.
        if (scanTask != null && scanTask.getStatus() != AsyncTask.Status.FINISHED) {
            LogUtils.d(TAG, "scanHideMediaTask is running");
            scanTask.cancel(true);
        }
        scanTask = new ScanTask(scanListener);
        refreshLayout.setRefreshing(true);
        // The task receives the root directory's absolute path and the string "2" as its
        // parameters. It runs on the shared thread pool rather than the serial default executor.
        scanTask.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                GalleryManager.getGalleryConfig().getRootDir().getAbsolutePath(),
                "2"
        );
    }

    static void showAddAlbumDialog(AlbumActivity activity) {
        new NewAlbumAction().show(activity, new AlbumAddCallback(activity));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The returned config is discarded here.
        GalleryManager.getGalleryConfig();
        permissionHelper.checkPermissions(this, new AlbumPermissionListener(this));
        setContentView(R.layout.activity_album);
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.refresh));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        emptyView = findViewById(R.id.empty_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.gallery_app_name);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AlbumAdapter(this, new AlbumItemListener(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED);
        refreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));
        actionsMenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        actionsMenu.setOnFloatingActionsMenuUpdateListener(new AlbumFabVisibilityListener(this));
        navigator = new ActivityNavigator(this);
        findViewById(R.id.fab_bg).setOnClickListener(new AlbumFabClickListener(this));
        findViewById(R.id.ft_import_video_photo).setOnClickListener(new AlbumImportClickListener(this));
        findViewById(R.id.ft_take_a_photo).setOnClickListener(new AlbumTakePhotoClickListener(this));
        findViewById(R.id.ft_take_a_video).setOnClickListener(new AlbumTakeVideoClickListener(this));
        findViewById(R.id.ft_add_album).setOnClickListener(new AlbumAddClickListener(this));

        // floatingPlayer must exist before onResume, which calls updatePlayer on it.
        floatingPlayer = new FloatingPlayer(this);
        floatingPlayer.showFloatingPlayer();
        created = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Vault access is checked on every resume, not only the first.
        GalleryManager.getVaultManager().checkAccess(this);
        floatingPlayer.updatePlayer();
        if (needsRefresh) {
            startScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute when the scan ends.
        if (scanTask != null && scanTask.getStatus() != AsyncTask.Status.FINISHED) {
            scanTask.cancel(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so each one counts as handled. Only the home button acts,
        // by finishing the activity.
        if (item.getItemId() ==
                android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are forwarded; the permission names are not
        // passed on.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public final void showAlbumMenu(View view, final int position) {
        AlbumFolder folder = albums.get(position);
        // Trash and main album folders get no popup. The click listener receives the position, not
        // the folder itself.
        if (GalleryManager.getGalleryConfig().isTrashFolder(folder)
                || GalleryManager.getGalleryConfig().isMainAlbum(folder)) {
            return;
        }
        popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_on_album, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new AlbumMenuClickListener(this, position));
        popupMenu.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result triggers a rescan, whatever the request or result code, including a
        // cancelled one.
        startScan();
    }

}
