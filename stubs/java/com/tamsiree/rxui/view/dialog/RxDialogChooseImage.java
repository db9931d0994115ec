/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tamsiree.rxkit.RxPhotoTool;

/** Asks whether a new head image comes from the camera (result 5001) or the gallery (5002). */
public class RxDialogChooseImage extends RxDialog {
    private final TextView cameraView;
    private final TextView galleryView;
    private final TextView cancelView;

    public RxDialogChooseImage(Activity activity, Uri headUri) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        cameraView = item(activity, "Camera");
        galleryView = item(activity, "Gallery");
        cancelView = item(activity, activity.getString(android.R.string.cancel));
        root.addView(cameraView);
        root.addView(galleryView);
        root.addView(cancelView);
        setContentView(root);
        layoutParams.gravity = Gravity.BOTTOM;
        cameraView.setOnClickListener(v -> {
            RxPhotoTool.openCameraImage(activity);
            cancel();
        });
        galleryView.setOnClickListener(v -> {
            RxPhotoTool.openLocalImage(activity);
            cancel();
        });
        cancelView.setOnClickListener(v -> cancel());
    }

    private static TextView item(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 36);
        return view;
    }

    public TextView getFromCameraView() {
        return cameraView;
    }

    public TextView getFromFileView() {
        return galleryView;
    }
}
