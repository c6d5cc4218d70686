/*
 * Maps a file path to an OkHttp MediaType using the JDK's extension-based FileNameMap after
 * removing every '#' from the path. Names it cannot map fall back to application/octet-stream.
 */
package com.norvinor.btmarket.network.util;

import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;

public class MimeTypeUtil {

    private static final MediaType DEFAULT_TYPE = MediaType.parse("application/octet-stream");

    public static MediaType getMediaType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(path.replace("#", ""));
        if (type == null) {
            return DEFAULT_TYPE;
        } else {
            return MediaType.parse(type);
        }
    }

}
