/*
 * Shows the Mine tab and routes its taps. The account fields are refreshed from AccountManger on
 * every resume, while the upload, my-uploads and user taps check the login state first and send a
 * logged-out user to LoginActivity. A ViewPager2 fed by ListAdapter holds one DownloadListFragment
 * per FromType in LISTS, and TabLayoutMediator labels the tabs. The view references are set in
 * onCreateView and used in onResume, which therefore relies on the view existing.
 */
package io.mix.mixwallpaper.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.account.AccountInfo;
import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.account.LoginActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.me.download.DownloadListFragment;
import io.mix.mixwallpaper.ui.me.uplod.BottomUploadFragment;
import io.mix.mixwallpaper.ui.user.UserDetailActivity;

/**
 * The Mine tab: the user's avatar and nickname (a tap logs in, or edits the profile once logged
 * in), the user's uploads, uploading a wallpaper, feedback, and the downloads and favourites tabs.
 */
@AndroidEntryPoint
public class MineFragment extends Hilt_MineFragment {
    /**
     * Page order of the pager. The tab labels assume FromDownload at index 0 and FromFavorite
     * after it, so the two must change together.
     */
    private static final FromType[] LISTS = {FromType.FromDownload, FromType.FromFavorite};

    private ImageView ivAvatar;
    private TextView tvNickName;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mine_layout, container, false);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvNickName = view.findViewById(R.id.tv_nick_name);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ll_user).setOnClickListener(this::onUserClicked);
        view.findViewById(R.id.tv_my_upload).setOnClickListener(this::onMyUploadClicked);
        view.findViewById(R.id.tv_upload).setOnClickListener(this::onUploadClicked);
        view.findViewById(R.id.tv_feedback).setOnClickListener(v -> FeedBackActivity.goFeedBackActivity(requireContext()));
        ViewPager2 viewPager2 = view.findViewById(R.id.viewpager2);
        // The adapter is given this fragment, so the pages are child fragments that follow this
        // fragment's lifecycle.
        viewPager2.setAdapter(new ListAdapter(this));
        // Any position other than 0 gets the favourite label; with two entries in LISTS that is
        // position 1.
        new TabLayoutMediator(view.findViewById(R.id.tab_layout), viewPager2,
                (tab, position) -> tab.setText(position == 0 ? R.string.mine_download : R.string.mine_favorite)).attach();
    }

    /**
     * Shows the account as it is now, so a login, a profile edit or a logout made elsewhere shows
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // user is null whenever the user is logged out, even if AccountManger still holds a user
        // object.
        AccountInfo user = AccountManger.getInstance().isLogin() ? AccountManger.getInstance().getUser() : null;
        // When logged out a null model is loaded rather than skipping the call, which clears the
        // avatar left from an earlier login.
        Glide.with(this).load(user == null ? null : user.getImg_url_head()).circleCrop().into(ivAvatar);
        tvNickName.setText(user == null ? getString(R.string.mine_login) : user.getName_nick());
    }

    private void onUserClicked(View view) {
        // The same activity opens in both states; only the login flag passed to it differs.
        LoginActivity.goLoginActivity(requireActivity(), AccountManger.getInstance().isLogin());
    }

    private void onMyUploadClicked(View view) {
        AccountInfo user = AccountManger.getInstance().getUser();
        // Both checks are needed: a logged-in state with no user object would otherwise leave
        // nothing to build the entry from.
        if (!AccountManger.getInstance().isLogin() || user == null) {
            LoginActivity.goLoginActivity(requireActivity(), false);
            return;
        }
        // UserDetailActivity takes a WallpaperDesInfo, so one is filled with just the user's id,
        // nickname and avatar to open the user's own page.
        WallpaperDesInfo info = new WallpaperDesInfo();
        info.user_id = user.getUser_id();
        info.name_nick = user.getName_nick();
        info.img_url_head = user.getImg_url_head();
        UserDetailActivity.goUserDetailActivity(requireContext(), info);
    }

    private void onUploadClicked(View view) {
        if (!AccountManger.getInstance().isLogin()) {
            LoginActivity.goLoginActivity(requireActivity(), false);
            return;
        }
        // Shown through the child fragment manager under the tag "upload", so the sheet is tied to
        // this fragment.
        BottomUploadFragment.newInstance().show(getChildFragmentManager(), "upload");
    }

    /**
     * The downloads and favourites pages, one DownloadListFragment each.
     */
    private static class ListAdapter extends FragmentStateAdapter {

        ListAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // position is 0 or 1 here, because getItemCount returns LISTS.length.
            return DownloadListFragment.newInstance(LISTS[position]);
        }

        @Override
        public int getItemCount() {
            return LISTS.length;
        }
    }
}
