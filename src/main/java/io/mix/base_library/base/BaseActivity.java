package io.mix.base_library.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import io.mix.mixwallpaper.R;

/**
 * The app's activities: a loading dialog, and an Up arrow that closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    public void showProgressbarLoading() {
        loadingDialog = showLoading(this, loadingDialog, null);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the Up arrow on the action bar; a tap on it finishes the activity.
     */
    public void showBack() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /**
     * Shows the loading dialog (R.layout.base_dialog_loading: a spinner over the message, or over
     * "加载中..." when the message is empty), making it on first use, and returns it.
     */
    static Dialog showLoading(Context context, Dialog dialog, String message) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.base_dialog_loading);
            dialog.setCanceledOnTouchOutside(false);
        }
        TextView tvMessage = dialog.findViewById(R.id.tv_loading_message);
        tvMessage.setText(TextUtils.isEmpty(message) ? context.getString(R.string.base_loading) : message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
