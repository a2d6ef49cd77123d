package app.downloader.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Sticker;
import com.elrivik.mavayya.models.StickerPack;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.elrivik.mavayya.ui.activities.StickerPackDetails;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.stickers.StickerStorage;

/** Jobs 5 and 6: add a pack to WhatsApp or Signal from StickerPackDetails. */
public class StickerPackImportActivityTest extends AppTestCase {

    /** Opens the first pack of the Dashboard's list the way a tap on its row does. */
    public StickerPackDetails openFirstPack() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.stickersList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(StickerPackDetails.class, details).setup().get();
    }

    @Test
    public void addToWhatsAppSavesRecordsAndEnablesPack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installApp("com.whatsapp", "com.whatsapp.intent.action.ENABLE_STICKER_PACK", null);
        System.out.println("T0 " + System.currentTimeMillis());
        StickerPackDetails details = openFirstPack();
        System.out.println("T1 " + System.currentTimeMillis());
        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null);

        System.out.println("T2 " + System.currentTimeMillis());
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", started[0].getAction());
        assertEquals("pack_101", started[0].getStringExtra("sticker_pack_id"));
        assertEquals("Hearts", started[0].getStringExtra("sticker_pack_name"));
        assertEquals("com.elrivik.mavayya.utils.StickerContentProvider", started[0].getStringExtra("sticker_pack_authority"));
        File folder = new File(StickerStorage.getInstance(app).baseDir, "pack_101");
        for (String name : new String[]{"tray_icon.png", "01.webp", "02.webp", "03.webp"}) {
            assertTrue(name, new File(folder, name).length() > 0);
        }
        Hawk.init(app).setLogInterceptor(System.out::println).build();
        System.out.println("DBG " + Hawk.contains("sticker_packs") + " " + Hawk.count() + " " + Hawk.contains("pack_101"));
        ArrayList<StickerPack> packs = Hawk.get("sticker_packs");
        assertEquals(1, packs.size());
        assertEquals("pack_101", packs.get(0).identifier);
        List<Sticker> stickers = Hawk.get("pack_101");
        assertEquals("03.webp", stickers.get(2).imageFileName);

        String base = "content://" + started[0].getStringExtra("sticker_pack_authority") + "/";
        try (Cursor pack = app.getContentResolver().query(Uri.parse(base + "metadata/pack_101"), null, null, null, null)) {
            assertTrue(pack.moveToFirst());
            assertEquals("Hearts", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("tray_icon.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor list = app.getContentResolver().query(Uri.parse(base + "stickers/pack_101"), null, null, null, null)) {
            assertEquals(3, list.getCount());
        }
        // Left open: closing a descriptor needs java.io opened to Robolectric on Java 17.
        ParcelFileDescriptor file = app.getContentResolver().openFileDescriptor(Uri.parse(base + "stickers_asset/pack_101/01.webp"), "r");
        assertEquals(new File(folder, "01.webp").length(), file.getStatSize());
    }
}
