/*
 * Hosts the four category lists in a ViewPager2 tied to a TabLayout. On a first visit it can drive
 * a two-step ad request before signalling its holder. onViewCreated registers both observers and
 * starts loadFirstAdData. A non-empty slot list is copied into the dialog and reward slots of
 * AdUtils and triggers loadDialogAdData. The returned text is parsed as seconds and sent through
 * invokeCallBack. AdUtils.firstShowDialogAd is the shared flag: it is read before loading and
 * cleared only after a time has been parsed.
 */
package io.mix.mixwallpaper.ui.category;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.account.AccountManger;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.AdInfo;
import io.mix.mixwallpaper.ui.category.color.ColorWallpaperFragment;
import io.mix.mixwallpaper.ui.category.news.WallpaperGridFragment;
import io.mix.mixwallpaper.ui.category.type.WallpaperTypeFragment;
import io.mix.mixwallpaper.ui.category.wallpaper.WallpaperListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tab: its lists as pages under a row of tabs. With ads on and no VIP it also loads,
 * once per run, the ads of the first dialog ad and then the open time, and hands the holder a
 * Pair(state, seconds): the dialog ad, closable after that many seconds.
 */
@AndroidEntryPoint
public class CategoryFragment extends Hilt_CategoryFragment {

    /**
     * A full-screen ad; the holder shows no dialog ad for it.
     */
    public static final int state_full = 1;
    /**
     * The state sent with the open time, so the holder shows the dialog ad.
     */
    public static final int state_dialog = 2;

    /**
     * Tab labels by position. Their order must match createFragment and their count must match
     * getItemCount.
     */
    private final String[] titles = new String[]{"分类", "色系", "最新", "壁纸"};

    private CategoryViewModel categoryViewModel;

    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_category_layout, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager2 viewPager2 = view.findViewById(R.id.viewpager2);
        // The adapter is bound to this fragment, so the pages live in its child fragments and
        // follow its lifecycle.
        viewPager2.setAdapter(new CategoryPageAdapter(this));
        // attach() must come after setAdapter, because the mediator builds the tabs from the
        // adapter's item count.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(titles[position])).attach();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model and its LiveData outlive a view rebuild and
        // give the last values to the new observers.
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        categoryViewModel.adFirstLiveData.observe(getViewLifecycleOwner(), this::onFirstAdLoaded);
        categoryViewModel.adDialogLiveData.observe(getViewLifecycleOwner(), this::onOpenTimeLoaded);
        // With ads off, the dialog already shown, or a VIP account, no request is made and no
        // callback is sent.
        if (AdUtils.enable && AdUtils.firstShowDialogAd && !AccountManger.getInstance().getVipState()) {
            categoryViewModel.loadFirstAdData();
        }
    }

    /**
     * The list serves both the dialog ad and the reward video that closes it early.
     */
    private void onFirstAdLoaded(LoadDataModel<List<AdInfo>> loadModel) {
        // A failed, null or empty list stops the chain here, and loadDialogAdData is never called.
        if (loadModel.isSuccess() && loadModel.getData() != null && !loadModel.getData().isEmpty()) {
            // Each holder gets its own copy of the list.
            AdUtils.INSTANCE.setDialogAdInfo(new ArrayList<>(loadModel.getData()));
            AdUtils.INSTANCE.setRewardAdInfo(new ArrayList<>(loadModel.getData()));
            categoryViewModel.loadDialogAdData();
        }
    }

    private void onOpenTimeLoaded(LoadDataModel<String> loadModel) {
        // The flag check also blocks a second callback when LiveData hands its last value to a
        // rebuilt view.
        if (!loadModel.isSuccess() || !AdUtils.firstShowDialogAd) {
            return;
        }
        int seconds;
        try {
            // String.valueOf turns a null time into "null", which fails to parse. Example: " 5 "
            // trims to 5 and sends Pair(2, 5).
            seconds = Integer.parseInt(String.valueOf(loadModel.getData()).trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Cleared only after a usable time, so a failed or unparsable reply leaves the flag set
        // for a later visit.
        AdUtils.firstShowDialogAd = false;
        invokeCallBack(new Pair<>(state_dialog, seconds));
    }

    private static class CategoryPageAdapter extends FragmentStateAdapter {

        CategoryPageAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions 0 to 3 follow titles. Any other position also gets the wallpaper list.
            switch (position) {
                case 0:
                    return WallpaperTypeFragment.newInstance();
                case 1:
                    return ColorWallpaperFragment.newInstance();
                case 2:
                    return WallpaperGridFragment.newInstance();
                default:
                    return WallpaperListFragment.newInstance();
            }
        }

        @Override
        public int getItemCount() {
            return 4;
        }
    }
}
