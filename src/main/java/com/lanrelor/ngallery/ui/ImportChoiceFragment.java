/*
 * Shows album files in a four-column grid so the user can pick several of them for import. The
 * files arrive through the arguments set by newInstance. selectedFiles holds the chosen AlbumFile
 * objects, and each file's checked flag mirrors whether it is in that list. Separate listener
 * classes receive this fragment, change its package-private fields directly and then call
 * updateSelectionUi. The host activity must implement FileListCallback.
 */
package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.ui.album.EditAdapter;
import com.lanrelor.ngallery.ui.widget.decoration.GridSpacingDecoration;
import com.lanrelor.ngallery.util.DisplayUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.ArrayList;

public class ImportChoiceFragment extends Fragment {

    static final String TAG = MediaUtils.buildLogTag(ImportChoiceFragment.class);

    /**
     * Argument keys. Their stored strings differ from the constant names, and bundles written by
     * newInstance depend on them staying the same.
     */
    private static final String ARG_GALLERY = "ARG_GALLEY";
    private static final String ARG_ALBUM_FILES = "ARG_ALBUMFILES";
    /**
     * Host callback, set in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    FileListCallback listener;
    /**
     * Files shown in the grid. This is the same list handed to the adapter, and the listeners read
     * and modify it directly.
     */
    ArrayList albumFiles;


    /**
     * Chosen files in the order they were picked. The list is created fresh in onCreateView, so a
     * recreated view starts with nothing selected.
     */
    ArrayList selectedFiles;

    private TextView selectedCountText;

    private TextView cancelText;
    /**
     * Only one of this pair is visible at a time: select-all starts out shown and unselect-all
     * starts out hidden.
     */
    TextView selectAllText;
    TextView unselectAllText;
    private Button confirmButton;
    /**
     * Grid adapter. The listeners call its notify methods after they change albumFiles.
     */
    EditAdapter adapter;

    public ImportChoiceFragment() {
        // Required empty public constructor
    }

    /**
     * The album name is stored in the arguments, but onCreate does not read it.
     */
    public static ImportChoiceFragment newInstance(ArrayList albumFiles, String albumName) {
        ImportChoiceFragment fragment = new ImportChoiceFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ALBUM_FILES, albumFiles);
        args.putString(ARG_GALLERY, albumName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes the count and the confirm button from selectedFiles. With 3 selected, the count
     * shows 3, the button gets the choice colour, and its text is import_slctee_title filled with
     * 3. This can only run after onCreateView has created the views and the list.
     */
    final void updateSelectionUi() {
        selectedCountText.setText(String.valueOf(selectedFiles.size()));
        if (selectedFiles.size() > 0) {
            setRoundedBackground(confirmButton, getResources().getColor(R.color.choice_text_bg));
            String selectedString = String.format(getString(R.string.import_slctee_title), selectedFiles.size());
            confirmButton.setText(selectedString);
        } else {
            setRoundedBackground(confirmButton, getResources().getColor(R.color.nothing_choice_text_bg));
            confirmButton.setText(R.string.import_no_slct_title);
        }
    }

    /**
     * Gives the view a new rounded background with a 9 px corner radius, a 1 px white border and
     * the given fill, replacing any background it had.
     */
    private static void setRoundedBackground(View targetView, int color) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(9);
        bgDrawable.setStroke(1, Color.parseColor("#ffffff"));
        bgDrawable.setColor(color);
        targetView.setBackgroundDrawable(bgDrawable);
    }

    // Toggles the checked state of the file at the given position
    static void onSubItemClick(ImportChoiceFragment fragment, int position) {
        // The position indexes albumFiles, which is the adapter's list, so it must be a current
        // adapter position.
        AlbumFile file = (AlbumFile) fragment.albumFiles.get(position);
        if (file.isChecked()) {
            file.setChecked(false);
            // remove matches by equals and takes out only the first equal entry.
            fragment.selectedFiles.remove(file);
        } else {
            file.setChecked(true);
            fragment.selectedFiles.add(file);
        }
        // Writes the same object back at its index, since the entry was already changed in place.
        fragment.albumFiles.set(position, file);
        // Rebinds only this cell. The count and the button then follow the new selection size.
        fragment.adapter.notifyItemChanged(position);
        fragment.updateSelectionUi();
        LogUtils.d(TAG, "set visible: pos = " + position);
    }

    /**
     * Requires the host to implement FileListCallback and throws a RuntimeException otherwise,
     * which fails the attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FileListCallback) {
            listener = (FileListCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments albumFiles stays null; newInstance always sets them.
        if (getArguments() != null) {
            albumFiles = getArguments().getParcelableArrayList(ARG_ALBUM_FILES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vHostFragment = inflater.inflate(R.layout.fragment_host_import_choice, container, false);
        RecyclerView rvContent = (RecyclerView) vHostFragment.findViewById(R.id.editor_content);
        // Four columns, the same count used in the cell-width calculation below.
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        GridSpacingDecoration itemDecoration = MediaUtils.createItemDecoration(getActivity());
        rvContent.addItemDecoration(itemDecoration);

        selectedCountText = (TextView) vHostFragment.findViewById(R.id.tv_selected_imgssss);
        cancelText = (TextView) vHostFragment.findViewById(R.id.tv_cancel_edit);
        selectAllText = (TextView) vHostFragment.findViewById(R.id.tv_select_all);
        confirmButton = (Button) vHostFragment.findViewById(R.id.confirm_choice);

        unselectAllText = (TextView) vHostFragment.findViewById(R.id.tv_unselect_all);

        selectAllText.setClickable(true);
        cancelText.setClickable(true);
        confirmButton.setClickable(true);
        unselectAllText.setClickable(true);

        // Select-all starts out showing, and SelectAllClickListener swaps the pair.
        unselectAllText.setVisibility(View.GONE);
        cancelText.setOnClickListener(new CancelEditClickListener(this));

        selectAllText.setOnClickListener(new SelectAllClickListener(this));

        unselectAllText.setOnClickListener(new ClearSelectionListener(this));

        int spacing = itemDecoration.getSpacing();
        // Cell width is the screen width minus three gaps, split over four columns. For a 1080 px
        // screen with 8 px spacing, (1080 - 24) / 4 = 264 px.
        int imageWidth = (DisplayUtils.getScreenWidth(getActivity()) - spacing * (4 - 1)) / 4;
        adapter = new EditAdapter(getContext(), imageWidth, new FragmentItemListener(this));
        rvContent.setAdapter(adapter);
        adapter.setItems(albumFiles);
        // Created before updateSelectionUi runs, because that method reads the list's size.
        selectedFiles = new ArrayList();

        updateSelectionUi();

        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        return vHostFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        listener = null;
    }


}
