package app.sticker.ui;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pager with exactly two fragment pages.
 */
public class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(g.o.d.e_2 fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
