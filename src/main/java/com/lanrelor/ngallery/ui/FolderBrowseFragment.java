/*
 * Lets the user walk the external storage tree from its root, pick files and return them to the
 * host activity through FileListCallback. Each directory is listed off the main thread by a
 * ListFilesTask, whose callback replaces files and refreshes the FileAdapter; adapter row 0 is a
 * go-up entry, so list entry i sits at row i + 1. Entering a directory pushes the current scroll
 * position on positionStack, and going back pops it into pendingScroll, which the next listing
 * applies. selectedFiles holds AlbumFile wrappers and drives the count label and the confirm
 * button.
 */
package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.task.ListFilesCallback;
import com.lanrelor.ngallery.task.ListFilesTask;
import com.lanrelor.ngallery.ui.album.FileAdapter;
import com.lanrelor.ngallery.ui.album.FolderEventCallback;
import com.lanrelor.ngallery.ui.decoration.DividerDecoration;
import com.lanrelor.ngallery.util.FileUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FolderBrowseFragment extends Fragment implements BackHandler {
    private TextView selectedCountText;
    private TextView cancelText;
    private Button confirmButton;
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    FileListCallback listener;
    RecyclerView recyclerView;
    private TextView selectAllText;
    /**
     * One ScrollPosition per directory entered below the root; onBackPressed pops one per step up,
     * so pushes and pops must stay paired.
     */
    Stack positionStack = new Stack();
    /**
     * Scroll target applied after a listing completes; null leaves the list where the adapter puts
     * it.
     */
    ScrollPosition pendingScroll = null;
    /**
     * Created in onCreateView, so every selection path needs the view created first.
     */
    ArrayList selectedFiles;
    /**
     * Both the first directory listed and the level at which back leaves the fragment instead of
     * going up.
     */
    private String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String currentPath;
    /**
     * Entries of the last completed listing; null until the first one arrives.
     */
    List files;
    FileAdapter adapter;
    private ListFilesTask loadTask;

    public static FolderBrowseFragment newInstance() {
        FolderBrowseFragment fragment = new FolderBrowseFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // The adapter's first row is the "go up" entry, so list indexes are shifted by one.
    private void toggleSelection(int index) {
        // For adapter row 3 this reads files[2]; row 0 must not reach here.
        File file = (File) files.get(index - 1);
        // A new AlbumFile is built per call, so contains and remove depend on AlbumFile equality,
        // not identity.
        AlbumFile albumFile = new AlbumFile(file);
        if (selectedFiles.contains(albumFile)) {
            selectedFiles.remove(albumFile);
        } else {
            selectedFiles.add(albumFile);
        }
        // Only the toggled row is redrawn, by its adapter index.
        adapter.notifyItemChanged(index);
        updateSelectionView();
    }

    /**
     * Rounded 9-pixel corners and a 1-pixel white border around the given fill; the view's whole
     * background is replaced.
     */
    private static void applyRoundBackground(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(9.0f);
        drawable.setStroke(1, Color.parseColor("#ffffff"));
        drawable.setColor(color);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Cancels a listing still running before starting another, so only the newest request is left
     * in flight.
     */
    private void loadDirectory(String path) {
        if (!(loadTask == null || loadTask.isCancelled())) {
            loadTask.cancel(true);
        }
        File file = new File(path);
        // currentPath changes before the listing finishes, so onBackPressed works from the
        // requested directory even while it loads.
        currentPath = file.getAbsolutePath();
        loadTask = new ListFilesTask(new ListFilesCallback() {
            @Override
            final public void onFilesListed(List result) {
                // The callback captures file, the directory it was started for, and passes it to
                // the adapter with the new list.
                files = result;
                adapter.setFiles(files, file);
                // pendingScroll is not cleared here, so it applies to later listings too until a
                // directory click resets it.
                if (pendingScroll != null) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    manager.scrollToPositionWithOffset(pendingScroll.position, pendingScroll.offset);
                }
            }
        });
        // The thread pool executor lets the listing run beside other AsyncTasks instead of waiting
        // on the serial default.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
    }

    /**
     * With 3 selected the label shows 3 and the button gets the choice background and the title
     * formatted with 3; with none, the empty-state background and title.
     */
    private void updateSelectionView() {
        selectedCountText.setText(String.valueOf(selectedFiles.size()));
        if (selectedFiles.size() > 0) {
            applyRoundBackground(confirmButton, getResources().getColor(R.color.choice_text_bg));
            String choiceText = String.format(getString(R.string.import_slctee_title), new Object[]{Integer.valueOf(selectedFiles.size())});
            confirmButton.setText(choiceText);
            return;
        }
        applyRoundBackground(confirmButton, getResources().getColor(R.color.nothing_choice_text_bg));
        confirmButton.setText(R.string.import_no_slct_title);
    }

    /**
     * At the root, drops the selection and leaves the fragment. Below it, e.g. in
     * root/DCIM/Camera, it pops the position saved when Camera was entered and lists root/DCIM.
     */
    @Override
    public void onBackPressed() {
        if (rootPath.equals(currentPath)) {
            selectedFiles.clear();
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            pendingScroll = (ScrollPosition) positionStack.pop();
            loadDirectory(new File(currentPath).getParent());
        }
    }

    /**
     * The host must implement FileListCallback; otherwise attaching throws RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FileListCallback) {
            listener = (FileListCallback) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_host_dir_files, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), getResources().getDimensionPixelSize(R.dimen.recycle_divider_height), getResources().getColor(R.color.divide_color)));
        selectedCountText = (TextView) view.findViewById(R.id.tv_selected_imgssss);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel_edit);
        confirmButton = (Button) view.findViewById(R.id.confirm_choice);
        // Cancel drops the selection and leaves without calling the listener.
        cancelText.setClickable(true);
        confirmButton.setClickable(true);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            final public void onClick(View v) {
                selectedFiles.clear();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        adapter = new FileAdapter(getContext(), new FolderEventCallback() {
            @Override
            final public boolean onFileClick(File file, int pos) {
                // Row 0 acts like the back key, including leaving the fragment at the root.
                if (pos == 0) {
                    onBackPressed();
                } else if (FileUtils.isExistingDirectory(file)) {
                    String path = file.getAbsolutePath();
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    pendingScroll = null;
                    // Saves the first visible row and its top in pixels, using 0 if that row has
                    // no view.
                    int scrollY = lm.findFirstVisibleItemPosition();
                    View firstView = lm.findViewByPosition(scrollY);
                    int offset = firstView != null ? firstView.getTop() : 0;
                    // Remember where we were so going back restores the scroll position.
                    positionStack.push(new ScrollPosition(scrollY, offset));
                    loadDirectory(path);
                } else {
                    // Plain files toggle by adapter position, which toggleSelection shifts down by
                    // one.
                    toggleSelection(pos);
                }
                return true;
            }

            @Override
            final public boolean isFileSelected(String arg) {
                // Matches by wrapping the path in an AlbumFile, the same equality toggleSelection
                // uses.
                return selectedFiles.contains(new AlbumFile(new File(arg)));
            }
        });
        recyclerView.setAdapter(adapter);
        // Created after the adapter is set but before the first listing starts below.
        selectedFiles = new ArrayList();
        updateSelectionView();
        // Confirm delivers the selectedFiles list itself, then pops the back stack.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            final public void onClick(View v) {
                listener.onResult(selectedFiles);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        selectAllText = (TextView) view.findViewById(R.id.tv_select_all);
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            final public void onClick(View v) {
                // Toggles rather than sets each plain file: with [dir, a.jpg, b.jpg] and a.jpg
                // selected, rows 2 and 3 flip, so a.jpg is unselected and b.jpg selected.
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        if (!((File) files.get(i)).isDirectory()) {
                            toggleSelection(i + 1);
                        }
                    }
                }
            }
        });
        // The first listing starts at the storage root.
        loadDirectory(rootPath);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Cancels an unfinished listing and drops the reference, so the next loadDirectory starts a
     * new task.
     */
    @Override
    public void onPause() {
        if (!(loadTask == null || loadTask.isCancelled())) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }
}
