/*
 * Retrofit callback that fills the owning fragment's image slider: on a 200 reply with a usable
 * context it stores the slider list on the fragment, attaches a new adapter, styles the indicator
 * and transition, and shows the slider card, while a network failure hides the card.
 */
package app.feed;

import android.view.View;

import com.smarteist.autoimageslider.SliderView;
import com.elrivik.mavayya.models.SliderPojo;
import com.elrivik.mavayya.utils.Constants;

import app.sticker.ui.SliderAdapter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderCallback implements Callback<SliderPojo> {

    public final StickerPacksFragment owner;

    public SliderCallback(final StickerPacksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<SliderPojo> call, Response<SliderPojo> response) {
        if (Constants.isValidContext(owner.getContext()) && response.isSuccessful()) {
            // isSuccessful() accepts any 2xx code, so this narrows it to exactly 200; a 204 reply,
            // for example, leaves the adapter and card unchanged.
            if (response.raw().code() == 200) {
                owner.sliderItems = response.body().response.data.sliders;
                owner.sliderView.setSliderAdapter(new SliderAdapter(owner.getActivity(), owner.sliderItems));

                owner.sliderView.setIndicatorAnimation(IndicatorAnimationType.SLIDE);
                owner.sliderView.setIndicatorRadius(3);
                owner.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                // restart the slider's auto-cycle timer
                owner.sliderView.startAutoCycle();
                owner.sliderCard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(Call<SliderPojo> call, Throwable t) {
        // Unlike onResponse, no context check is made before hiding the card.
        owner.sliderCard.setVisibility(View.GONE);
    }
}
