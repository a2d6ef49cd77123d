/*
 * Builds one of two screens depending on the "isUserLoggedIn" preference. When the flag is set,
 * the screen shows the user's profile link and a horizontally paged list of questions. Its share
 * button copies a per-question link, renders two PNG images from layouts and sends them in an
 * ADD_TO_STORY intent, while its copy button copies the bare profile link. Otherwise an account
 * form either logs in or creates a user, chosen by a switch, and hands the reply to LoginCallback
 * or SignUpCallback. questions and currentPosition are shared between the scroll listener and the
 * share button, and showProgressDialog and dismissProgress bracket each request or share.
 */
package app.feed;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Feedback;
import com.elrivik.mavayya.ui.activities.Dashboard;

import app.sticker.ui.FeedbackAdapter;
import app.stickers.AdManager;
import app.stickers.ApiClient;
import app.stickers.AppPrefs;

import androidx.recyclerview.widget.PagerSnapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Which view fields get set depends on the branch taken in onCreateView: the share-screen fields
 * when logged in, the account-form fields otherwise; the others stay null.
 */
public class ProfileFragment extends Fragment {

    public View accountView;
    public EditText profileNameEdit;
    public Button doneButton;
    public View shareView;
    public Button shareButton;
    public Button copyButton;
    public TextView profileLink;
    public RecyclerView recyclerView;
    /**
     * Read by index in the share button; onCreateView replaces it with an empty list before
     * requesting questions, and the share button returns early while it is empty.
     */
    public ArrayList<Feedback.DataBean> questions = new ArrayList<>();
    public ImageView diceButton;
    public ImageView undoButton;
    public FeedbackAdapter questionAdapter;
    /**
     * Index of the first visible item in the questions list, kept current by the scroll listener
     * and used to pick the question to share; it starts at 0 for the first page.
     */
    public int currentPosition = 0;
    public LinearLayout mainLayout;
    public EditText passwordEdit;
    public Switch confirmSwitch;
    public TextView titleText;
    public AppPrefs session;
    public TextView instructionsLink;
    public Dashboard dashboard;
    /**
     * Holds only the most recent dialog from showProgressDialog and stays null until the first
     * call.
     */
    public AlertDialog progressDialog;

    /**
     * Results from the story intent started with startActivityForResult arrive here and are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        session = new AppPrefs(getActivity());
        // The cast requires the host activity to be a Dashboard; any other host throws
        // ClassCastException here.
        dashboard = (Dashboard) getActivity();
        // A missing flag reads as false, so a fresh install gets the account form.
        boolean isLoggedIn = session.prefs.getBoolean("isUserLoggedIn", false);

        if (isLoggedIn) {

            shareView = inflater.inflate(R.layout.tb_honestly_home, container, false);

            shareButton = shareView.findViewById(R.id.shareButton);
            copyButton = shareView.findViewById(R.id.copy_button);
            profileLink = shareView.findViewById(R.id.profileLink);
            recyclerView = shareView.findViewById(R.id.recycler_view);
            instructionsLink = shareView.findViewById(R.id.instructions_link);

            SpannableString content = new SpannableString("How to share to Instagram");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            instructionsLink.setText(content);
            instructionsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The instructions URL comes from the preference key
                    // "instructionsForAddingInsta"; if no app can handle the ACTION_VIEW intent,
                    // startActivity throws ActivityNotFoundException.
                    String instructionsUrl = session.getString("instructionsForAddingInsta");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(instructionsUrl));
                    ProfileFragment.this.startActivity(intent);
                }
            });

            final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(manager);
            // The snap helper settles the list on one item per page, so once scrolling stops the
            // first visible position is the question on screen.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
                    // item is visible.
                    currentPosition = manager.findFirstVisibleItemPosition();
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            pagerSnapHelper.attachToRecyclerView(recyclerView);
            diceButton = shareView.findViewById(R.id.diceButton);
            undoButton = shareView.findViewById(R.id.undoButton);
            mainLayout = shareView.findViewById(R.id.mainView);
            undoButton.setVisibility(View.GONE);

            // The displayed link is the fixed profile prefix plus the stored userName; the share
            // and copy buttons rebuild the same prefix.
            profileLink.setText("http://www.profiles.example/ask/" + session.getString("userName"));
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Until the questions have loaded there is nothing to share.
                    if (questions.isEmpty()) return;
                    // The progress dialog covers the rendering and file writes below and is closed
                    // either just before the intent is checked or in the catch block.
                    showProgressDialog();
                    ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied link is the profile URL, then "/", then the id of the question at
                    // currentPosition. For example, user "ana" and question id 7 give
                    // ".../ask/ana/7".
                    ClipData clip = ClipData.newPlainText("label", "http://www.profiles.example/ask/" + session.getString("userName") + "/" + questions.get(currentPosition).getQuestion_id());
                    clipboard.setPrimaryClip(clip);

                    final LinearLayout shareLayout = shareView.findViewById(R.id.shareLayout);

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // Both bitmaps share this size: the full display width and the display height
                    // less 100 pixels. For a 1080 by 2340 display that is 1080 by 2240, and at 4
                    // bytes per ARGB_8888 pixel each bitmap takes 9,676,800 bytes.
                    int height = displayMetrics.heightPixels - 100;
                    int width = displayMetrics.widthPixels;

                    Bitmap instaBitmap = Bitmap.createBitmap(width, height,  Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(instaBitmap);
                    // The layout's background is painted first, or white when it has none, and the
                    // layout then draws itself over it at its current on-screen size.
                    Drawable bgDrawable = shareLayout.getBackground();
                    if (bgDrawable != null)
                        bgDrawable.draw(c);
                    else
                        c.drawColor(Color.WHITE);

                    shareLayout.draw(c);

                    // File names use seconds since the epoch, so two shares within the same second
                    // reuse a name; the "main" prefix keeps this first image apart from the
                    // second.
                    Long timeStamp  = System.currentTimeMillis() / 1000;
                    File mainImageFile = new File(dashboard.getExternalFilesDir(null), "main" + timeStamp + ".png");
                    String mainImagePath = mainImageFile.getAbsolutePath();
                    // try-with-resources closes the stream; a failed write is only printed, and
                    // the share continues with whatever the file holds.
                    try (FileOutputStream out = new FileOutputStream(mainImageFile)) {
                        instaBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The second image comes from a separate layout, inflated with no parent and
                    // filled with the question at currentPosition, so it is never shown on screen.
                    View backgroundView = LayoutInflater.from(dashboard).inflate(R.layout.share_image_layout, null, false);
                    TextView question = backgroundView.findViewById(R.id.question);
                    question.setText(questions.get(currentPosition).getQuestion());
                    // Measuring with UNSPECIFIED lets the view size itself to its content; the
                    // layout call that follows then fixes its bounds to the bitmap size, so it
                    // draws into the whole canvas.
                    backgroundView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    backgroundView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    // Layout the child view
                    backgroundView.layout(0, 0, width, height);
                    Bitmap storyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas storyCanvas = new Canvas(storyBitmap);
                    backgroundView.draw(storyCanvas);

                    Long storyTimeStamp  = System.currentTimeMillis() / 1000;
                    File imageFile = new File(dashboard.getExternalFilesDir(null), storyTimeStamp + ".png");

                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        storyBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        String sourceApplication = getActivity().getPackageName();

                        Log.d("stickerImageInLocal", mainImagePath);

                        // Both files are exposed through the FileProvider whose authority is the
                        // package name plus ".fileprovider"; getUriForFile throws
                        // IllegalArgumentException for a file outside that provider's paths, which
                        // the catch block below handles.
                        Uri stickerAssetUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", mainImageFile);
                        Intent shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
                        shareIntent.putExtra("source_application", sourceApplication);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra("interactive_asset_uri", stickerAssetUri);
                        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", imageFile);
                        shareIntent.setDataAndType(uri, "image/*");
                        shareIntent.putExtra("backgroundAssetUri", stickerAssetUri);
                        shareIntent.putExtra("content_url","");
                        shareIntent.putExtra("top_background_color", "#ffffff");
                        shareIntent.putExtra("bottom_background_color", "#000000");
                        // setPackage limits the intent to that one package, so resolveActivity
                        // below only succeeds when that app is installed.
                        shareIntent.setPackage("com.instagram.android");

                        dismissProgress();
                        // FLAG_GRANT_READ_URI_PERMISSION covers the data URI but not URIs put in
                        // extras, so the interactive asset URI is granted to the receiving package
                        // explicitly.
                        getActivity().grantUriPermission(
                                "com.instagram.android", stickerAssetUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // When no activity resolves, nothing is launched and no message is shown;
                        // the progress dialog has already been closed.
                        if (getActivity().getPackageManager().resolveActivity(shareIntent, 0) != null) {
                            // Call the Instagram app
                            Log.d("startActivity","intent Started");
                            ProfileFragment.this.startActivityForResult(shareIntent, 0);
                        }
                    } catch (Exception e) {
                        dismissProgress();
                        Log.e("storyException", "Exception raised due to " + e.getMessage());
                    }
                }
            });

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Unlike the share button, this copies the profile link without a question id.
                    ClipData clip = ClipData.newPlainText("label", "http://www.profiles.example/ask/" + session.getString("userName"));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(dashboard, "Link copied", Toast.LENGTH_SHORT).show();
                }
            });

            diceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            questions = new ArrayList<>();
            questions.clear();

            // FeedbackCallback receives this fragment; the request is asynchronous, so questions
            // is still empty when the view is returned.
            ApiClient.getPortalService().questions().enqueue(new FeedbackCallback(this));
            AdManager.loadBannerInto(getActivity(), shareView);
            return shareView;
        } else {
            accountView = inflater.inflate(R.layout.account_frag, container, false);
            profileNameEdit = accountView.findViewById(R.id.profileNameEditText);
            doneButton = accountView.findViewById(R.id.doneButton);
            passwordEdit = accountView.findViewById(R.id.password);
            titleText = accountView.findViewById(R.id.info_title);
            confirmSwitch = accountView.findViewById(R.id.acc_confirmation);

            // The switch picks the mode: checked means logging in to an existing account and shows
            // the password field, unchecked means creating a new profile and hides it.
            confirmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        passwordEdit.setVisibility(View.VISIBLE);
                        titleText.setText(dashboard.getResources().getString(R.string.login_chei));
                    }else{
                        passwordEdit.setVisibility(View.GONE);
                        titleText.setText(dashboard.getResources().getString(R.string.handle_create));
                    }
                }
            });
            profileNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validation checks trimmed text: login needs both a user id and a password,
                    // creation needs only a name; an empty field shows a toast and sends nothing.
                    if(confirmSwitch.isChecked()){
                        if (profileNameEdit.getText().toString().trim().isEmpty()){
                            Toast.makeText(getActivity(), "Please enter user id", Toast.LENGTH_SHORT).show();
                        }else if(passwordEdit.getText().toString().trim().isEmpty()){
                            Toast.makeText(getActivity(), "Please enter Password", Toast.LENGTH_SHORT).show();
                        }else{
                            showProgressDialog();
                            String profile = profileNameEdit.getText().toString().trim();
                            String password = passwordEdit.getText().toString().trim();
                            JsonObject body = null;
                            try {
                                 body = new JsonObject();
                                 // Login sends userId, password and the stored firebaseToken
                                 // preference.
                                 body.addProperty("userId", profile);
                                 body.addProperty("password", password);
                                 body.addProperty("token",session.getString("firebaseToken"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // LoginCallback receives this fragment and handles the reply; the
                            // non-cancelable progress dialog stays up until dismissProgress is
                            // called.
                            ApiClient.getPortalService().login(body).enqueue(new LoginCallback(ProfileFragment.this));
                        }
                    }else{
                        if (profileNameEdit.getText().toString().trim().isEmpty()){
                            Toast.makeText(getActivity(), "Please enter valid profile id", Toast.LENGTH_SHORT).show();
                        }else{
                            showProgressDialog();
                            String profile = profileNameEdit.getText().toString().trim();
                            JsonObject body = null;
                            try {
                                body = new JsonObject();
                                // Creation sends the name, an empty deviceid and the stored
                                // firebaseToken preference.
                                body.addProperty("name", profile);
                                body.addProperty("deviceid", "");
                                body.addProperty("token",session.getString("firebaseToken"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ApiClient.getPortalService().createUser(body).enqueue(new SignUpCallback(ProfileFragment.this));
                        }
                    }
                }
            });
            AdManager.loadBannerInto(getActivity(), accountView);
            return accountView;
        }

    }

    /**
     * Shows the user name and password in a non-cancelable dialog with a copy button for the
     * password. Closing it replaces the screen with a new ProfileFragment, which reads the login
     * flag again in onCreateView and so picks its layout afresh.
     */
    public void showPasswordDialog(String userName, String password){
        final AlertDialog confirmationDialog = new AlertDialog.Builder(dashboard).create();
        confirmationDialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own background show.
        confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmationDialog.show();

        View view = LayoutInflater.from(dashboard).inflate(R.layout.password_dialog, null);
        TextView userNameTv = view.findViewById(R.id.userName);
        TextView passwordTv = view.findViewById(R.id.password);
        Button closeButton = view.findViewById(R.id.close);
        ImageView copyButton = view.findViewById(R.id.copy_button);
        userNameTv.setText(userName);
        passwordTv.setText(password);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationDialog.dismiss();
                dashboard.replaceFragment(new ProfileFragment());
                dashboard.refreshInboxVisibility();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", password);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(dashboard, "Password copied", Toast.LENGTH_SHORT).show();
            }
        });
        // The content view is set after show(), replacing the layout the dialog installs when it
        // is first shown.
        confirmationDialog.getWindow().setContentView(view);

    }

    /**
     * Each call builds and shows a new non-cancelable dialog and overwrites progressDialog, so
     * dismissProgress can only close the latest one.
     */
    public final void showProgressDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dashboard);
        progressDialog = dialogBuilder.create();
        progressDialog.setCancelable(false);
        progressDialog.show();


        View view = LayoutInflater.from(dashboard).inflate(R.layout.progress_dialog_layout, null);
        progressDialog.getWindow().setContentView(view);
    }

    public final void dismissProgress() {
        // The null check covers a call before any dialog has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
