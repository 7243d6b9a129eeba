/*
 * Draws the agreement full screen through BaseFullDialogFragment and binds its two text buttons in
 * onViewCreated. Agreeing writes true under "isAgree" to MMKV's default instance before it
 * dismisses, so the flag is stored even if the dismiss is lost with the state. Declining dismisses
 * first and then finishes the host activity.
 */
package io.mix.mixwallpaper.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ui.base.BaseFullDialogFragment;

/**
 * The user agreement MainActivity shows until it is agreed to. Agreeing stores "isAgree" and
 * closes it; declining leaves the app.
 */
public class UserAgreementDialogFragment extends BaseFullDialogFragment {

    public static UserAgreementDialogFragment newInstance() {
        return new UserAgreementDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_agreement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back press and outside touches do not close it; only the two choices do.
        setCancelable(false);

        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            MMKV.defaultMMKV().encode("isAgree", true);
            // dismissAllowingStateLoss does not throw once the host has saved its state, so a tap
            // that arrives after onSaveInstanceState still closes the dialog.
            dismissAllowingStateLoss();
        });

        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            requireActivity().finish();
        });
    }
}
