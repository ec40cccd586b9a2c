package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for Umeng Share's UMImage (share-core; no registry serves it): an image to share, from a
 * bitmap, a url or a file. It keeps its source so a recorded share can say what it carried.
 */
public class UMImage {
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    /** The bitmap, url or file this image was made from. */
    public Object getSource() {
        return source;
    }

    @Override
    public String toString() {
        if (source instanceof Bitmap) {
            Bitmap b = (Bitmap) source;
            return "image(bitmap " + b.getWidth() + "x" + b.getHeight() + ")";
        }
        return "image(" + source + ")";
    }
}
