/*
 * onCreate binds the layout and wires the submit button. onSubmitClicked checks the content, reads
 * the checked type and the email, and shows a loading indicator. It then sends the request through
 * the injected ApiAccountService in the background and handles the reply on the main thread. Hilt
 * fills the service during super.onCreate, before any click can arrive.
 */
package io.mix.mixwallpaper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.ApiAccountService;

import javax.inject.Inject;

/**
 * Sends the user's feedback: the checked type's label, the content and an optional email. It
 * closes once the server has stored it, and shows the server's message when it refuses.
 */
@AndroidEntryPoint
public class FeedBackActivity extends Hilt_FeedBackActivity {

    /**
     * Filled by Hilt in super.onCreate, and not usable before that.
     */
    @Inject
    ApiAccountService apiAccountService;

    private RadioGroup rgType;
    private AppCompatEditText edContent;
    private AppCompatEditText edEmail;

    public static void goFeedBackActivity(Context context) {
        // No extras are passed, as the screen needs none.
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        showBack();
        rgType = findViewById(R.id.rg_type);
        edContent = findViewById(R.id.ed_content);
        edEmail = findViewById(R.id.ed_email);
        findViewById(R.id.mbt_submit).setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        String content = edContent.getText().toString().trim();
        // Whitespace-only input is refused too, since the text is trimmed first.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        // The layout's radio group must have a checked button. Its visible label is what gets sent
        // as the type.
        RadioButton type = findViewById(rgType.getCheckedRadioButtonId());
        showProgressbarLoading();
        // An empty email is sent as an empty string, not left out.
        apiAccountService.sendFeedback(type.getText().toString(), content, edEmail.getText().toString().trim())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new WQBaseObserver<BaseHttpResult>() {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        hideLoading();
                        // A reply can arrive without error and still be refused, and isSuccess
                        // tells the two apart.
                        if (result.isSuccess()) {
                            ToastUtils.show("感谢您的反馈");
                            finish();
                        } else {
                            ToastUtils.show(result.message);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Loading is hidden before the base observer reports the failure.
                        hideLoading();
                        super.onFailure(code, msg);
                    }
                });
    }
}
