/*
 * All selection goes through selectCurrentPage, which runs after each layout while idle and after
 * each scroll that comes to rest. It asks the snap helper for the snapped child and reports it
 * only when its position differs from the last one reported. The data observer clears that last
 * position, so a data change makes the next idle layout report again.
 */
package io.mix.mixwallpaper.ui.live.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * A vertical list that pages one item at a time, for an adapter that is an OnPageChangeListener.
 * The adapter hears which page is selected: the one the list settles on after a scroll, and the
 * one in view after its data change (so the first page once data arrive).
 */
public class VideoPlayRecyclerView extends NestRecyclerView {

    /**
     * Makes flings stop on one whole item, and finds the item in view.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * The last position sent to the adapter. NO_POSITION means none, so the next selection always
     * fires.
     */
    private int currentPosition = NO_POSITION;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The page in view may now hold other data: it is selected again at the next layout.
            currentPosition = NO_POSITION;
        }
    };

    public VideoPlayRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Vertical and not reversed, so pages run top to bottom.
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer moves to the new adapter, so the old adapter can no longer clear
        // currentPosition.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layouts during a drag or settle are skipped, and the idle callback reports the final
        // page.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            selectCurrentPage();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            selectCurrentPage();
        }
    }

    private void selectCurrentPage() {
        View pageView = snapHelper.findSnapView(getLayoutManager());
        if (pageView == null) return;
        int position = getChildAdapterPosition(pageView);
        // Repeats are dropped, so a relayout on the same page does not report it twice.
        if (position == NO_POSITION || position == currentPosition) return;
        // The adapter must implement OnPageChangeListener, or the cast below throws.
        currentPosition = position;
        ((OnPageChangeListener) getAdapter()).onPageSelected(position, pageView);
    }
}
