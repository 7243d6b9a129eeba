/*
 * Shows one user's profile. The avatar and nickname come from the launching Intent, an upload
 * count comes from UserDetailViewModel, and a UserUploadDetailFragment for that user fills
 * fm_content. Extras are read in onCreate and again in onNewIntent, and addDetail ignores an
 * Intent for the user already shown. An AppBarStateChangeListener swaps the nickname and subtitle
 * for the toolbar title when the bar is collapsed. goUserDetailActivity packs a WallpaperDesInfo
 * into the extras that addDetail reads.
 */
package io.mix.mixwallpaper.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.PageListWrapper;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

@AndroidEntryPoint
public class UserDetailActivity extends Hilt_UserDetailActivity {

    private UserDetailViewModel userDetailViewModel;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout toolbarLayout;
    private Toolbar toolbar;
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvSubTitle;
    private FrameLayout fmContent;

    /**
     * Id of the user now shown. It stays null until the first valid Intent, and addDetail compares
     * new ids against it.
     */
    private String userId;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // These locals shadow the fields of the same name. initView later sets the fields from the
        // same ids.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
        toolbarLayout.setTitle("");

        userDetailViewModel = new ViewModelProvider(this).get(UserDetailViewModel.class);
        // initView must run before addDetail, which writes to ivAvatar and tvNickName that
        // initView looks up.
        showBack();
        initView();
        addDetail(getIntent());
        // The activity only observes here. It starts no load itself.
        userDetailViewModel.wallpaperListLiveData.observe(this, loadDataModel -> showWorkCount(loadDataModel));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addDetail(intent);
    }

    private void addDetail(Intent intent) {
        // name is set before the checks below, so even an Intent for the same user replaces the
        // title shown when the bar is collapsed.
        name = intent.getStringExtra("name");
        String user_id = intent.getStringExtra("user_id");
        String img_url_head = intent.getStringExtra("img_url_head");
        // Without a user_id, the current user is kept. On the first Intent there is no current
        // user, so the activity shows a toast and closes.
        if (TextUtils.isEmpty(user_id)) {
            if (TextUtils.isEmpty(userId)) {
                ToastUtils.show("获取用户Id失败");
                finish();
                return;
            } else {
                user_id = userId;
            }
        }
        // Example: the first Intent with id 42 finds userId null, so it loads. A later Intent with
        // 42 returns here, and the fragment is not replaced.
        if (TextUtils.equals(userId, user_id)) {
            return;
        }
        userId = user_id;
        Glide.with(this).load(img_url_head).circleCrop().into(ivAvatar);
        tvNickName.setText(name);
        // replace removes any fragment already in fm_content, so only one user's uploads are
        // shown. commit runs the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_content, UserUploadDetailFragment.newInstance(user_id), UserUploadDetailFragment.class.getSimpleName()).commit();
    }

    private void showWorkCount(LoadDataModel<PageListWrapper<WallpaperDesInfo>> loadDataModel) {
        if (loadDataModel.isSuccess()) {
            PageListWrapper<WallpaperDesInfo> pageList = loadDataModel.getData();
            // Only successful results change this text. A failure leaves the last count in place.
            tvSubTitle.setText("共上传" + pageList.total + "张作品");
        }
    }

    private void initView() {
        appBar = findViewById(R.id.app_bar);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        toolbar = findViewById(R.id.toolbar);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        fmContent = findViewById(R.id.fm_content);
        // The nickname and subtitle are hidden only while the bar is fully collapsed, and name
        // then becomes the toolbar title.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbarLayout.setTitle("");
                    tvNickName.setVisibility(View.VISIBLE);
                    tvSubTitle.setVisibility(View.VISIBLE);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tvNickName.setVisibility(View.INVISIBLE);
                    tvSubTitle.setVisibility(View.INVISIBLE);
                    toolbarLayout.setTitle(name);
                } else {
                    toolbarLayout.setTitle("");
                    //中间状态
                    tvNickName.setVisibility(View.VISIBLE);
                    tvSubTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The extra keys must match the ones addDetail reads.
     */
    public static void goUserDetailActivity(Context context, WallpaperDesInfo wallpaperDesInfo) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("name", wallpaperDesInfo.name_nick);
        intent.putExtra("user_id", wallpaperDesInfo.user_id);
        intent.putExtra("img_url_head", wallpaperDesInfo.img_url_head);
        context.startActivity(intent);
    }
}
