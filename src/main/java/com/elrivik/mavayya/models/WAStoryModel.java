package com.elrivik.mavayya.models;

import android.net.Uri;

/**
 * A WhatsApp status file: shown name, file URI, the path the save and play actions open, and the
 * file name the copy keeps.
 */
public class WAStoryModel {
    public String name;

    public Uri uri;

    public String path;

    public String filename;

    public WAStoryModel(String name, Uri uri, String path, String filename) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getFilename() {
        return filename;
    }
}
