/*
 * Supplies the picture library with the shared GlideEngine and with a result listener that only
 * logs. onResult writes how many items came back and onCancel writes one line; neither passes
 * results anywhere else.
 */
package com.luck.pictureselector;

import android.util.Log;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * What the application hands the picture library: Glide for images, and a result listener for
 * picks whose caller is gone.
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {
    private static final String TAG = "PictureSelectorEngineImp";

    @Override
    public ImageEngine createEngine() {
        return GlideEngine.createGlideEngine();
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        // A new listener on each call.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // result must be non-null here, since size() would throw on null.
                Log.i(TAG, "onResult: " + result.size());
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel");
            }
        };
    }
}
