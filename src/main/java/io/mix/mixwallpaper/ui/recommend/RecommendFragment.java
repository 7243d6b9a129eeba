/*
 * Inflates a layout with two containers and, on a fresh start, fills them with the portrait and
 * landscape list fragments as children.
 */
package io.mix.mixwallpaper.ui.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.mixwallpaper.R;

/**
 * The Recommend tab: the portrait carousel above the landscape list. Both are child fragments and
 * share this fragment's RecommendListViewModel.
 */
@AndroidEntryPoint
public class RecommendFragment extends Hilt_RecommendFragment {

    /**
     * The Bundle is empty, but setting it means getArguments() is non-null when the framework
     * re-creates the fragment.
     */
    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fm_recommend_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored children come back by themselves.
        if (savedInstanceState == null) {
            // Both children are added in one transaction, so they commit together. The "port" and
            // "land" tags let findFragmentByTag locate them after a restore.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fm_port, WpPortListFragment.newInstance(), "port")
                    .add(R.id.fm_land, WpLandListFragment.newInstance(), "land")
                    .commit();
        }
    }
}
