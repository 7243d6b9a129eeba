/*
 * A RecyclerView that will not intercept a touch move whose horizontal distance from the last down
 * point exceeds its vertical distance, so that move goes to the child views. Every other event
 * goes to RecyclerView's own interception logic.
 */
package io.mix.mixwallpaper.ui.live.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {
    public NestRecyclerView(@NonNull Context context) {
        super(context);
    }


    /**
     * These hold the coordinates of the latest ACTION_DOWN, in this view's space. Each later move
     * is measured against them.
     */
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The down event is recorded and still passed to super, so RecyclerView begins its own
            // gesture tracking.
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                // Horizontal swipe: let the child handle it
                if (Math.abs(x - downX) > Math.abs(y - downY)) {
                    // For example, a down at (100,200) and a move to (130,210) give 30 > 10, so
                    // false keeps the move with the child. Equal distances fall through to super.
                    return false;
                }
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
