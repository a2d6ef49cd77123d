package app.feed;

import android.view.View;

import com.smarteist.autoimageslider.SliderView;
import com.elrivik.mavayya.models.SliderPojo;
import com.elrivik.mavayya.utils.Constants;

import app.sticker.ui.SliderAdapter;

import o.c0;
import o.d;

public class SliderCallback implements o.f_2<SliderPojo> {

    public final StickerPacksFragment owner;

    public SliderCallback(final StickerPacksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(d<SliderPojo> call, c0<SliderPojo> response) {
        if (Constants.isValidContext(owner.t()) && response.a()) {
            if (response.a.h == 200) {
                owner.sliderItems = response.b.response.data.sliders;
                owner.sliderView.setSliderAdapter(new SliderAdapter(owner.p(), owner.sliderItems));

                owner.sliderView.setIndicatorAnimation(e.h.a.a.d.d.e_2.SLIDE);
                owner.sliderView.setIndicatorRadius(3);
                owner.sliderView.setSliderTransformAnimation(e.h.a.d.SIMPLETRANSFORMATION);
                // restart the slider's auto-cycle timer
                SliderView sliderView = owner.sliderView;
                sliderView.f.removeCallbacks(sliderView);
                sliderView.f.postDelayed(sliderView, sliderView.j);
                owner.sliderCard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void b(d<SliderPojo> call, Throwable t) {
        owner.sliderCard.setVisibility(View.GONE);
    }
}
