// The start command (not an app test): starts the stand-in of the app's servers, launches the launcher activity
// Splash in Robolectric, follows it into Dashboard, and prints what the screen shows.
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.elrivik.mavayya.ui.activities.Splash;
import com.elrivik.mavayya.utils.StickerContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            System.out.println("Backend stand-in at " + backend.base);
            // Android creates the app's content providers when its process starts; Robolectric leaves that to us.
            Robolectric.setupContentProvider(StickerContentProvider.class, "com.elrivik.mavayya.utils.StickerContentProvider");
            Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            for (int i = 0; i < 100 && next == null; i++) {
                idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) throw new AssertionError("Splash started no activity");
            System.out.println("Splash started " + next.getComponent().getClassName() + " with " + next.getExtras());

            Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
            RecyclerView list = dashboard.findViewById(R.id.stickersList);
            for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
                idle();
                list = dashboard.findViewById(R.id.stickersList);
            }

            System.out.println("Activity: " + dashboard.getClass().getName());
            System.out.println("Title: " + dashboard.getTitle());
            View root = dashboard.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Visible texts: " + texts);
            if (list == null) {
                System.out.println("No sticker list on screen");
            } else {
                System.out.println("Sticker list: " + list.getChildCount() + " rows shown of "
                        + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " loaded");
                for (int i = 0; i < list.getChildCount(); i++) {
                    List<String> row = new ArrayList<>();
                    collectTexts(list.getChildAt(i), row);
                    System.out.println("  row " + i + ": " + String.join(" | ", row));
                }
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper's due work, lets the clock move on and gives the network threads time. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    public static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
