// Stand-in for com.compress.image.ImageCompressor (origin unknown, not served): scales an image down and writes it as JPEG within a size limit
package com.compress.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private final int maxSizeKb;
    private final File targetDir;

    private ImageCompressor(Builder builder) {
        maxSizeKb = builder.maxSizeKb;
        targetDir = builder.targetDir != null ? builder.targetDir : builder.context.getCacheDir();
    }

    /** Decodes at a power-of-two reduction that keeps the long side at MAX_SIDE px or more, then lowers the JPEG quality from 90 until the file fits maxSize KB. */
    public File get(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > maxSizeKb * 1024 && quality > 0);
        bitmap.recycle();
        targetDir.mkdirs();
        File out = new File(targetDir, System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out;
    }

    public static class Builder {
        private final Context context;
        private int maxSizeKb = 100;
        private File targetDir;

        public Builder(Context context) {
            this.context = context;
        }

        /** Largest size of the written file, in KB. */
        public Builder setMaxSize(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = new File(dir);
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
