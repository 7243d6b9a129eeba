/*
 * Styling is split between two lifecycle steps. onCreate picks the no-title style before the
 * dialog exists, and onStart, once the dialog window exists, sizes it to the full screen, clears
 * its background and applies the dim. Subclasses change the dim only by overriding getDimAmount.
 */
package io.mix.mixwallpaper.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog over the whole screen: no title, a transparent window that the content view draws on,
 * and the screen behind dimmed by getDimAmount.
 */
public class BaseFullDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it runs in
        // onCreate; theme 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment does not show as a dialog, for example when it is
        // embedded as a plain view; the window setup is then skipped.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(getDimAmount());
    }

    /**
     * How dark the screen behind the dialog gets, from 0 (not at all) to 1 (black).
     */
    public float getDimAmount() {
        return 0.5f;
    }
}
