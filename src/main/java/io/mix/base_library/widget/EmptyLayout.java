package io.mix.base_library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.mix.base_library.http.baseloadmodel.LoadingStatus;
import io.mix.mixwallpaper.R;

/**
 * Covers a list while it has nothing to show: a spinner while loading, "暂无数据" for an empty
 * result, and a failure's message with a retry button. It hides itself once data is loaded.
 */
public class EmptyLayout extends FrameLayout {

    private final View progress;
    private final TextView tvMessage;
    private final TextView btnRetry;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_layout_empty, this, true);
        progress = findViewById(R.id.base_empty_progress);
        tvMessage = findViewById(R.id.base_empty_message);
        btnRetry = findViewById(R.id.base_empty_retry);
    }

    /**
     * Loading shows the spinner, success hides the layout, and an error shows its message with a
     * retry button that calls retry.
     */
    public void handleLoadError(LoadingStatus model, OnClickListener retry) {
        if (model.isLoading()) {
            showProgess();
        } else if (model.isSuccess()) {
            setVisibility(GONE);
        } else if (model.isError()) {
            String msg = model.getMsg();
            show(false, TextUtils.isEmpty(msg) ? getContext().getString(R.string.base_load_error) : msg, retry);
        }
    }

    /**
     * As handleLoadError(model, retry) while the list is empty; a list that already shows items
     * keeps them and the layout stays hidden.
     */
    public void handleLoadError(int currentListSize, LoadingStatus model, OnClickListener retry) {
        if (currentListSize > 0) {
            setVisibility(GONE);
        } else {
            handleLoadError(model, retry);
        }
    }

    public void showNoData() {
        show(false, getContext().getString(R.string.base_no_data), null);
    }

    public void showProgess() {
        show(true, null, null);
    }

    private void show(boolean loading, String message, OnClickListener retry) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        tvMessage.setVisibility(message == null ? GONE : VISIBLE);
        tvMessage.setText(message);
        btnRetry.setVisibility(retry == null ? GONE : VISIBLE);
        btnRetry.setOnClickListener(retry);
    }
}
