/*
 * Row click handler for MessagesAdapter that opens MessageViewActivity, passing the message at the
 * stored position as the extra named data. Because the DataBean is put in the intent as an extra,
 * it has to be Serializable or Parcelable.
 */
package app.sticker.ui;

import android.content.Intent;
import android.view.View;

import com.elrivik.mavayya.ui.activities.MessageViewActivity;

public class MessageClickListener implements View.OnClickListener {
        public final MessagesAdapter adapter;
        public final int position;

        public MessageClickListener(MessagesAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(adapter.context, MessageViewActivity.class);
            i.putExtra("data", adapter.messages.get(position));
            adapter.context.startActivity(i);
        }
    }
