/*
 * Pairs a start colour string and an end colour string. The constructor sets them, but both stay
 * public and can be changed later.
 */
package com.elrivik.mavayya.models;

public class GradiantModel {

    public String startColor;
    public String endColor;

    public GradiantModel(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getStartColor() {
        return startColor;
    }
}
