// Stand-in for Android Image Slider (library not served here): the page transition (only the one the app uses: the pager's plain slide).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
