/*
 * Opens the sub-category screen for one category from the adapter's context. It passes the
 * category name as "cat_name" and its ID as "cat_id".
 */
package app.sticker.ui;

import android.content.Intent;
import android.view.View;

import com.elrivik.mavayya.models.PCategories;
import com.elrivik.mavayya.ui.activities.Category_Sub_Activity;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final PCategories.DataBean bean;

    public CategoryClickListener(CategoryAdapter categoryAdapter, PCategories.DataBean data) {
        this.adapter = categoryAdapter;
        this.bean = data;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, Category_Sub_Activity.class)
                .putExtra("cat_name", bean.getCategoryName())
                .putExtra("cat_id", bean.getCategoryID())
        );
    }
}
