/*
 * Shows a list of wallpaper entries, each row with a title and a remotely loaded image, and hands
 * a tapped entry to the owning ChooseCategoryFragment through chooseItem. The adapter keeps the
 * list reference it was given rather than a copy of its own. The fragment therefore refills that
 * same list and calls notifyDataSetChanged to update the rows.
 */
package io.mix.mixwallpaper.ui.live.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.WallPaperViewHolder> {
    /**
     * Shared with the fragment by reference; getItemCount treats a null list as zero rows.
     */
    private List<WallPaperInfo> dataList;
    private ChooseCategoryFragment categoryFragment;

    public CategoryAdapter(ChooseCategoryFragment categoryFragment,List<WallPaperInfo> dataList) {
        this.dataList = dataList;
        this.categoryFragment = categoryFragment;
    }


    private void chooseWallPaper(WallPaperInfo info,View view){
        categoryFragment.chooseItem(info);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull WallPaperViewHolder holder, int position) {
        // The image loads asynchronously and centerCrop fills the view's bounds; Glide, bound to
        // the view, drops an earlier request when the row is recycled.
        WallPaperInfo info = dataList.get(position);
        holder.tvTitle.setText(info.title);
        Glide.with(holder.itemView.getContext())
                .load(info.img_url)
                .centerCrop()
                .into(holder.imageView);
        // The listener is set again on every bind, so a recycled row reports the entry now at its
        // position rather than the one it showed before.
        holder.imageView.setOnClickListener(view -> {
            chooseWallPaper(info,view);
        });

    }

    @NonNull
    @Override
    public WallPaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catrgory_layout,parent, false);
        return new WallPaperViewHolder(view);
    }

    public static class WallPaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tvTitle;

        public WallPaperViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            imageView = view.findViewById(R.id.iv_image);
        }
    }
}
