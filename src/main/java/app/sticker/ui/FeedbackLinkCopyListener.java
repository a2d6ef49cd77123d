/*
 * Copies a link for one feedback item to the clipboard and confirms with a toast. The item's
 * position is fixed when the listener is created during binding.
 */
package app.sticker.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class FeedbackLinkCopyListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final int position;

    public FeedbackLinkCopyListener(FeedbackAdapter feedbackAdapter, int position) {
        this.adapter = feedbackAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", "http://www." + adapter.profileUrl + "/" + adapter.items.get(position).getQuestion_id());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(adapter.context, "Link copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
