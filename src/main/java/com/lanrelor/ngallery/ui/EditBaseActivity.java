package com.lanrelor.ngallery.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.ui.dialog.AlbumAction;
import com.lanrelor.ngallery.ui.dialog.ExportAlbumAction;
import com.lanrelor.ngallery.ui.dialog.MoveToTrashAction;
import com.lanrelor.ngallery.ui.dialog.MoveToAlbumHelper;
import com.lanrelor.ngallery.ui.dialog.RemoveItemsAction;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings({"ResultOfMethodCallIgnored", "WeakerAccess"})
public class EditBaseActivity extends AppCompatActivity {
    private LoadingDialog progressDialog;

    // Dismissing first means repeated calls leave a single dialog showing. Depends on onCreate
    // having run, because progressDialog is only assigned there.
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

    // These hooks are empty by default. Subclasses override only the edit outcomes they handle,
    // and the rest do nothing.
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
        // Null-checked so a teardown before the dialog was created still passes.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (transferTask != null) {
            transferTask.prepare(this);
        }
        if (selectionTask != null) {
            selectionTask.prepare(this);
        }
        if (operation != null) {
            operation.prepare(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GalleryManager.getVaultManager().checkAccess(this);
    }

    private MoveToAlbumHelper selectionTask;

    private ExportAlbumAction transferTask;

    // Each call replaces transferTask, so only the most recent export is referenced.
    protected final void startTransfer(ArrayList items) {
        String targetPath = GalleryManager.getGalleryConfig().getExportDir().getPath();
        transferTask = new ExportAlbumAction(items, targetPath);
        transferTask.show2(this, new EditStateCallback(this));
    }

    protected final void startSelection(ArrayList items) {
        selectionTask = new MoveToAlbumHelper(items);
        selectionTask.show2(this, new EditActionCallback(this));
    }

    private AlbumAction operation;

    // Items coming from the recycle directory are removed. Items from any other folder are moved
    // to an album. A new call replaces the previous operation reference.
    protected final void startOperation(String sourceDir, ArrayList items) {
        File fromFolder = new File(sourceDir);
        if (GalleryManager.getGalleryConfig().isTrashDir(fromFolder)) {
            operation = new RemoveItemsAction(items);
        } else {
            operation = new MoveToTrashAction(items);
        }
        operation.show2(this, new EditProgressCallback(this));
    }
}
