// Stand-in for Matisse (not served): picks images through the system picker and hands back local copies of them
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    static int maxSelectable = 1;
    private static Context appContext;
    final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
        appContext = fragment.requireContext().getApplicationContext();
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes) {
        maxSelectable = 1;
        return new SelectionCreator(this, mimeTypes);
    }

    /** Paths of the chosen images, at most maxSelectable; content the picker hands back is copied to the cache dir first. */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A null intent gives an empty list here; Matisse's own method throws on null.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), maxSelectable))) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            File copy = new File(appContext.getCacheDir(), "picked_" + System.nanoTime());
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                paths.add(copy.getPath());
            } catch (IOException | RuntimeException e) {
                copy.delete();
            }
        }
        return paths;
    }
}
