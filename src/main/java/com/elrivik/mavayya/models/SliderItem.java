package com.elrivik.mavayya.models;

/**
 * One slider page from getSliders: image URL, title and the link a tap opens.
 */
public class SliderItem {
    public String image;

    public String title;

    public String link;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
