/*
 * Shows category names in a RecyclerView, one row per entry of the categories list. Each row opens
 * the sub-category screen for its category through CategoryClickListener. The adapter keeps the
 * list reference it was given, so changes made to that list elsewhere appear after a notify call.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PCategories;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter
{

    
    public ArrayList<PCategories.DataBean> categories;

    
    public Context context;

    
    public CategoryAdapter(Context context, ArrayList<PCategories.DataBean> categories) {
        this.context = context;
        this.categories = categories;
        context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        PCategories.DataBean dataBean = this.categories.get(position);

        categoryViewHolder.titleView.setText(dataBean.getCategoryName());

        // A new listener is created on every bind, so a click always refers to the category
        // currently shown in the recycled row.
        categoryViewHolder.container.setOnClickListener(new CategoryClickListener(this, dataBean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still
        // applying the parent's layout parameters.
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_category, viewGroup, false));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public RelativeLayout container;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.categoryLabel);
            container = view.findViewById(R.id.categoryRL);
        }
    }
}
