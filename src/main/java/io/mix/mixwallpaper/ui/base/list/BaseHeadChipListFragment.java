/*
 * Adds category state to the list base. A subclass sets nowCategoryId and calls showChips, and its
 * loadData reads nowCategoryId. createViewModel hands the base whatever initViewModel returns,
 * through an unchecked conversion from the raw type. initView runs from the base's onCreateView,
 * so chipGroup exists before any showChips call made after the view is created.
 */
package io.mix.mixwallpaper.ui.base.list;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.AdEntity;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;

import java.util.List;

/**
 * A BaseWrapListFragment with a row of category chips over the grid. The grid shows the
 * wallpapers of nowCategoryId; choosing a chip makes its category the current one and loads it
 * from the first page.
 */
public abstract class BaseHeadChipListFragment<T extends AdEntity> extends BaseWrapListFragment<T> {

    public String nowCategoryId;

    private ChipGroup chipGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_base_chip_list_fragment;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        chipGroup = root.findViewById(R.id.chipGroup);
    }

    public abstract BaseWrapListViewModel initViewModel();

    @SuppressWarnings("unchecked")
    @Override
    public BaseWrapListViewModel<T> createViewModel() {
        return initViewModel();
    }

    /**
     * One chip per category, titled with it; the chip of nowCategoryId is checked.
     */
    public void showChips(List<WallPaperInfo> categories) {
        // Old chips are removed first, so a second call replaces the row instead of adding to it.
        chipGroup.removeAllViews();
        for (WallPaperInfo info : categories) {
            Chip chip = new Chip(chipGroup.getContext());
            chip.setText(info.title);
            chip.setCheckable(true);
            // TextUtils.equals treats two nulls as equal, so a category with a null id is drawn
            // checked while nowCategoryId is also null.
            chip.setChecked(TextUtils.equals(info.category_id, nowCategoryId));
            chip.setOnClickListener(v -> onChipClicked(info));
            chipGroup.addView(chip);
        }
    }

    private void onChipClicked(WallPaperInfo info) {
        // Tapping the current chip again still reloads that category from the first page.
        nowCategoryId = info.category_id;
        loadData(true);
    }
}
