/*
 * Abstract activity base that imports a sticker pack described by a JSON string and hands it to
 * WhatsApp, or opens the pack's Signal link. loadPackJson parses the stickers, and a granted
 * storage permission starts TrayIconTask, which shows progress dialog 0, saves a 96×96 tray PNG
 * and stores the pack list in Hawk. It then starts one StickerDownloadTask per sticker, each
 * saving a 512×512 image under the pack identifier, and the last one to finish calls
 * addStickerPackToWhatsApp. packJson, stickers, completedCount and downloadFailed are shared
 * across these steps, so a new load replaces the previous import's state.
 */
package app.downloader.dialogs;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.orhanobut.hawk.Hawk;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Sticker;
import com.elrivik.mavayya.models.StickerPack;

import app.stickers.StickerDownloadCallback;
import app.stickers.StickerStorage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class StickerPackImportActivity extends AppCompatActivity {

    /**
     * Read from the pack's isAnimated flag in loadPackJson. It decides whether StickerDownloadTask
     * fetches a sticker through OkHttp or saves the decoded bitmap.
     */
    public boolean animated;
    /**
     * Filled by parseStickers in pack order. A StickerDownloadTask's string argument is an index
     * into this list, and its size is the completion target in onPostExecute.
     */
    public List<Sticker> stickers = new ArrayList<>();
    /**
     * Pack list loaded from Hawk and written back by TrayIconTask.onPostExecute.
     */
    public ArrayList<StickerPack> stickerPacks = new ArrayList<>();
    /**
     * currentUri and currentFileName hold the last sticker parsed, because each loop pass
     * overwrites them.
     */
    public String currentUri;
    public String currentFileName;
    /**
     * The pack being imported or linked. loadPackJson and addToSignal both replace it; the dialog,
     * both tasks and the WhatsApp intent all read it.
     */
    public JSONObject packJson;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the request code used by addStickerPackToWhatsApp.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
            } else {
                // On cancel, a validation_error extra returned by the started activity is recorded
                // as a Crashlytics custom key.
                if (resultCode == RESULT_CANCELED && data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        FirebaseCrashlytics.getInstance().setCustomKey("packNotAddedError", validationError);
                    }
                }
            }
        }
    }


    /**
     * Built non-cancelable so the user must choose: the settings button opens the app details
     * page, and Cancel closes the dialog and goes back.
     */
    public static void showPermissionRationale(final StickerPackImportActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setCancelable(false);
        builder.setMessage("This app needs permission to download sticker packs. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new SettingsDialogClickListener(activity));
        builder.setNegativeButton("Cancel", new CancelDialogClickListener(activity));
        builder.create().show();
    }

    /**
     * Opens the system app details screen for this package, where a permanently denied permission
     * can be granted by hand.
     */
    public static void openAppSettings(StickerPackImportActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Dexter flow: a grant starts TrayIconTask on the thread pool. A plain denial asks again,
     * repeating until the permission is granted or permanently denied. A permanent denial shows
     * the settings rationale.
     */
    public void requestStoragePermission() {
        Dexter.withContext(this)
                .withPermission(WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        new TrayIconTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            showPermissionRationale(StickerPackImportActivity.this);
                        } else requestStoragePermission();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing an explanation
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Count of finished StickerDownloadTasks; it is reset to 0 before each batch and compared with
     * stickers.size().
     */
    public int completedCount = 0;
    /**
     * Set by either task on any exception and cleared in TrayIconTask.onPreExecute.
     */
    public boolean downloadFailed;

    /**
     * Appends one Sticker per entry of the stickers array, so callers clear the list first, as
     * loadPackJson does. A name is "0" plus the 1-based position: index 0 gives 01.webp and index
     * 9 gives 010.webp. A JSON error returns null, which stops loadPackJson before the permission
     * request; stickers added before the error stay in the list.
     */
    public List<Sticker> parseStickers(JSONObject packObject) {
        try {
            JSONArray stickersJsonArray = packObject.getJSONArray("stickers");

            for (int i = 0; i < stickersJsonArray.length(); i++) {
                JSONObject stickerObject = stickersJsonArray.getJSONObject(i);
                currentUri = stickerObject.getString("uri");
                int fileNameCount = i + 1;
                currentFileName = "0" + (fileNameCount) + ".webp";
                Sticker sticker = new Sticker(currentFileName, new ArrayList<String>(), currentUri);
                stickers.add(sticker);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return stickers;
    }


    /**
     * Opens the pack's signalStickerPacks value in a viewer only when it starts with the Signal
     * add-stickers address. A missing key or any other value shows the noSignalPacks toast, and a
     * parse error is only printed.
     */
    public void addToSignal(String jsonString) {
        try {

            Log.d("initiateAddToSignal", jsonString);

            packJson = new JSONObject(jsonString);
            if (packJson.has("signalStickerPacks")) {
                String signalStickerPacks = packJson.getString("signalStickerPacks");

                if (signalStickerPacks != null && !signalStickerPacks.isEmpty() && signalStickerPacks.length() != 0 && signalStickerPacks.startsWith("https://signal.art/addstickers/")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signalStickerPacks)));
                } else {
                    Toast.makeText(this, getResources().getString(R.string.noSignalPacks), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.noSignalPacks), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point of the WhatsApp import: it clears stickers, stores the parsed JSON and its
     * isAnimated flag, and asks for storage permission only when parsing succeeds. Bad JSON or a
     * missing isAnimated throws, and the import stops here.
     */
    public void loadPackJson(String jsonString) {
        try {
            stickers.clear();
            packJson = new JSONObject(jsonString);
            animated = packJson.getBoolean("isAnimated");
            if (parseStickers(packJson) != null) requestStoragePermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one sticker, whose list index is passed as the single string argument.
     * TrayIconTask.onPostExecute starts these in a loop.
     */
    public class StickerDownloadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(String... values) {
            // values[0] is the 1-based count of stickers done, which matches the dialog maximum
            // set to stickers.size().
            Log.d("progress", "" + Integer.parseInt(values[0]));
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                Log.d("doInBackground:Vin", strings[0]);

                // A non-numeric or out-of-range argument throws here and marks the batch as
                // failed.
                Sticker sticker = stickers.get(Integer.parseInt(strings[0]));
                Log.d("ImageGoesHere", "Let me do it for you" + sticker.imageFileUri);

                URL u = new URL(sticker.imageFileUri);
                URLConnection c = (URLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
                c.connect();
                InputStream input = new BufferedInputStream(c.getInputStream(), 8192);

                Bitmap stickerBitmap = BitmapFactory.decodeStream(input);
                input.close();
                // fitBitmap returns 512×512 in both of its branches.
                stickerBitmap = fitBitmap(stickerBitmap, 512, 512);
                // For animated packs the file is fetched again with OkHttp and written by
                // StickerDownloadCallback, which receives the storage, pack identifier and file
                // name. enqueue returns at once, so this task completes before that write happens.
                if (animated) {

                    StickerStorage stickerStorage = StickerStorage.getInstance(StickerPackImportActivity.this);

                    String stickerUrl = sticker.imageFileUri;
                    String filenameLocal = sticker.imageFileName;
                    String packId = packJson.getString("identifier");

                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(stickerUrl);
                    Request okHttpRequest = requestBuilder.build();
                    OkHttpClient okHttpClient = new OkHttpClient();
                    FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(okHttpRequest), new StickerDownloadCallback(stickerStorage, packId, filenameLocal));
                } else {
                    // Static stickers are written from the fitted bitmap as WebP, under the pack
                    // identifier and the sticker's file name.
                    StickerStorage.getInstance(StickerPackImportActivity.this).saveWebp(stickerBitmap, sticker.imageFileName, packJson.getString("identifier"));
                }

                // The tasks run in order, so this sticker's 1-based index is the count done.
                publishProgress("" + (Integer.parseInt(strings[0]) + 1));
            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            }


            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Counts finished tasks on the UI thread; the last one dismisses the dialog and hands
            // the pack to WhatsApp, unless a download failed.
            completedCount++;
            if (completedCount == stickers.size()) {
                dismissDialog(0);
                if (downloadFailed) Toast.makeText(StickerPackImportActivity.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                else addStickerPackToWhatsApp();
            }
        }
    }

    /**
     * Images taller than wide go to makeSquareSticker. Others are scaled to the wanted width and
     * centred vertically: a 1024×512 image gets ratioX 0.5 and becomes 512×256, and the 256 spare
     * pixels give a top offset of 128.
     */
    public Bitmap fitBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        if (bitmap.getHeight() > bitmap.getWidth()) {
            return makeSquareSticker(bitmap);
        } else {
            Bitmap output = Bitmap.createBitmap(wantedWidth,
                    wantedHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            float ratioX = wantedWidth / (float) bitmap.getWidth();

            Matrix scaleMatrix = new Matrix();
            float refOffsetEmpty = wantedHeight - (bitmap.getHeight() * ratioX);
            float refOffsetHalf = refOffsetEmpty / 2.0f;
            scaleMatrix.postTranslate(0, refOffsetHalf);
            // preScale places the scale before the earlier translate, so points are scaled first
            // and then moved down by the offset in output pixels.
            scaleMatrix.preScale(ratioX, ratioX);

            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(bitmap, scaleMatrix, paint);

            return output;
        }

    }

    /**
     * Pads a tall image onto an h×h canvas, centred horizontally, then scales that square to
     * 512×512. For example, a 300×600 image is drawn into (150,0)-(450,600) of a 600×600 canvas
     * and then scaled by 512/600.
     */
    public Bitmap makeSquareSticker(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getHeight(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, rect,
                new Rect((output.getWidth() - bitmap.getWidth()) / 2,
                        (output.getHeight() - bitmap.getHeight()) / 2,
                        (output.getWidth() + bitmap.getWidth()) / 2,
                        bitmap.getHeight()),
                null);

        Bitmap convertedBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(convertedBitmap);
        Matrix m = new Matrix();
        m.setScale((float) 512 / output.getWidth(), (float) 512 / output.getHeight());
        c.drawBitmap(output, m, new Paint());

        return convertedBitmap;
    }

    /**
     * Created by onCreateDialog for id 0 and updated by both tasks.
     */
    public ProgressDialog progressDialog;

    @Override
    public Dialog onCreateDialog(int id) {
        try {
            switch (id) {
                case 0: //If I pass the index as 0 in showDialog
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Downloading file. Please wait...");
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(packJson.getJSONArray("stickers").length());
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    return progressDialog;
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return progressDialog;
    }

    /**
     * First step after the permission is granted: it downloads the tray image, then registers the
     * pack and starts the sticker downloads.
     */
    public class TrayIconTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Cleared here so a failure from an earlier import does not carry over into this one.
            downloadFailed = false;
            showDialog(0);
        }

        @Override
        public void onProgressUpdate(String... values) {

        }

        @Override
        public String doInBackground(String... strings) {
            try {
                Log.d("TrayImageUri", packJson.getString("trayImageUri").replace(" ", "%20"));
                // Spaces in the tray URI are escaped, so my tray.png becomes my%20tray.png.
                URL trayIconImageUrl = new URL(packJson.getString("trayImageUri").replace(" ", "%20"));
                URLConnection c = (URLConnection) FirebasePerfUrlConnection.instrument(trayIconImageUrl.openConnection());
                c.connect();
                InputStream input = new BufferedInputStream(c.getInputStream(), 8192);

                Bitmap trayIconBitmap = BitmapFactory.decodeStream(input);
                input.close();
                // Scaled to 96×96 without filtering and saved as tray_icon.png, the file name
                // given to the StickerPack below.
                trayIconBitmap = Bitmap.createScaledBitmap(trayIconBitmap, 96, 96, false);

                StickerStorage.getInstance(StickerPackImportActivity.this).savePng(trayIconBitmap, "tray_icon.png", packJson.getString("identifier"));

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("exception_tracker", String.valueOf(e.getMessage()));
                downloadFailed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // A failed tray download ends the import here, before anything is stored in Hawk.
            if (downloadFailed) {
                dismissDialog(0);
                Toast.makeText(StickerPackImportActivity.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                stickerPacks = Hawk.get("sticker_packs", new ArrayList<>());
                if (stickerPacks == null) stickerPacks = new ArrayList<>();

                // Drops each saved pack with the same identifier. The j-- rechecks the index that
                // now holds the next entry, so adjacent duplicates are all removed.
                for (int j = 0; j < stickerPacks.size(); j++) {

                    if (stickerPacks.get(j).identifier.equals(packJson.getString("identifier"))) {
                        stickerPacks.remove(j);
                        j--;
                    }
                }
                // isAnimated is read again here, as a string compared with true.
                StickerPack stickerPack = new StickerPack(packJson.getString("identifier"),
                        packJson.getString("name"),
                        packJson.getString("publisher"),
                        "tray_icon.png",
                        "publisher@mail.example",
                        "https://packs.example",
                        "",
                        "",
                        "1", false,
                        packJson.getString("isAnimated").equalsIgnoreCase("true"));
                stickerPack.setAndroidPlayStoreLink("https://play.google.com/store/apps/details?id=com.elrivik.mavayya");

                stickerPack.setIosAppStoreLink("");
                stickerPack.setStickers(stickers);
                stickerPacks.add(stickerPack);
                // The sticker list is stored under the pack identifier and the pack list under
                // sticker_packs before any sticker file has been downloaded.
                Hawk.put(packJson.getString("identifier"), stickers);
                Hawk.put("sticker_packs", stickerPacks);

                progressDialog.setMax(stickers.size());
                progressDialog.setProgress(0);

                // completedCount is reset on the UI thread before the first download task can
                // report back.
                completedCount = 0;
                for (int i = 0; i < stickers.size(); i++) {
                    new StickerDownloadTask().execute("" + i);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks WhatsApp to enable the pack by identifier and name, giving it the app's sticker content
     * provider authority. The result comes back to onActivityResult with request code 200. If no
     * app handles the action, a long toast is shown; a missing JSON key is only printed.
     */
    public void addStickerPackToWhatsApp() {

        try {
            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

            intent.putExtra("sticker_pack_id", packJson.getString("identifier"));
            intent.putExtra("sticker_pack_authority", "com.elrivik.mavayya.utils.StickerContentProvider");
            intent.putExtra("sticker_pack_name", packJson.getString("name"));

            try {
                startActivityForResult(intent, 200);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "WhatsApp Application not installed on this device", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
