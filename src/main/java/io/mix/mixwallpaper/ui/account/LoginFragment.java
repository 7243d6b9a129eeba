/*
 * The click handlers read and check the inputs, then hand the trimmed phone and code to
 * AccountViewModel. Results come back through three LiveData fields observed with the view
 * lifecycle, so each handler runs only while the view is started. onCreateView creates the view
 * model and finds the views, and onViewCreated then wires listeners and observers to them, so that
 * order must hold. Both result handlers pass every load model to updateLoading before checking it
 * for success.
 */
package io.mix.mixwallpaper.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.account.AccountInfo;
import io.mix.base_library.account.AccountManger;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;

/**
 * Login by phone number and SMS code. The send button waits out the countdown that a sent code
 * starts; a successful login stores the user and hands over to LoginActivity.loginSuccess.
 */
@AndroidEntryPoint
public class LoginFragment extends Hilt_LoginFragment {
    private AccountViewModel accountViewModel;
    private AppCompatEditText edPhone;
    private AppCompatEditText edCode;
    private MaterialButton mbtSendCode;
    private MaterialButton mbtLogin;

    /**
     * The arguments Bundle is empty; this fragment reads no arguments.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_login_layout, container, false);
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // re-creation, and its LiveData hands the last value to the new view's observers.
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        edPhone = view.findViewById(R.id.ed_phone);
        edCode = view.findViewById(R.id.ed_code);
        mbtSendCode = view.findViewById(R.id.mbt_send_code);
        mbtLogin = view.findViewById(R.id.mbt_login);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mbtSendCode.setOnClickListener(this::onSendCodeClicked);
        mbtLogin.setOnClickListener(this::onLoginClicked);
        accountViewModel.sendCodeLiveData.observe(getViewLifecycleOwner(), this::onSendCodeResult);
        accountViewModel.countDownLiveData.observe(getViewLifecycleOwner(), this::onCountDown);
        accountViewModel.loginLiveData.observe(getViewLifecycleOwner(), this::onLoginResult);
    }

    private void onSendCodeClicked(View view) {
        // Trimming makes a phone of only spaces count as empty, and it is refused with a toast
        // before any request.
        String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        accountViewModel.loadSendSmsCode(phone);
    }

    /**
     * The send reply is not unwrapped, so a refusal comes as success data that is not isSuccess.
     */
    private void onSendCodeResult(LoadDataModel<BaseHttpResult> loadDataModel) {
        updateLoading(loadDataModel, true);
        if (loadDataModel.isSuccess()) {
            BaseHttpResult result = loadDataModel.getData();
            ToastUtils.show(result.isSuccess() ? "验证码已发送" : result.message);
        }
    }

    private void onCountDown(Long seconds) {
        // Zero or below re-enables the button with the plain label. For example, a value of 30
        // disables it and shows the resend label formatted with 30.
        mbtSendCode.setEnabled(seconds <= 0);
        mbtSendCode.setText(seconds <= 0 ? getString(R.string.login_send_code) : getString(R.string.login_resend_code, seconds));
    }

    private void onLoginClicked(View view) {
        String phone = edPhone.getText().toString().trim();
        // Both fields are trimmed, and this handler checks only that neither is empty, not their
        // length or format.
        String code = edCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入手机号和验证码");
            return;
        }
        accountViewModel.login(phone, code);
    }

    private void onLoginResult(LoadDataModel<AccountInfo> loadDataModel) {
        updateLoading(loadDataModel, true);
        // Only a successful load stores the user and leaves. The host must be LoginActivity,
        // because the cast below throws ClassCastException otherwise.
        if (loadDataModel.isSuccess()) {
            // loginSuccess reads the stored user, so it is saved first.
            AccountManger.getInstance().saveUserInfo(loadDataModel.getData());
            ((LoginActivity) requireActivity()).loginSuccess();
        }
    }
}
