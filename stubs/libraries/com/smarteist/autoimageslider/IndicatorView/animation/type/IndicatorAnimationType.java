// Stand-in for Android Image Slider (library not served here): the page indicator's animation (only the one the app uses).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    SLIDE
}
