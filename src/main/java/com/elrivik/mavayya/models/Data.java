/*
 * Holds the list of SliderItem values that a Response carries in its data field.
 */
package com.elrivik.mavayya.models;

import java.util.List;

public class Data {
    public List<SliderItem> sliders;
}
