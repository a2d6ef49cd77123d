/*
 * Robolectric tests drive StickerPackDetails through its WhatsApp and Signal buttons against the
 * test backend, then check what the activity leaves behind: the intent it starts, files under
 * StickerStorage's base directory, Hawk entries, and rows served by the content provider. The
 * helpers chain in order: pack() pulls one pack's JSON from the server, openPack() starts the
 * activity with it, and addToWhatsApp() grants storage permission, clicks, and waits for downloads
 * to finish before it collects the started intent or a toast. Within a test, Hawk, the storage
 * folder and the application's shadow are shared across these calls.
 */
package app.downloader.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Sticker;
import com.elrivik.mavayya.models.StickerPack;
import com.elrivik.mavayya.ui.activities.StickerPackDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.DexterActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.stickers.StickerDownloadCallback;
import app.stickers.StickerStorage;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs 5 and 6: add a pack to WhatsApp or to Signal from StickerPackDetails' buttons. */
public class StickerPackImportActivityTest extends AppTestCase {

    /**
     * Action expected on the intent that sends a pack to WhatsApp; each WhatsApp test passes it to
     * installApp together with the com.whatsapp package name.
     */
    public static final String ENABLE = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    /**
     * The Robolectric application, used to grant permissions, build intents and query the content
     * resolver.
     */
    public Application app = RuntimeEnvironment.getApplication();

    /** The pack JSON at that place of the server's pack list, as a row hands it to StickerPackDetails. */
    public static String pack(int place) {
        // Reads response.data[0].stickersPack from the page the backend returns for place and
        // turns it back into a JSON string, so place alone picks the pack.
        return backend.packsPage(null, place).getAsJsonObject("response").getAsJsonArray("data").get(0).getAsJsonObject().get("stickersPack").toString();
    }

    public StickerPackDetails openPack(String json) {
        // setup() takes the activity through create, start and resume so its views exist and its
        // buttons can be clicked; the pack JSON travels under the "data" extra.
        return Robolectric.buildActivity(StickerPackDetails.class, new Intent(app, StickerPackDetails.class).putExtra("data", json)).setup().get();
    }

    /** Taps the WhatsApp button with the storage permission granted and returns the intent started for WhatsApp. */
    public Intent addToWhatsApp(StickerPackDetails details) {
        // Granting before the click keeps the permission request out of the way;
        // permanentlyDeniedPermissionOffersAppSettings leaves this out to reach the prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        // A one-element array lets the lambda below store its result, because a lambda may only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // Waits until every sticker counts as completed and the progress dialog has closed, so the
        // intent is read only after all files are saved.
        waitUntil(() -> details.completedCount == details.stickers.size() && !details.progressDialog.isShowing());
        // Stops at whichever comes first, a started activity or a toast; when WhatsApp is missing
        // only the toast appears, started[0] stays null, and callers assert that.
        waitUntil(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null || ShadowToast.shownToastCount() > 0);
        return started[0];
    }

    public File folder(String identifier) {
        // A pack's files sit in a subfolder named after its identifier, so folder("pack_101") is
        // baseDir/pack_101.
        return new File(StickerStorage.getInstance(app).baseDir, identifier);
    }

    @Test
    public void addToWhatsAppSavesRecordsAndEnablesPackServedByProvider() {
        installApp("com.whatsapp", ENABLE, null);
        Intent started = addToWhatsApp(openPack(pack(0)));

        assertEquals(ENABLE, started.getAction());
        assertEquals("pack_101", started.getStringExtra("sticker_pack_id"));
        assertEquals("Hearts", started.getStringExtra("sticker_pack_name"));
        assertEquals("com.elrivik.mavayya.utils.StickerContentProvider", started.getStringExtra("sticker_pack_authority"));
        // The tray icon and all three stickers of pack_101 must exist on disk and be non-empty.
        for (String name : new String[]{"tray_icon.png", "01.webp", "02.webp", "03.webp"}) {
            assertTrue(name, new File(folder("pack_101"), name).length() > 0);
        }
        // Hawk keeps the pack list under "sticker_packs" and each pack's stickers under the pack
        // identifier.
        ArrayList<StickerPack> packs = Hawk.get("sticker_packs");
        assertEquals(1, packs.size());
        assertEquals("pack_101", packs.get(0).identifier);
        List<Sticker> stickers = Hawk.get("pack_101");
        assertEquals("03.webp", stickers.get(2).imageFileName);

        // URIs are built from the authority the intent advertised, so these queries hit the same
        // provider WhatsApp would.
        String base = "content://" + started.getStringExtra("sticker_pack_authority") + "/";
        try (Cursor pack = app.getContentResolver().query(Uri.parse(base + "metadata/pack_101"), null, null, null, null)) {
            assertTrue(pack.moveToFirst());
            assertEquals("Hearts", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("tray_icon.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor list = app.getContentResolver().query(Uri.parse(base + "stickers/pack_101"), null, null, null, null)) {
            assertEquals(3, list.getCount());
        }
        // Left open: closing a descriptor needs java.io opened to Robolectric on Java 17.
        ParcelFileDescriptor file;
        try {
            file = app.getContentResolver().openFileDescriptor(Uri.parse(base + "stickers_asset/pack_101/tray_icon.png"), "r");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A stat size equal to the file on disk shows that the provider streams the saved tray
        // icon itself.
        assertEquals(new File(folder("pack_101"), "tray_icon.png").length(), file.getStatSize());
    }

    @Test
    public void missingWhatsAppShowsToastAndRejectedPackGoesToCrashlytics() {
        // With checkActivities on, startActivity throws when nothing resolves the intent, which is
        // how the missing-WhatsApp path is reached before installApp.
        shadowOf(app).checkActivities(true);
        StickerPackDetails details = openPack(pack(1));
        assertNull(addToWhatsApp(details));
        assertEquals("WhatsApp Application not installed on this device", ShadowToast.getTextOfLatestToast());

        installApp("com.whatsapp", ENABLE, null);
        Intent started = addToWhatsApp(details);
        // Simulates WhatsApp returning RESULT_CANCELED with a validation_error; its text must land
        // in the Crashlytics custom key packNotAddedError.
        shadowOf(details).receiveResult(started, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "tray image too small"));
        assertEquals("tray image too small", FirebaseCrashlytics.getInstance().customKeys.get("packNotAddedError"));
    }

    @Test
    public void permanentlyDeniedPermissionOffersAppSettings() {
        StickerPackDetails details = openPack(pack(0));
        // Without the permission granted, the click starts DexterActivity instead of downloading.
        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        Intent[] ask = new Intent[1];
        waitUntil(() -> (ask[0] = shadowOf(details).getNextStartedActivity()) != null);
        // DexterActivity is built from the captured intent so that its permission request can be
        // answered with a denial.
        Activity request = Robolectric.buildActivity(DexterActivity.class, ask[0]).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        shadowOf(request).getNextStartedActivity(); // the system's permission prompt
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] settings = new Intent[1];
        // The positive button of the dialog must open this app's details page in system settings,
        // with a package: URI.
        waitUntil(() -> (settings[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings[0].getAction());
        assertEquals("package:" + app.getPackageName(), settings[0].getDataString());
    }

    @Test
    public void reImportReplacesEarlierEntryAndAnimatedStickersAreSavedAsServed() {
        // Seeds two copies of pack_301 and one pack_101; re-importing pack_301 (place 14) must
        // drop both copies and append one new entry, so 3 entries become 1 and then 2, with
        // pack_101 first.
        StickerPack earlier = new StickerPack("pack_301", "old", "old", "tray_icon.png", "", "", "", "", "1", false, false);
        StickerPack other = new StickerPack("pack_101", "Hearts", "", "tray_icon.png", "", "", "", "", "1", false, false);
        Hawk.put("sticker_packs", new ArrayList<>(Arrays.asList(earlier, earlier, other)));
        installApp("com.whatsapp", ENABLE, null);
        addToWhatsApp(openPack(pack(14)));

        ArrayList<StickerPack> packs = Hawk.get("sticker_packs");
        assertEquals(2, packs.size());
        assertEquals("pack_101", packs.get(0).identifier);
        assertEquals("Dancing Hearts", packs.get(1).name);
        assertTrue(packs.get(1).animatedStickerPack);
        // Source images of the animated stickers; each saved NN.webp must match its source's byte
        // count exactly, so the served bytes are stored as they are.
        String[] served = {"sticker1.png", "sticker4.png", "sticker7.png"};
        for (int i = 0; i < served.length; i++) {
            File saved = new File(folder("pack_301"), "0" + (i + 1) + ".webp");
            int size = backend.imageSize(served[i]);
            // Each file gets its own wait because a sticker may still be downloading after the
            // intent has been collected.
            waitUntil(() -> saved.length() == size);
        }
    }

    @Test
    public void fitBitmapAndMakeSquareStickerGive512Squares() {
        // Built without setup(), since only the bitmap helpers are called.
        StickerPackDetails activity = Robolectric.buildActivity(StickerPackDetails.class).get();
        // Inputs of 1024x512, 300x600 and 100x700 cover scaling down, scaling up and a very tall
        // image; all three must come out as 512x512.
        Bitmap wide = activity.fitBitmap(Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888), 512, 512);
        Bitmap tall = activity.fitBitmap(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888), 512, 512);
        Bitmap square = activity.makeSquareSticker(Bitmap.createBitmap(100, 700, Bitmap.Config.ARGB_8888));
        for (Bitmap bitmap : new Bitmap[]{wide, tall, square}) {
            assertEquals(512, bitmap.getWidth());
            assertEquals(512, bitmap.getHeight());
        }
    }

    @Test
    public void addToSignalOpensPackLink() {
        StickerPackDetails details = openPack(pack(0));
        details.findViewById(R.id.add_to_signal_button).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The started link must equal the "signal" value of packs[0] in the backend's sticker
        // JSON.
        assertEquals(backend.stickers.getAsJsonArray("packs").get(0).getAsJsonObject().get("signal").getAsString(), started.getDataString());
    }

    @Test
    public void signalNeedsSignalArtLinkElseToast() {
        StickerPackDetails details = openPack(pack(1));
        details.findViewById(R.id.add_to_signal_button).performClick();
        // The pack at place 1 has no Signal link, and neither this JSON nor {} supplies one: three
        // attempts give three toasts and no started activity.
        details.addToSignal("{\"signalStickerPacks\": \"https://signal.org/addstickers/#pack_id=1\"}");
        details.addToSignal("{}");
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.noSignalPacks), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void animatedStickerDownloadKeepsSavedFileWhenServerAnswersNotFound() throws Exception {
        // sticker1.png is saved first as pack_301/01.webp; the later response for gone.png targets
        // the same name and must leave those bytes untouched.
        for (String served : new String[]{"sticker1.png", "gone.png"}) {
            Call call = new OkHttpClient().newCall(new Request.Builder().url(backend.url("/images/" + served)).build());
            // The callback is fed a synchronous execute() result, so no background threads are
            // involved.
            new StickerDownloadCallback(StickerStorage.getInstance(app), "pack_301", "01.webp").onResponse(call, call.execute());
        }
        assertEquals(backend.imageSize("sticker1.png"), new File(folder("pack_301"), "01.webp").length());
    }
}
