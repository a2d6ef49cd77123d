/*
 * Exercises the message screen opened from an inbox row. open builds MessageViewActivity from the
 * intent made by message and finds the MessageDetailsFragment in frame_layout. It then waits until
 * the reports list has an adapter and the message card has been laid out. Tests click the
 * fragment's buttons, then read the message's stored fields back through state or inspect the
 * intents the activity started. Because message also writes a logged-in user into AppPrefs, every
 * opened screen sees a signed-in account.
 */
package com.elrivik.mavayya.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PMessages;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.feed.MessageDetailsFragment;
import app.feed.ProfileFragmentTest;
import app.stickers.AppPrefs;
import backend.BackendServer;

/** Job 10: the message screen. */
public class MessageViewActivityTest extends AppTestCase {

    /**
     * Set by each call to open; tests use it for activity-level shadows such as started intents,
     * results and finishing.
     */
    public MessageViewActivity activity;

    /** The intent the inbox opens message id with, with its row's read state. */
    public static Intent message(String id, int isRead) {
        // commit writes synchronously, so the login is in place before the activity reads the
        // preferences.
        new AppPrefs(RuntimeEnvironment.getApplication()).editor.putString("userName", "demo").putBoolean("isUserLoggedIn", true).commit();
        // The row is parsed from JSON with Gson, and id and isRead are spliced in unquoted, so id
        // must be a numeric string; for id 12 and isRead 1 the text reads "id": 12 and "is_read":
        // 1.
        PMessages.DataBean data = new Gson().fromJson("{\"data\": [{\"id\": " + id + ", \"userid\": 1, \"message\": \"hi\", \"is_read\": " + isRead + ", \"question\": \"Tell me a secret\"}]}", PMessages.class).getDataBean().get(0);
        return new Intent().putExtra("data", data);
    }

    public MessageDetailsFragment open(String id, int isRead) {
        activity = Robolectric.buildActivity(MessageViewActivity.class, message(id, isRead)).setup().get();
        MessageDetailsFragment details = (MessageDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // A card width above zero means layout has run and not just inflation.
        waitUntil(() -> details.reportsRecyclerView.getAdapter() != null && details.rootView.findViewById(R.id.messageCard).getWidth() > 0);
        return details;
    }

    public static String state(String id, String field) {
        // Looks up the backend's stored message with the given id and returns the field as text,
        // so tests compare with strings such as "1".
        return BackendServer.text(BackendServer.find(backend.portal.getAsJsonArray("messages"), "id", id), field);
    }

    @Test
    public void colourButtonCyclesFiveGradientsAndWrapsToFirst() {
        MessageDetailsFragment details = open("12", 1);
        // The gradients are cycled by index: one click moves from the first gradient to the
        // second, four more (five in all) wrap back to the first, and a sixth reaches the second
        // again.
        details.colorPickerButton.performClick();
        int[] second = {Color.parseColor("#11998e"), Color.parseColor("#38ef7d")};
        assertArrayEquals(second, ((GradientDrawable) details.questionBackground.getBackground()).getColors());
        for (int i = 0; i < 4; i++) details.colorPickerButton.performClick();
        int[] first = {Color.parseColor("#f12711"), Color.parseColor("#f5af19")};
        assertArrayEquals(first, ((GradientDrawable) details.questionBackground.getBackground()).getColors());
        details.colorPickerButton.performClick();
        assertArrayEquals(second, ((GradientDrawable) details.questionBackground.getBackground()).getColors());
    }

    @Test
    public void onlyAnUnreadMessageIsMarkedRead() {
        open("13", 1);
        // Opening a row already marked read (isRead 1) leaves the stored is_read at "0", so no
        // mark-read request was sent.
        assertEquals("0", state("13", "is_read"));
        open("13", 0);
        // The unread row does trigger the request, which finishes asynchronously and so is waited
        // for.
        waitUntil(() -> state("13", "is_read").equals("1"));
    }

    @Test
    public void reportReasonReportsMessageAndCloses() {
        MessageDetailsFragment details = open("12", 1);
        details.reportButton.performClick();
        assertEquals(View.VISIBLE, details.bottomNav.getVisibility());
        // Four report reasons are listed; the one at adapter position 1 is clicked below.
        assertEquals(4, details.reportsRecyclerView.getAdapter().getItemCount());
        // The holder may not exist until the newly shown list has been laid out.
        waitUntil(() -> details.reportsRecyclerView.findViewHolderForAdapterPosition(1) != null);
        View abusive = details.reportsRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.messageButton);
        abusive.performClick();
        waitUntil(() -> activity.isFinishing());
        // Choosing the reason at position 1 stores report_type "2" on the message and finishes the
        // activity.
        assertEquals("2", state("12", "report_type"));
    }

    @Test
    public void replySharesCardAsStoryAndMarksReplied() throws Exception {
        // The reply is expected to start a story-share intent, so the helper from
        // ProfileFragmentTest runs before the screen opens.
        ProfileFragmentTest.installInstagram();
        MessageDetailsFragment details = open("14", 1);
        details.replyButton.performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        assertEquals("image/*", story.getType());
        assertTrue(story.getParcelableExtra("interactive_asset_uri") instanceof Uri);
        // is_reply changes asynchronously, after the share intent has already been started.
        waitUntil(() -> state("14", "is_reply").equals("1"));
    }

    @Test
    public void galleryPictureBecomesStoryBackground() throws Exception {
        ProfileFragmentTest.installInstagram();
        MessageDetailsFragment details = open("11", 1);
        // One byte is enough, because the test only checks the last path segment of the shared
        // URI.
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/beach.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1});
        }
        // The cursor maps this content URI to the file's path in the DATA column, and that is how
        // the pick is turned into a file.
        Uri picked = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/beach");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getPath()}});
        shadowOf(activity.getContentResolver()).setCursor(picked, cursor);

        details.galleryButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the picked URI with RESULT_OK makes the activity resolve it and start the
        // story intent with the file as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        assertEquals("beach.png", story.getData().getLastPathSegment());
    }

    @Test
    public void closingMessageBeforeItsRepliesArriveDoesNotCrash() throws Exception {
        // The unread screen is opened, closed and destroyed inside leaveBeforeReplies with
        // "/portal/" and 2; the test passes if nothing throws.
        leaveBeforeReplies("/portal/", 2, () -> {
            ActivityController<MessageViewActivity> screen = Robolectric.buildActivity(MessageViewActivity.class, message("14", 0)).setup();
            ((MessageDetailsFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout)).closeButton.performClick();
            screen.pause().stop().destroy();
        });
        // The mark-read still reaches the backend although the screen was gone before its replies
        // came back.
        assertEquals("1", state("14", "is_read"));
    }

    @Test
    public void pickedPictureWithNoFilePathSharesNothing() throws Exception {
        ProfileFragmentTest.installInstagram();
        MessageDetailsFragment details = open("11", 1);
        // Three picks that must fail: a URI with no cursor at all, a cursor with no rows, and a
        // row whose DATA is null.
        RoboCursor empty = new RoboCursor(), noPath = new RoboCursor();
        empty.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        noPath.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        noPath.setResults(new Object[][]{{null}});
        shadowOf(activity.getContentResolver()).setCursor(Uri.parse("content://photos/empty"), empty);
        shadowOf(activity.getContentResolver()).setCursor(Uri.parse("content://photos/cloud"), noPath);
        for (String picked : new String[]{"content://photos/none", "content://photos/empty", "content://photos/cloud"}) {
            details.galleryButton.performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            // Each case must start nothing, because the pick intent was already taken off the
            // queue inside receiveResult's argument.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
