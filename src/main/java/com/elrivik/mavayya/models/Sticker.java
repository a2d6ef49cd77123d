package com.elrivik.mavayya.models;

import java.util.List;

/**
 * One sticker of a pack: its local file name, its emojis and the URL it is downloaded from.
 */
public class Sticker {
    public String imageFileName;

    public List<String> emojis;

    public String imageFileUri;

    public Sticker(String imageFileName, List<String> emojis, String imageFileUri) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
        this.imageFileUri = imageFileUri;
    }
}
