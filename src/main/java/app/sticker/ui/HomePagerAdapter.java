/*
 * Supplies the two pages of a ViewPager2. Position 0 is the sticker packs list, and any other
 * position gives the status download page.
 */
package app.sticker.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.feed.StickerPacksFragment;
import com.elrivik.mavayya.ui.fragments.StatusDownload;

public class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this when a page needs a fragment, and each call returns a
        // new instance.
        if (position == 0) {
            return new StickerPacksFragment();
        }
        return new StatusDownload();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
