/*
 * Checks the share sheet that a sticker pack row's add button opens, on each of three screens that
 * show the pack list. openSheet waits for the first ten rows through
 * StickerPacksFragmentTest.shownList, taps row 0's add button, finds the sheet by its app-name tag
 * and waits for its dialog to show. It then asserts the sheet's host activity, the pack JSON in
 * link and the ids of both buttons. The second test taps each button and checks the intent that
 * starts.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.CategorySubActivityTest;
import com.elrivik.mavayya.ui.activities.Category_Sub_Activity;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.elrivik.mavayya.ui.activities.Home;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Job 7: a pack row's add button opens the share sheet; its buttons start the WhatsApp or the Signal path. */
public class ShareBottomSheetTest extends AppTestCase {

    /** Taps the add button of the first row and returns the sheet that opens, with both buttons. */
    public static ShareBottomSheet openSheet(AppCompatActivity activity) {
        // Ten rows is the first page of packs, so the list is complete enough for row 0 to have a
        // view holder.
        RecyclerView list = StickerPacksFragmentTest.shownList(activity, 10);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addToWhatsApp).performClick();
        // The sheet is added under the app_name string as its tag; the lookup is polled because
        // the fragment transaction is applied later.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.app_name)) != null);
        ShareBottomSheet sheet = (ShareBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.app_name));
        waitUntil(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        // The sheet must hold the activity that opened it, the same instance on each of the three
        // screens.
        assertSame(activity, sheet.context);
        // link is expected to hold the pack as JSON containing its identifier "pack_101".
        assertTrue(sheet.link.contains("\"identifier\":\"pack_101\""));
        assertEquals(R.id.add_to_whatsapp_button, sheet.whatsappButton.getId());
        assertEquals(R.id.add_to_signal_button, sheet.signalButton.getId());
        return sheet;
    }

    @Test
    public void addButtonOpensSheetInDashboardHomeAndCategory() {
        openSheet(Robolectric.buildActivity(Dashboard.class).setup().get());
        openSheet(Robolectric.buildActivity(Home.class).setup().get());
        // The category screen needs the launch intent that CategorySubActivityTest.tapCategory(0)
        // builds before it lists packs.
        openSheet(Robolectric.buildActivity(Category_Sub_Activity.class, CategorySubActivityTest.tapCategory(0)).setup().get());
    }

    @Test
    public void whatsAppButtonStartsImportAndSignalButtonOpensPackLink() {
        // The WhatsApp path runs with storage write granted and an installed package that handles
        // ENABLE_STICKER_PACK, so its import intent can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installApp("com.whatsapp", "com.whatsapp.intent.action.ENABLE_STICKER_PACK", null);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ShareBottomSheet sheet = openSheet(dashboard);
        sheet.whatsappButton.performClick();
        Intent[] started = new Intent[1];
        // The import intent is polled for, while the Signal intent further down is read straight
        // after its click.
        waitUntil(() -> (started[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", started[0].getAction());
        assertEquals("pack_101", started[0].getStringExtra("sticker_pack_id"));

        // Reopens the sheet on the same Dashboard, since tapping the WhatsApp button left it, then
        // taps the Signal button.
        openSheet(dashboard).signalButton.performClick();
        Intent signal = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signal.getAction());
        // Only the link's prefix through the pack id is checked, so the rest of the link is not
        // constrained.
        assertTrue(signal.getDataString().startsWith("https://signal.art/addstickers/#pack_id=3f8a1c2e"));
    }
}
