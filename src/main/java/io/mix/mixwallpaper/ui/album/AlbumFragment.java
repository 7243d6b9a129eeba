/*
 * onCreateView builds the tab page: a ViewPager2 fed by AlbumAdapter, and a TabLayout joined to it
 * by TabLayoutMediator, which labels each tab from TITLES by position. TITLES sets both the page
 * count and the labels, so adding a page needs a title and a branch in createFragment together.
 */
package io.mix.mixwallpaper.ui.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.mixwallpaper.R;

/**
 * The album tab: the newest heads and the head categories as two pages under tabs. Each page
 * keeps its own HeadWallpaperViewModel.
 */
@AndroidEntryPoint
public class AlbumFragment extends Hilt_AlbumFragment {

    /**
     * String resource ids; their order fixes both the tab order and the page order.
     */
    private static final int[] TITLES = {R.string.album_tab_new, R.string.album_tab_category};

    public static AlbumFragment newInstance() {
        Bundle args = new Bundle();
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Position 0 is NewHeadFragment, 1 is HeadGridFragment, in the order of TITLES.
     */
    public class AlbumAdapter extends FragmentStateAdapter {
        /**
         * Passing the parent fragment makes the pages child fragments, whose lifecycle follows
         * this fragment's lifecycle.
         */
        public AlbumAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every position other than 0 gets a HeadGridFragment, so with two titles position 1
            // is the grid.
            if (position == 0) {
                return NewHeadFragment.newInstance();
            }
            return HeadGridFragment.newInstance();
        }

        @Override
        public int getItemCount() {
            return TITLES.length;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_album_fragment, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager2 viewPager2 = view.findViewById(R.id.viewPager2);
        // The adapter is set before attach, because TabLayoutMediator.attach throws when the pager
        // has no adapter.
        viewPager2.setAdapter(new AlbumAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(TITLES[position])).attach();
        return view;
    }
}
