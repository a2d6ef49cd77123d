/*
 * Binds PMessages.DataBean entries into a RecyclerView list whose rows show two icons: a read or
 * unread status image and a replied marker. A click on a row opens that message through
 * MessageClickListener. The holder keeps only the two ImageViews, so no message text is bound
 * here.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PMessages;

import java.util.ArrayList;

public class MessagesAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PMessages.DataBean> messages;

    public MessagesAdapter(Context context, ArrayList<PMessages.DataBean> messages) {
        this.context = context;
        this.messages = messages;
        context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.message_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        // Only is_read equal to 1 counts as read; any other value, e.g. 0 or 2, shows the unread
        // image.
        if (messages.get(position).getIs_read() == 1) {
            viewHolder.statusImage.setImageResource(R.drawable.inbox_questionread);
        } else {
            viewHolder.statusImage.setImageResource(R.drawable.inbox_questionnotread);
        }
        // Only is_reply equal to 0 hides the replied icon, and any nonzero value shows it; both
        // branches set visibility so a recycled holder never keeps the previous row's state.
        if (messages.get(position).getIs_reply() == 0) {
            viewHolder.repliedIcon.setVisibility(View.GONE);
        } else {
            viewHolder.repliedIcon.setVisibility(View.VISIBLE);
        }
        // A new listener on each bind ties the click to the position this holder currently shows.
        viewHolder.itemView.setOnClickListener(new MessageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusImage;
        public ImageView repliedIcon;

        public MessageViewHolder(View v) {
            super(v);
            this.statusImage = v.findViewById(R.id.message_status_image);
            this.repliedIcon = v.findViewById(R.id.replayed);
        }
    }
}
