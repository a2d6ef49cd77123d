/*
 * Robolectric tests open Dashboard's inbox tab as a logged-in user and check the message list, the
 * row icons, the empty state, opening a message, and leaving before the server replies.
 * openInbox() stores the login in prefs, builds Dashboard, selects the inbox item and waits until
 * InboxFragment fills the container and its shimmer is hidden. row() then waits for a row to be
 * bound. The dashboard field holds the most recent activity built, so tests can read the intents
 * it started.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PMessages;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.elrivik.mavayya.ui.activities.MessageViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.stickers.AppPrefs;
import backend.BackendServer;

/** Job 10: the inbox tab and a message from it. */
public class InboxFragmentTest extends AppTestCase {

    public Dashboard dashboard;

    public InboxFragment openInbox(String userName) {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the login is stored before Dashboard is built.
        prefs.editor.putString("userName", userName).putBoolean("isUserLoggedIn", true).commit();
        dashboard = Robolectric.buildActivity(Dashboard.class, new Intent()).setup().get();
        dashboard.dashBoardNavMenu.setSelectedItemId(R.id.inbox);
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InboxFragment);
        InboxFragment inbox = (InboxFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // The shimmer being gone marks the end of the first load.
        waitUntil(() -> inbox.shimmerView.getVisibility() == View.GONE);
        return inbox;
    }

    public View row(InboxFragment inbox, int position) {
        // RecyclerView binds holders only on layout, so this waits until the row's holder exists
        // instead of reading null.
        waitUntil(() -> inbox.messagesList.findViewHolderForAdapterPosition(position) != null);
        return inbox.messagesList.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int icon(View row) {
        // Returns the resource id the status drawable was created from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.message_status_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void inboxListsMessagesAndOpeningOneMarksItRead() {
        InboxFragment inbox = openInbox("demo");
        // User "demo" has four messages; row 0 is message 14.
        assertEquals(4, inbox.messagesList.getAdapter().getItemCount());
        row(inbox, 0).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MessageViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(14, ((PMessages.DataBean) open.getSerializableExtra("data")).getId());

        // Opening the same intent must show message 14's text and the prompt it answered.
        MessageViewActivity message = Robolectric.buildActivity(MessageViewActivity.class, open).setup().get();
        MessageDetailsFragment details = (MessageDetailsFragment) message.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals("Can we meet this weekend?", details.answerText.getText().toString());
        assertEquals("Send me an anonymous message!", details.questionText.getText().toString());
        // Viewing the message must set is_read to "1" for message 14 on the server.
        waitUntil(() -> BackendServer.text(BackendServer.find(backend.portal.getAsJsonArray("messages"), "id", "14"), "is_read").equals("1"));
    }

    @Test
    public void rowsShowReadAndRepliedIcons() {
        InboxFragment inbox = openInbox("demo");
        // Rows 1 to 3 are unread, read and replied; a replied row shows the read icon plus the
        // replayed view.
        View unread = row(inbox, 1), read = row(inbox, 2), replied = row(inbox, 3);
        assertEquals(R.drawable.inbox_questionnotread, icon(unread));
        assertEquals(View.GONE, unread.findViewById(R.id.replayed).getVisibility());
        assertEquals(R.drawable.inbox_questionread, icon(read));
        assertEquals(View.GONE, read.findViewById(R.id.replayed).getVisibility());
        assertEquals(R.drawable.inbox_questionread, icon(replied));
        assertEquals(View.VISIBLE, replied.findViewById(R.id.replayed).getVisibility());
    }

    @Test
    public void noMessagesShowsEmptyLayout() {
        // A freshly created user has no messages, so only the empty layout may show.
        backend.createUser("quiet", "", "");
        InboxFragment inbox = openInbox("quiet");
        assertEquals(View.VISIBLE, inbox.emptyLayout.getVisibility());
        assertEquals(View.GONE, inbox.mainLayout.getVisibility());
    }

    @Test
    public void leavingInboxBeforeItsReplyArrivesDoesNotCrash() throws Exception {
        new AppPrefs(RuntimeEnvironment.getApplication()).editor.putString("userName", "demo").putBoolean("isUserLoggedIn", true).commit();
        // The whole navigation runs inside leaveBeforeReplies for the "/portal/" path; pressing
        // back returns to StickerPacksFragment, and the test passes if nothing throws.
        leaveBeforeReplies("/portal/", 2, () -> {
            dashboard = Robolectric.buildActivity(Dashboard.class, new Intent()).setup().get();
            dashboard.dashBoardNavMenu.setSelectedItemId(R.id.inbox);
            waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InboxFragment);
            dashboard.onBackPressed();
            waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StickerPacksFragment);
        });
    }
}
