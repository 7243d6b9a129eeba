/*
 * RecyclerView adapter that shows each wallpaper's image with the uploader's round avatar and
 * nickname, and opens DetailActivity when the image is tapped. The list is held by reference, not
 * copied, so changes its owner makes appear after a notify call. On a tap, openDetail turns the
 * row position into an index into the list returned by AdUtils.addAd, then passes both in a
 * PageConfig marked FromPort.
 */
package io.mix.mixwallpaper.ui.recommend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.ArrayList;

public class PortWallPaperListAdapter extends RecyclerView.Adapter<PortWallPaperListAdapter.WallPaperViewHolder> {
    /**
     * May be null. getItemCount then reports no rows, so binding never reads it.
     */
    private ArrayList<WallpaperDesInfo> dataList;

    public PortWallPaperListAdapter(ArrayList<WallpaperDesInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull WallPaperViewHolder holder, int position) {
        WallpaperDesInfo data = dataList.get(position);
        Glide.with(holder.itemView.getContext())
                .load(data.img_url)
                .centerCrop()
                .into(holder.ivImage);
        // The listener captures the position at bind time, and each rebind replaces it with the
        // current position.
        holder.ivImage.setOnClickListener(view -> openDetail(position, holder, view));
        // Only the avatar has a fallback: ic_def_avatar is shown when its load fails.
        Glide.with(holder.itemView.getContext())
                .load(data.img_url_head)
                .circleCrop()
                .error(R.mipmap.ic_def_avatar)
                .into(holder.ivAvatar);
        holder.tvNickName.setText(data.name_nick);
    }

    private void openDetail(int position, @NonNull WallPaperViewHolder holder, View view) {
        // 重新计算当前detail索引
        int calPosition = position;
        // With ads on for a non-VIP user, position 0 maps to 0, 1 to 2, 2 to 3 and 6 to 8. For
        // positions above 1, the offset (position - 1) / 5 + 1 is added. Otherwise AdUtils.addAd
        // inserts no ads, and the index is unchanged.
        if (AdUtils.enable && !AccountManger.getInstance().getVipState()) {
            // Position 1 skips this branch and keeps calPosition at its starting value of 1, which
            // gives position 1 its offset of one.
            if (position > 1) {
                calPosition = (position - 1) / 5 + 1;
            }
        } else {
            calPosition = 0;
        }
        calPosition = position + calPosition;
        // The 5 passed to addAd must stay equal to the 5 in the offset formula above. If they
        // differ, calPosition points at the wrong item in the list DetailActivity gets.
        PageConfig pageConfig = new PageConfig(1, calPosition, AdUtils.addAd(dataList, 5, true));
        pageConfig.fromType = FromType.FromPort;
        DetailActivity.goDetailActivity(holder.ivImage.getContext(), pageConfig);
    }

    @NonNull
    @Override
    public WallPaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_port_wallpaper_layout, parent, false);
        return new WallPaperViewHolder(view);
    }

    /**
     * Looks up the row's three views once, so binding skips findViewById.
     */
    public static class WallPaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public ImageView ivAvatar;
        public TextView tvNickName;

        public WallPaperViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
        }
    }
}
