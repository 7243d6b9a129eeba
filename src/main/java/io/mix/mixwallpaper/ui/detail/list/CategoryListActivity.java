/*
 * Screen listing one category's wallpapers. It sets the title from the "title" extra, finishes on
 * the back icon, and hosts a CategoryListFragment built from the "categoryId" extra.
 * goCategoryListActivity is the launcher that fills those two extras.
 */
package io.mix.mixwallpaper.ui.detail.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.mixwallpaper.R;

@AndroidEntryPoint
public class CategoryListActivity extends Hilt_CategoryListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        TextView title = findViewById(R.id.tv_title);

        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            String categoryId = getIntent().getStringExtra("categoryId");
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, CategoryListFragment.newInstance(categoryId), "CategoryListFragment")
                    .commit();
        }

    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The extra keys here must match the ones read in onCreate.
     */
    public static void goCategoryListActivity(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

}
