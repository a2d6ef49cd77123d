/*
 * Shows one received question and answer on a card and lets the user recolor the question area,
 * share the card as a story sticker, report the message or close the screen. onCreateView binds
 * the views, fills the texts from the host activity's messageData, wires every button and sends
 * three server requests: mark-as-read for unread messages, a reports fetch, and reply or report
 * notices later on demand. The share paths snapshot the card into a PNG under the app's external
 * files directory and hand it to the story app through FileProvider URIs. The background is either
 * a gallery picture, which comes back through onActivityResult, or the bundled splash image used
 * by the reply button.
 */
package app.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.GradiantModel;
import com.elrivik.mavayya.models.PReports;
import com.elrivik.mavayya.ui.activities.MessageViewActivity;

import app.stickers.AdManager;
import app.stickers.ApiClient;
import app.stickers.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * Its host must be MessageViewActivity, since onCreateView casts getActivity() to it and reads
 * messageData from it.
 */
public class MessageDetailsFragment extends Fragment {

    public View rootView;
    public TextView questionText;
    public TextView answerText;
    public LinearLayout questionBackground;
    public LinearLayout answerBackground;
    public ImageView reportButton;
    public ImageView closeButton;
    public ImageView colorPickerButton;
    public ImageView imagePickerButton;
    public ImageView galleryButton;
    /**
     * Index into gradients of the gradient now on the question background. It starts at 0 although
     * the first background is the gradiant_one drawable, so the first color tap shows entry 1.
     */
    public int colorIndex = 0;
    public RecyclerView reportsRecyclerView;
    public ArrayList<PReports.DataBean> reports;
    public Button replyButton;
    public RelativeLayout bottomNav;
    /**
     * Start and end color pairs that the color button cycles through; onCreateView appends the
     * entries.
     */
    public ArrayList<GradiantModel> gradients = new ArrayList<>();
    public MessageViewActivity activity;
    public AppPrefs prefsHelper;
    /**
     * Shown while a reply share is prepared, then dismissed before the story intent is launched,
     * or in the catch if building the intent throws.
     */
    public AlertDialog progressDialog;
    public CardView bottomCardView;

    /**
     * Handles only request code 2, the pick started by the gallery and image picker buttons.
     * resultCode is not checked, but a cancelled pick normally brings null data and is ignored.
     * Request code 1 from the story launch passes through untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // A URI with no cursor, no row or no file path gives no picture, and nothing is shared.
            Cursor cursor = getActivity().getContentResolver()
                    .query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) return;
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            if (picturePath == null) return;
            BitmapFactory.decodeFile(picturePath);
            Log.d("path image gallery", "" + picturePath);

            // Snapshots the card as it is drawn now; the card must have a nonzero width and
            // height, as Bitmap.createBitmap throws for zero.
            CardView cardView = rootView.findViewById(R.id.messageCard);
            int height = cardView.getHeight();
            int width = cardView.getWidth();

            Bitmap bitmap = Bitmap.createBitmap(
                    width,
                    height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            cardView.draw(canvas);

            // The name is the current time in seconds, e.g. 123.png, so two snapshots within one
            // second share a name and the later write replaces the earlier file.
            Long tsLong = System.currentTimeMillis() / 1000;
            File dir = activity.getExternalFilesDir(null);
            File file = new File(dir, tsLong.toString() + ".png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // The quality value 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picked picture becomes the story background through the same FileProvider
            // authority. getUriForFile throws IllegalArgumentException for a path outside the
            // provider's configured roots; the catch below logs it, and then nothing is launched.
            File backgroundFile = new File(picturePath);
            String source = "source_application";

            try {
                String sourceApplication = getActivity().getPackageName();
                Log.d("stickerImageInLocal", file.getAbsolutePath());
                Uri stickerAssetUri =
                        FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);

                // The card snapshot goes in as the interactive sticker extra and the background as
                // the data URI, with this app's package as the source and fixed top and bottom
                // colors.
                Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                intent.putExtra(source, sourceApplication);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("interactive_asset_uri", stickerAssetUri);
                Uri backgroundUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider",
                        backgroundFile);
                intent.setDataAndType(backgroundUri, "image/*");
                intent.putExtra("backgroundAssetUri", stickerAssetUri);

                intent.putExtra("content_url", "");
                intent.putExtra("top_background_color", "#ffffff");
                intent.putExtra("bottom_background_color", "#000000");
                // FLAG_GRANT_READ_URI_PERMISSION covers only the data URI and clip data, not
                // extras, so the sticker URI, which travels as an extra, needs this explicit grant
                // to the target package.
                intent.setPackage("com.instagram.android");
                getActivity().grantUriPermission("com.instagram.android", stickerAssetUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // resolveActivity returns null when no installed app handles the intent; the share
                // is then dropped without any message.
                if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                    Log.d("startActivity", "intent Started");
                    startActivityForResult(intent, 1);
                }
            } catch (Exception e) {
                Log.e("storyException", "Exception raised due to " + e.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_details_frag, container, false);
        // This cast ties the fragment to MessageViewActivity, whose messageData supplies the
        // texts, the message id sent in every request and the read flag.
        activity = (MessageViewActivity) getActivity();
        prefsHelper = new AppPrefs(getActivity());
        reports = new ArrayList<>();
        questionBackground = rootView.findViewById(R.id.question_background);
        answerBackground = rootView.findViewById(R.id.ans_background);
        reportButton = rootView.findViewById(R.id.report);
        closeButton = rootView.findViewById(R.id.close);
        colorPickerButton = rootView.findViewById(R.id.color_picker);
        imagePickerButton = rootView.findViewById(R.id.image_picker);
        galleryButton = rootView.findViewById(R.id.gallery);
        replyButton = rootView.findViewById(R.id.replay_button);
        questionText = rootView.findViewById(R.id.question);
        bottomCardView = rootView.findViewById(R.id.bottomCardView);
        answerText = rootView.findViewById(R.id.ans);
        bottomNav = rootView.findViewById(R.id.bottom_nav);
        gradients.add(new GradiantModel("#f12711", "#f5af19"));
        gradients.add(new GradiantModel("#11998e", "#38ef7d"));
        gradients.add(new GradiantModel("#8E2DE2", "#4A00E0"));
        gradients.add(new GradiantModel("#FDC830", "#F37335"));
        gradients.add(new GradiantModel("#44A08D", "#093637"));
        reportsRecyclerView = rootView.findViewById(R.id.reportsRecyclerView);
        reportsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        answerText.setText(activity.messageData.getMessage());
        questionText.setText(activity.messageData.getQuestion());

        // Starting background comes from a drawable resource; the color button replaces it with a
        // GradientDrawable built from gradients.
        questionBackground.setBackground(AppCompatResources.getDrawable(activity, R.drawable.gradiant_one));
        // Shares the card with the bundled splash image as background, then tells the server about
        // the reply through replyToMessage, answered by ShareResponseCallback. The server request
        // is sent whether or not the share launched.
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on the created dialog, so the dialog shown cannot be cancelled.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                progressDialog = builder.create();
                progressDialog.setCancelable(false);
                progressDialog.show();

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialogView = inflater.inflate(R.layout.progress_dialog_layout, null);
                progressDialog.getWindow().setContentView(dialogView);
                CardView cardView = rootView.findViewById(R.id.messageCard);

                Bitmap bitmap = Bitmap.createBitmap(
                        cardView.getWidth(),
                        cardView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Unlike the gallery path, the card's background drawable, or white when there is
                // none, is painted first, so areas the card leaves transparent come out filled in
                // the PNG.
                Drawable drawable = cardView.getBackground();
                if (drawable != null) {
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                cardView.draw(canvas);

                Long tsLong = System.currentTimeMillis() / 1000;
                File dir = activity.getExternalFilesDir(null);
                File file = new File(dir, tsLong.toString() + ".png");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Without a picked picture, splash_new is written out as the background, named
                // back plus seconds, e.g. back123.png, so it does not clash with the card file of
                // the same second.
                Bitmap backgroundBitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.splash_new);
                Long tsLongBack = System.currentTimeMillis() / 1000;
                File dirBack = activity.getExternalFilesDir(null);
                File fileBack = new File(dirBack, "back" + tsLongBack.toString() + ".png");
                FileOutputStream fosBack = null;
                try {
                    fosBack = new FileOutputStream(fileBack);
                    backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, fosBack);

                    fosBack.flush();
                    fosBack.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String source = "source_application";
                try {
                    String sourceApplication = getActivity().getPackageName();
                    Log.d("stickerImageInLocal", file.getAbsolutePath());
                    Uri stickerAssetUri =
                            FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);

                    Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                    intent.putExtra(source, sourceApplication);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("interactive_asset_uri", stickerAssetUri);
                    Uri backgroundUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider",
                            fileBack);
                    intent.setDataAndType(backgroundUri, "image/*");
                    intent.putExtra("backgroundAssetUri", stickerAssetUri);

                    intent.putExtra("content_url", "");
                    intent.putExtra("top_background_color", "#ffffff");
                    intent.putExtra("bottom_background_color", "#000000");
                    intent.setPackage("com.instagram.android");
                    // The dialog is dismissed here before launching and again in the catch, so
                    // both ways out of this try close it, including when no app resolves.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    getActivity().grantUriPermission("com.instagram.android", stickerAssetUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                        Log.d("startActivity", "intent Started");
                        startActivityForResult(intent, 1);
                    }
                } catch (Exception e) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    Log.e("storyException", "Exception raised due to " + e.getMessage());
                }
                // The reply notice carries the user name from AppPrefs and the message id.
                JsonObject jsonObject = null;
                try {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("name", prefsHelper.getString("userName"));
                    jsonObject.addProperty("msgId", activity.messageData.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Call<JsonObject> call = ApiClient.getPortalService().replyToMessage(jsonObject);
                call.enqueue(new ShareResponseCallback(MessageDetailsFragment.this));
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.
                                        EXTERNAL_CONTENT_URI),
                        2);
            }
        });
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] colors;
                // With five gradients and colorIndex at 0, taps show entries 1, 2, 3, 4 and then,
                // at the last index, wrap to 0. The pre-increment in the else branch moves the
                // index before both colors are read from the same entry.
                if (colorIndex == gradients.size() - 1) {
                    colorIndex = 0;
                    colors = new int[]{
                            Color.parseColor(gradients.get(0).getStartColor()),
                            Color.parseColor(gradients.get(colorIndex).getEndColor())};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                    // Eight radii, one x/y pair per corner clockwise from top-left: the top
                    // corners get radius 20 and the bottom ones stay square, in both branches.
                    gd.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f});
                    questionBackground.setBackground(gd);
                } else {
                    colors = new int[]{
                            Color.parseColor(gradients.get(++colorIndex).getStartColor()),
                            Color.parseColor(gradients.get(colorIndex).getEndColor())
                    };

                    // create a new gradient color
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                    gd.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f});
                    // apply the gradient to the background
                    questionBackground.setBackground(gd);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report panel stays up until the panel itself is tapped, which hides it
                // again.
                bottomNav.setVisibility(View.VISIBLE);
            }
        });
        bottomNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomNav.setVisibility(View.GONE);
            }
        });
        // Only a message with is_read 0 is marked read on the server. MessageReadCallback only
        // shows toasts, so the local messageData keeps its flag.
        if (activity.messageData.getIs_read() == 0) {
            JsonObject jsonObject = null;
            try {
                jsonObject = new JsonObject();
                jsonObject.addProperty("name", prefsHelper.getString("userName"));
                jsonObject.addProperty("msgId", activity.messageData.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<JsonObject> call = ApiClient.getPortalService().markMessagesRead(jsonObject);
            call.enqueue(new MessageReadCallback(MessageDetailsFragment.this));
        }
        imagePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same request code as the gallery button, so both picks reach
                // onActivityResult alike.
                startActivityForResult(
                        new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.
                                        EXTERNAL_CONTENT_URI),
                        2);
            }
        });

        reports.clear();
        // Reports are fetched again on each view creation, and ReportsCallback receives the
        // answer.
        ApiClient.getPortalService().reports().enqueue(new ReportsCallback(MessageDetailsFragment.this));

        AdManager.loadBannerInto(getActivity(), rootView);
        AdManager.loadInterstitial(getContext());

        return rootView;
    }

    /**
     * Sends a report for the message shown, with the user name, message id and the chosen report
     * id; SendCallback handles the answer. It relies on onCreateView having set prefsHelper and
     * activity.
     */
    public void reportMessage(long reportId) {
        JsonObject jsonObject = null;
        try {
            jsonObject = new JsonObject();
            jsonObject.addProperty("name", prefsHelper.getString("userName"));
            jsonObject.addProperty("msgId", activity.messageData.getId());
            jsonObject.addProperty("reportId", reportId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<JsonObject> call = ApiClient.getPortalService().reportMessage(jsonObject);
        call.enqueue(new SendCallback(MessageDetailsFragment.this));
    }
}
