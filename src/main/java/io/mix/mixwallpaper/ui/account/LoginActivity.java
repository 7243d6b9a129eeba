/*
 * Hosts the account flow in a single container: LoginFragment first, or the profile editor
 * directly when started with isEdited. After login, loginSuccess closes the activity if the stored
 * user already has an avatar URL and a nickname. Otherwise it swaps in the editor with a title bar
 * and a back button.
 */
package io.mix.mixwallpaper.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.R;

@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity {

    public static void goLoginActivity(Activity ctx, boolean isEdited){
        Intent intent = new Intent(ctx, LoginActivity.class);
        // Read back in onCreate to choose the first page.
        intent.putExtra("isEdited", isEdited);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_base_content);

        // The title bar stays hidden on the login page; showEditedPage makes it visible.
        findViewById(R.id.rltitle).setVisibility(View.GONE);

        // Opens the edit page directly when isEdited is set. Otherwise it adds the login fragment
        // under the tag "login", unless a recreated activity has it back from its saved state.
        if(getIntent().getBooleanExtra("isEdited", false)){
            showEditedPage();
        }else if (savedInstanceState == null)
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, LoginFragment.newInstance(), "login")
                .commit();
    }

    //work of login successfully
    public void loginSuccess() {
        // Both fields come from AccountManger's current user; if either is empty, the user goes to
        // the editor instead of leaving.
        if(!TextUtils.isEmpty(AccountManger.getInstance().getUser().getImg_url_head())
        && !TextUtils.isEmpty(AccountManger.getInstance().getUser().getName_nick())){
            finish();
        }else
        showEditedPage();
    }

    private void showEditedPage() {

        findViewById(R.id.rltitle).setVisibility(View.VISIBLE);
        ((TextView )findViewById(R.id.tv_title)).setText("个人信息设置");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        // replace removes the login fragment, so only the editor stays in the container, under the
        // tag "edite".
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, EditedInfoFragment.newInstance(), "edite")
                .commit();

    }

    private void onBackClicked(View view) {
        finish();
    }
}
