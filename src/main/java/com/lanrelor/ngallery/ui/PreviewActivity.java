/*
 * Shows each file of the AlbumSelection list in a ViewPager. Every page change goes through
 * onPageChanged, which records the index, makes the file a one-item selection, and updates the
 * title and play button. The click listeners read currentDir and selectedFiles and call
 * deleteFiles, moveFiles or exportFiles, which hand off to the base editor. When the base class
 * reports a confirm, save or commit, returnEdited sends back the current index and finishes.
 */
package com.lanrelor.ngallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.ArrayList;

/**
 * Pages through the files of one album, opened at AlbumSelection's selected index. Delete, move
 * and export act on the file shown; on success the result carries "KEY_EIDTOR_ITEMS" with its
 * index, so GalleryActivity rescans.
 */
public class PreviewActivity extends EditBaseActivity {
    static final String TAG = MediaUtils.buildLogTag(PreviewActivity.class);
    /**
     * Taken from AlbumSelection and given to the pager adapter, so page positions index this list.
     */
    ArrayList albumFiles;
    /**
     * Always holds exactly one file, the page on screen, and is rebuilt on each page change.
     */
    ArrayList selectedFiles;
    String currentDir;
    private int currentIndex;
    private ViewPager pager;
    private Toolbar toolbar;
    private View bottomBar;
    private View playView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        currentDir = getIntent().getStringExtra("CURRENT_DIR");
        albumFiles = AlbumSelection.getInstance().getAlbumFiles();
        bottomBar = findViewById(R.id.preview_bottom_bar);
        playView = findViewById(R.id.preview_play);
        findViewById(R.id.preview_delete).setOnClickListener(new PreviewDeleteListener(this));
        findViewById(R.id.preview_move).setOnClickListener(new PreviewMoveListener(this));
        findViewById(R.id.preview_export).setOnClickListener(new PreviewExportListener(this));
        playView.setOnClickListener(new PreviewPlayListener(this));
        pager = findViewById(R.id.preview_pager);
        pager.setAdapter(new PreviewPagerAdapter(albumFiles, new PreviewItemClickListener(this)));
        pager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        int index = AlbumSelection.getInstance().getSelectedIndex();
        // onPageChanged is called directly so the title, selection and play button are also set
        // for the first page shown.
        pager.setCurrentItem(index, false);
        onPageChanged(index);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    // The file on screen becomes the selection; the title shows its original name.
    final void onPageChanged(int position) {
        // position must be a valid index into albumFiles.
        AlbumFile file = (AlbumFile) albumFiles.get(position);
        currentIndex = position;
        selectedFiles = new ArrayList();
        selectedFiles.add(file);
        // When decodeFileName returns null, the stored name is shown instead.
        String name = HideFileUtils.decodeFileName(file.getName());
        getSupportActionBar().setTitle(name != null ? name : file.getName());
        // Only files of media type 2 get the play button.
        playView.setVisibility(file.getMediaType() == 2 ? View.VISIBLE : View.GONE);
    }

    final void toggleBars() {
        // Both bars flip together, driven by the toolbar's current visibility.
        int visibility = toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        toolbar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
    }

    // Plays a video; the play button shows only on video pages.
    final void playVideo(AlbumFile file) {
        // The last argument is 1 when the pager is wider than it is tall and 2 otherwise; a 1920
        // by 1080 pager gives 1.
        VideoPlayActivity.start(this, pager, file, pager.getWidth() > pager.getHeight() ? 1 : 2);
    }

    // Delete: to Trash, or for good when the album is Trash.
    final void deleteFiles(String albumDir, ArrayList files) {
        startDelete(albumDir, files);
    }

    // Move to an album picked (or made) in the chooser.
    final void moveFiles(ArrayList files) {
        startMove(files);
    }

    // Export to the export folder.
    final void exportFiles(ArrayList files) {
        startExport(files);
    }

    @Override
    protected void onConfirmEdit() {
        // All three edit outcomes end the same way, through returnEdited.
        returnEdited();
    }

    @Override
    protected void onSaveEdit() {
        returnEdited();
    }

    @Override
    protected void onCommitEdit() {
        returnEdited();
    }

    private void returnEdited() {
        // Only the index shown when the edit ended is returned, for example [4] after acting on
        // the fifth file; selectedFiles held that same file.
        ArrayList<Integer> items = new ArrayList<>();
        items.add(currentIndex);
        setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("KEY_EIDTOR_ITEMS", items));
        finish();
    }
}
