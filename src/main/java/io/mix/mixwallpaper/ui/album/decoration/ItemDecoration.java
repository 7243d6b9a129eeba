/*
 * Spaces the cells of a RecyclerView grid: half the margin goes on each horizontal side and a full
 * margin goes below every item.
 */
package io.mix.mixwallpaper.ui.album.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.mix.base_library.utils.ScreenUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {

  private int margin;
  private int height;

  public ItemDecoration(Context context,int margin) {
    this.margin = margin;
    int itemSize = (ScreenUtils.getScreenWidth(context) - margin * 4) / 3;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Example: margin 8 gives 4 left and 4 right, so neighbouring cells are 8 apart. An odd margin
    // such as 9 loses one pixel to integer division.
    outRect.left = margin / 2;
    outRect.right = margin / 2;
    outRect.bottom = margin;
  }
}
