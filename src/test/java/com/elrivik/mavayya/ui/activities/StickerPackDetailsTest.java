/*
 * Follows a tap on the first pack row in Dashboard into StickerPackDetails. The started intent is
 * fed to a new details activity, whose header, three-cell grid and tray image are checked against
 * the backend's first pack. A long press on the second sticker then opens the preview dialog, and
 * its close button dismisses it.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.feed.StickerPacksFragmentTest;

/** Job 4: a pack row opens StickerPackDetails; a long press previews one sticker. */
public class StickerPackDetailsTest extends AppTestCase {

    @Test
    public void packRowOpensDetailsWithGridAndPreview() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The row is clicked only after the list shows all 10 packs.
        RecyclerView packs = StickerPacksFragmentTest.shownList(dashboard, 10);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StickerPackDetails.class.getName(), open.getComponent().getClassName());

        StickerPackDetails details = Robolectric.buildActivity(StickerPackDetails.class, open).setup().get();
        assertEquals("Hearts", ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
        assertEquals("Mavayya Studio", ((TextView) details.findViewById(R.id.author)).getText().toString());
        assertEquals("3 Stickers", ((TextView) details.findViewById(R.id.pack_size)).getText().toString());
        RecyclerView grid = details.findViewById(R.id.sticker_list);
        // Children are counted, not adapter items, so the wait lasts until all three cells are
        // laid out.
        waitUntil(() -> grid.getChildCount() == 3);
        // The tray from the server, not the sticker_error placeholder.
        ImageView tray = details.findViewById(R.id.tray_image);
        // While the placeholder is shown the intrinsic widths match, so a different width means
        // the server image replaced it.
        waitUntil(() -> tray.getDrawable().getIntrinsicWidth() != details.getDrawable(R.drawable.sticker_error).getIntrinsicWidth());
        // Index 1 is the second sticker, whose URI points at sticker2.png on the backend.
        assertEquals(backend.url("/images/sticker2.png"), details.stickerAdapter.stickers.get(1).imageFileUri);

        // The long press goes to the same second cell.
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.sticker_preview));
        preview.findViewById(R.id.close_button).performClick();
        assertFalse(preview.isShowing());
    }
}
