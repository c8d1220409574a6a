/*
 * Edit screen for picking album items: it fills a four-column grid from the shared AlbumSelection
 * and pre-selects the item whose index AlbumSelection holds. It also wires the cancel, select-all,
 * export, move and delete views to listeners. The selected positions live in editItemIds, which
 * onSaveEdit and onCommitEdit return under "KEY_EIDTOR_ITEMS", the extra GalleryActivity reads.
 * The confirm hook sets RESULT_OK and finishes, while cancel and dismiss set RESULT_CANCELED and
 * finish, none of them adding data.
 */
package com.lanrelor.ngallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.ui.album.EditAdapter;
import com.lanrelor.ngallery.ui.widget.decoration.GridSpacingDecoration;
import com.lanrelor.ngallery.util.DisplayUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.ArrayList;

public class EditGalleryActivity extends EditBaseActivity {
    final static String logTag = MediaUtils.buildLogTag(EditGalleryActivity.class);
    /**
     * The two lists are filled in step in onCreate: selectedItems holds the album file and
     * editItemIds its Integer index.
     */
    ArrayList selectedItems;
    ArrayList editItemIds;
    EditAdapter adapter;
    TextView selectedCountView;
    private TextView cancelEditView;
    private TextView selectAllView;
    private View exportView;
    private View moveView;
    private View deleteView;
    private FrameLayout progressCover;
    String currentDir;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button cancels the edit; every menu item, handled or not, is reported
        // as consumed.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryManager.getGalleryConfig();
        setContentView(R.layout.activity_edit_gallery);
        Intent args = getIntent();
        // Directory path put in by GalleryActivity.openEditor.
        currentDir = args.getStringExtra("ARG_CURRENT_DIR");
        RecyclerView recyclerView = findViewById(R.id.editor_content);
        progressCover = findViewById(R.id.progress_cover);
        progressCover.setVisibility(View.GONE);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingDecoration decoration = MediaUtils.createItemDecoration(this);
        recyclerView.addItemDecoration(decoration);
        selectedCountView = findViewById(R.id.tv_selected_imgssss);
        cancelEditView = findViewById(R.id.tv_cancel_edit);
        selectAllView = findViewById(R.id.tv_select_all);
        selectAllView.setClickable(true);
        cancelEditView.setClickable(true);
        cancelEditView.setOnClickListener(new GalleryCloseClickListener(this));
        selectAllView.setOnClickListener(new GallerySelectAllClickListener(this));
        // Four columns share three gaps, so each cell is a quarter of what remains: a 1080 px
        // screen with 8 px spacing gives (1080 - 24) / 4 = 264 px.
        int itemWidth = (DisplayUtils.getScreenWidth(this) - decoration.getSpacing() * 3) / 4;
        adapter = new EditAdapter(this, itemWidth, new GalleryItemClickListener(this));
        recyclerView.setAdapter(adapter);
        adapter.setItems(AlbumSelection.getInstance().getAlbumFiles());
        selectedItems = new ArrayList<>();
        editItemIds = new ArrayList<>();
        // A negative index means nothing was pre-selected, leaving both lists empty and the count
        // at 0; otherwise the count starts at 1.
        int index = AlbumSelection.getInstance().getSelectedIndex();
        if (index >= 0) {
            selectedItems.add(AlbumSelection.getInstance().getAlbumFile(index));
            editItemIds.add(index);
        }

        selectedCountView.setText(String.valueOf(selectedItems.size()));

        exportView = findViewById(R.id.export_media);

        moveView = findViewById(R.id.move_media);
        deleteView = findViewById(R.id.delete_media);

        deleteView.setClickable(true);

        exportView.setClickable(true);
        moveView.setClickable(true);
        deleteView.setOnClickListener(new GalleryDeleteClickListener(this));
        moveView.setOnClickListener(new GalleryMoveClickListener(this));
        exportView.setOnClickListener(new GalleryExportClickListener(this));
    }

    @Override
    protected final void onConfirmEdit() {
        // RESULT_OK without an intent makes GalleryActivity.onEditResult return false, so that
        // screen does not rescan.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected final void onCancelEdit() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected final void onSaveEdit() {

        // Reusing the launching intent sends its original extras back along with the item indexes;
        // GalleryActivity rescans only when this list is non-empty.
        Intent intent = getIntent();
        intent.putIntegerArrayListExtra("KEY_EIDTOR_ITEMS", editItemIds);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected final void onDismissEdit() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected final void onCommitEdit() {

        Intent intent = getIntent();
        intent.putIntegerArrayListExtra("KEY_EIDTOR_ITEMS", editItemIds);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
