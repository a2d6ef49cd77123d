/*
 * Creates and logs in a user, starts Dashboard under Robolectric and checks that the inbox badge
 * is not in the UNREAD colour once startup settles. It then hands MessagingService a messaging
 * intent and waits until the badge sits under inboxMenuView in that colour.
 */
package com.elrivik.mavayya.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.elrivik.mavayya.AppTestCase;
import com.elrivik.mavayya.ui.activities.Dashboard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.feed.ProfileFragmentTest;
import app.stickers.AppPrefs;

/** The unread badge on the inbox tab: not from a resume without unread messages, then from a push. */
public class MessagingServiceTest extends AppTestCase {

    /**
     * This is compared with ColorDrawable.getColor(), a packed ARGB int, so the alpha byte must
     * stay in the value.
     */
    public static final int UNREAD = 0xFFE53935;

    @Test
    public void pushShowsUnreadBadgeWhereResumeFoundNone() {
        backend.createUser("reader", "", "");
        new AppPrefs(RuntimeEnvironment.getApplication()).editor.putString("userName", "reader").putBoolean("isUserLoggedIn", true).commit();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, new Intent()).setup().get();
        // The first assertion only counts once startup is done, and this test takes that to be
        // when the adNetwork key appears in the activity's prefs.
        waitUntil(() -> dashboard.prefs.prefs.contains("adNetwork"));
        assertNotEquals(UNREAD, ((ColorDrawable) dashboard.inboxBadge.getBackground()).getColor());

        // The Firebase messaging action and the "from" extra make this intent a push message;
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server")).create().startCommand(0, 1);
        waitUntil(() -> dashboard.inboxBadge.getParent() == dashboard.inboxMenuView && ((ColorDrawable) dashboard.inboxBadge.getBackground()).getColor() == UNREAD);
    }
}
