/*
 * Drives the upload sheet. choosePhoto opens a single-image picker with cropping, stores the
 * cropped file path in localPath and shows a preview, and the upload button sends that path and
 * the source text to UploadViewModel. Its uploadLiveData, observed for the view's lifetime,
 * reports loading, failure or a server answer. onUploadResult turns these into the progress bar,
 * the button state, a toast and dismissal.
 */
package io.mix.mixwallpaper.ui.me.uplod;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.util.GlideEngine;

import java.util.List;

/**
 * A bottom sheet to upload a wallpaper: pick an image, give its source, upload. It closes once the
 * server has registered the wallpaper, and shows the server's message when it refuses.
 */
@AndroidEntryPoint
public class BottomUploadFragment extends Hilt_BottomUploadFragment {
    private ImageView ivImage;
    private AppCompatEditText edSource;
    private MaterialButton mbtUpload;
    private ProgressBar progressBar;
    private UploadViewModel uploadViewModel;
    /**
     * Null or empty until a picture is chosen; a cancelled pick leaves the earlier value in place.
     */
    private String localPath;

    public static BottomUploadFragment newInstance() {
        Bundle args = new Bundle();
        BottomUploadFragment fragment = new BottomUploadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_bottom_upload_layout, container, false);
        // Scoped to this fragment through ViewModelProvider(this), so an upload in progress
        // outlives a view rebuilt on rotation.
        uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        ivImage = view.findViewById(R.id.iv_image);
        edSource = view.findViewById(R.id.ed_source);
        mbtUpload = view.findViewById(R.id.mbt_upload);
        progressBar = view.findViewById(R.id.progress);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivImage.setOnClickListener(v -> choosePhoto());
        mbtUpload.setOnClickListener(this::onUploadClicked);
        // Bound to the view lifecycle, so results are delivered only while the view exists, and a
        // recreated view starts a fresh observer.
        uploadViewModel.uploadLiveData.observe(getViewLifecycleOwner(), this::onUploadResult);
    }

    private void onUploadClicked(View view) {
        // Only the image is required; the source text may be empty and is sent as typed.
        if (TextUtils.isEmpty(localPath)) {
            ToastUtils.show("请先选择图片");
            return;
        }
        uploadViewModel.uploadWallpaper(localPath, edSource.getText().toString());
    }

    private void onUploadResult(LoadDataModel<BaseHttpResult> loadDataModel) {
        progressBar.setVisibility(loadDataModel.isLoading() ? View.VISIBLE : View.GONE);
        // Disabling the button while loading keeps a second tap from starting a parallel upload.
        mbtUpload.setEnabled(!loadDataModel.isLoading());
        if (loadDataModel.isError()) {
            ToastUtils.show(loadDataModel.getMsg());
        } else if (loadDataModel.isSuccess()) {
            BaseHttpResult result = loadDataModel.getData();
            // A successful request only means the server answered. Its own isSuccess decides
            // whether the upload was accepted, and otherwise its message is shown.
            if (result.isSuccess()) {
                ToastUtils.show("上传成功");
                // The AllowingStateLoss form does not throw if the fragment's state has already
                // been saved.
                dismissAllowingStateLoss();
            } else {
                ToastUtils.show(result.message);
            }
        }
    }

    private void choosePhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // With cropping on, getCutPath is the cropped copy, and with at most one
                        // pick the first entry is the only one.
                        localPath = result.get(0).getCutPath();
                        Glide.with(BottomUploadFragment.this).load(localPath).into(ivImage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
