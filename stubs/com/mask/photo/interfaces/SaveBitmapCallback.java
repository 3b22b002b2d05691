/*
 * Replacement of com.mask.photo's save callback (a photo library no registry serves): what
 * BitmapUtils.saveBitmapToFile reports, on the main thread. Callers override what they need.
 */
package com.mask.photo.interfaces;

import java.io.File;

public abstract class SaveBitmapCallback {
    public void onSuccess(File file) {
    }

    public void onFail(Exception e) {
    }
}
