/*
 * Base activity for editing screens: it owns one loading dialog and keeps one reference each to an
 * export, move and delete action. Each start method replaces its reference and shows that action's
 * dialog with a callback built on this activity. Subclasses override the empty on...Edit hooks to
 * decide how the screen closes. onDestroy cancels whichever actions are still referenced, so their
 * dialogs do not outlive the activity.
 */
package com.lanrelor.ngallery.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.ui.dialog.AlbumAction;
import com.lanrelor.ngallery.ui.dialog.ExportAlbumAction;
import com.lanrelor.ngallery.ui.dialog.MoveToAlbumHelper;
import com.lanrelor.ngallery.ui.dialog.MoveToTrashAction;
import com.lanrelor.ngallery.ui.dialog.RemoveItemsAction;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings({"ResultOfMethodCallIgnored", "WeakerAccess"})
public class EditBaseActivity extends AppCompatActivity {
    private LoadingDialog progressDialog;

    // Dismissing before showing restarts the dialog if it is already up. The dialog is only
    // created in onCreate, so neither this nor hideProgress may run before it.
    protected final void showProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    protected final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // The five hooks below do nothing here; subclasses override the ones they need.
    protected void onConfirmEdit() {

    }

    protected void onDismissEdit() {

    }

    protected void onCommitEdit() {

    }

    protected void onSaveEdit() {

    }

    protected void onCancelEdit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover actions that were never started, for example when the screen
        // closes without any export.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (exportAction != null) {
            exportAction.cancel(this);
        }
        if (moveHelper != null) {
            moveHelper.cancel(this);
        }
        if (deleteAction != null) {
            deleteAction.cancel(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The vault check runs on each resume, including returns from other screens, not only when
        // the activity is created.
        GalleryManager.getVaultManager().checkAccess(this);
    }

    private MoveToAlbumHelper moveHelper;

    private ExportAlbumAction exportAction;

    // Each call replaces exportAction, so only the most recent export is referenced.
    protected final void startExport(ArrayList items) {
        String targetPath = GalleryManager.getGalleryConfig().getExportDir().getPath();
        exportAction = new ExportAlbumAction(items, targetPath);
        exportAction.show(this, new EditStateCallback(this));
    }

    // As with startExport, a later call replaces moveHelper, so onDestroy cancels only the latest
    // move.
    protected final void startMove(ArrayList items) {
        moveHelper = new MoveToAlbumHelper(items);
        moveHelper.show(this, new EditActionCallback(this));
    }

    private AlbumAction deleteAction;

    // Items coming from the recycle directory are removed. Items from any other folder are moved
    // to Trash. A new call replaces the previous deleteAction reference.
    protected final void startDelete(String sourceDir, ArrayList items) {
        File fromFolder = new File(sourceDir);
        if (GalleryManager.getGalleryConfig().isTrashDir(fromFolder)) {
            deleteAction = new RemoveItemsAction(items);
        } else {
            deleteAction = new MoveToTrashAction(items);
        }
        deleteAction.show(this, new EditProgressCallback(this));
    }
}
