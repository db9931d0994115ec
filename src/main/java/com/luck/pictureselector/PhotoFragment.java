/*
 * Builds its RecyclerView in code: a four-column FullyGridLayoutManager grid fed by
 * GridImageAdapter over selectedMedia. Tapping a thumbnail opens the picture library's preview of
 * copies that point at local paths. Tapping the add cell goes through addMedia, and
 * onActivityResult copies the chosen media back into selectedMedia. Setters called before
 * onCreateView only store their values, which onCreateView then applies to the new adapter.
 */
package com.luck.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.tcwzygote.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.pictureselector.adapter.GridImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the chosen media with an add cell that opens the picture library's gallery. When
 * adding is not allowed the add cell runs the AddMediaCallBack instead.
 */
public class PhotoFragment extends Fragment {
    /**
     * Caps both the adapter's cells and the number of items the gallery lets the user pick.
     */
    public static final int MAX_MEDIA = 9;

    /**
     * Final and handed to the adapter by reference, so the grid always shows this list; only its
     * contents are ever replaced.
     */
    private final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    private GridImageAdapter adapter;
    private boolean canAddMedia = true;
    private boolean readOnly;
    private String dynamicRealPathDir;
    private AddMediaCallBack addMediaCallBack;

    public interface AddMediaCallBack {
        void addMediaRefused();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new FullyGridLayoutManager(inflater.getContext(), 4, RecyclerView.VERTICAL, false));
        adapter = new GridImageAdapter(inflater.getContext(), this::addMedia);
        adapter.setSelectMax(MAX_MEDIA);
        adapter.setReadOnly(readOnly);
        // The copy directory applies only in read-only mode; while editing, paths come from the
        // media themselves.
        adapter.setDynamicRealPathDir(readOnly ? dynamicRealPathDir : null);
        adapter.setList(selectedMedia);
        // Positions match selectedMedia indices because the add cell, when present, comes after
        // every media cell.
        adapter.setOnItemClickListener((v, position) -> PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, previewList()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Fresh LocalMedia whose path and real path are both the adapter's localPath, so the preview
     * opens the same file as the thumbnail, including copies in dynamicRealPathDir, and the
     * originals stay unchanged.
     */
    private List<LocalMedia> previewList() {
        List<LocalMedia> preview = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            LocalMedia copy = new LocalMedia();
            copy.setPath(adapter.localPath(media));
            copy.setRealPath(adapter.localPath(media));
            copy.setMimeType(media.getMimeType());
            preview.add(copy);
        }
        return preview;
    }

    private void addMedia() {
        if (!canAddMedia) {
            if (addMediaCallBack != null) addMediaCallBack.addMediaRefused();
            return;
        }
        // Hands over the current picks; onActivityResult then replaces selectedMedia with whatever
        // list comes back.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(MAX_MEDIA)
                .selectionData(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests and cancelled picks leave selectedMedia untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            setSelectedMedia(PictureSelector.obtainMultipleResult(data));
        }
    }

    public void setCanAddMedia(boolean canAddMedia) {
        this.canAddMedia = canAddMedia;
    }

    public void setAddMediaCallBack(AddMediaCallBack addMediaCallBack) {
        this.addMediaCallBack = addMediaCallBack;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Before the view exists only the field changes, and onCreateView applies it later.
        if (adapter != null) {
            adapter.setReadOnly(readOnly);
            adapter.setDynamicRealPathDir(readOnly ? dynamicRealPathDir : null);
        }
    }

    /**
     * Does not reach an existing adapter; it takes effect at the next onCreateView or
     * setReadOnly(true).
     */
    public void setDynamicRealPathDir(String dynamicRealPathDir) {
        this.dynamicRealPathDir = dynamicRealPathDir;
    }

    /**
     * Returns the live list; edits made through it bypass notifyDataSetChanged.
     */
    public List<LocalMedia> getSelectedMedia() {
        return selectedMedia;
    }

    public void setSelectedMedia(List<LocalMedia> media) {
        // Passing the list from getSelectedMedia would otherwise be cleared before addAll copied
        // it, leaving it empty; in that case only the grid is refreshed.
        if (media != selectedMedia) {
            selectedMedia.clear();
            if (media != null) selectedMedia.addAll(media);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void clearSelectedMedia() {
        // null goes through the clear without addAll, emptying the list and refreshing the grid.
        setSelectedMedia(null);
    }
}
