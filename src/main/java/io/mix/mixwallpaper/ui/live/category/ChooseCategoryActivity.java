/*
 * Hosts the category list screen, a titled page with a back button, and puts a
 * ChooseCategoryFragment into the container; the fragment's selection goes back to the launching
 * activity as a result.
 */
package io.mix.mixwallpaper.ui.live.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.mixwallpaper.R;

@AndroidEntryPoint
public class ChooseCategoryActivity extends Hilt_ChooseCategoryActivity {
    public static void  goChooseCategoryActivity(Activity context){
        Intent intent = new Intent(context,ChooseCategoryActivity.class);
        // The caller's onActivityResult sees request code 10, with the chosen entry under the
        // "choose_data" extra and RESULT_OK.
        context.startActivityForResult(intent,10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_content);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText("选择分类");
        // A recreated activity has the list back from its saved state.
        if (savedInstanceState == null)
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container,ChooseCategoryFragment.newInstance(),"cat")
                .commit();
    }
    private void onBackClicked(View view){
        finish();
    }

}
