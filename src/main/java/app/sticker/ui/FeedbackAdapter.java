/*
 * Binds feedback items to rows that show the question text, a shared profile link and a two-colour
 * gradient taken from each item. Each row's copy button gets a FeedbackLinkCopyListener. That
 * listener reads this adapter's items list and profileUrl to build the copied link.
 */
package app.sticker.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Feedback;

import java.util.ArrayList;

public class FeedbackAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, so the adapter works directly on
     * the caller's list.
     */
    public ArrayList<Feedback.DataBean> items = new ArrayList<>();
    public String profileUrl;

    public FeedbackAdapter(Context context, LayoutInflater inflater, ArrayList<Feedback.DataBean> data, String url) {
        this.context = context;
        this.inflater = inflater;
        this.items = data;
        this.profileUrl = url;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackAdapter.FeedbackViewHolder messageViewHolder = (FeedbackAdapter.FeedbackViewHolder) holder;


        messageViewHolder.messageView.setText(items.get(position).getQuestion());

        // Every row shows the same profileUrl rather than a per-item value.
        messageViewHolder.profileLinkView.setText(profileUrl);

        int[] colors = new int[2];
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, so both gradient values of each item must be
        // in such a form.
        colors[0] = Color.parseColor(items.get(position).getGrad_1());
        colors[1] = Color.parseColor(items.get(position).getGrad_2());

        // TL_BR runs the first colour from the top-left corner to the second at the bottom-right.
        // A radius of 0 keeps the corners square.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientDrawable.setCornerRadius(0);

        messageViewHolder.container.setBackground(gradientDrawable);

        messageViewHolder.copyButton.setOnClickListener(new FeedbackLinkCopyListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_recyecler_view_adapter, parent, false);
        return new FeedbackAdapter.FeedbackViewHolder(view);
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {

        public TextView messageView;

        public TextView profileLinkView;

        public TextView copyButton;

        public LinearLayout container;

        public FeedbackViewHolder(View itemView) {
            super(itemView);

            messageView = itemView.findViewById(R.id.message_editText);
            profileLinkView = itemView.findViewById(R.id.profileLink);
            copyButton = itemView.findViewById(R.id.copy_button);
            container = itemView.findViewById(R.id.linear_layout);
        }
    }
}
