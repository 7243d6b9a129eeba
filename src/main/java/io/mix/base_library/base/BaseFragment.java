package io.mix.base_library.base;

import android.app.Dialog;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import io.mix.base_library.http.baseloadmodel.LoadingStatus;
import io.mix.base_library.widget.toast.ToastUtils;

/**
 * The app's fragments: a loading dialog, error toasts from load states, and a callback to the
 * screen that holds the fragment.
 */
public class BaseFragment extends Fragment {

    private Dialog loadingDialog;
    private Consumer<Object> callBack;

    public void showProgressbarLoading() {
        showProgressbarLoading(null);
    }

    /**
     * An empty message shows the default "加载中...".
     */
    public void showProgressbarLoading(String message) {
        loadingDialog = BaseActivity.showLoading(requireContext(), loadingDialog, message);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Toasts the message of a failed load; other states show nothing.
     */
    public void handleErrorToast(LoadingStatus model) {
        if (model.isError()) {
            ToastUtils.show(model.getMsg());
        }
    }

    /**
     * Shows the loading dialog while the model is loading and hides it after; with showError, a
     * failure's message is also toasted.
     */
    public void updateLoading(LoadingStatus model, boolean showError) {
        if (model.isLoading()) {
            showProgressbarLoading();
        } else {
            hideLoading();
        }
        if (showError) {
            handleErrorToast(model);
        }
    }

    public void setCallBack(Consumer<Object> callBack) {
        this.callBack = callBack;
    }

    /**
     * Hands result to the callback set by the holder, if one is set.
     */
    protected void invokeCallBack(Object result) {
        if (callBack != null) {
            callBack.accept(result);
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
