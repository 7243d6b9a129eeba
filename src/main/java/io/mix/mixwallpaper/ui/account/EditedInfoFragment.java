/*
 * Lets the user pick and square-crop one image, uploads it straight away, then saves a nickname
 * together with the uploaded image's URL. Picking clears netImgUrl and calls uploadFile, and the
 * upload result fills netImgUrl back in. Save is refused until both the URL and the name are
 * non-empty. Save then calls updateUserInfo, whose result is shown as a toast; on server success
 * it finishes the host activity. Both streams are observed with the view's lifecycle owner, so
 * observation ends with the view.
 */
package io.mix.mixwallpaper.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.UploadResp;
import io.mix.mixwallpaper.util.GlideEngine;

import java.util.List;

@AndroidEntryPoint
public class EditedInfoFragment extends Hilt_EditedInfoFragment {
    private ShapeableImageView ivAvatar;
    private AccountViewModel accountViewModel;
    private AppCompatEditText edName;
    private MaterialButton mbtSave;
    /**
     * URL from the last successful upload. It is null before any upload and empty while a new pick
     * uploads; both states block saving.
     */
    private String netImgUrl;

    public static EditedInfoFragment newInstance(){
        Bundle args = new Bundle();
        EditedInfoFragment fragment = new EditedInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fm_edited_avatar_layout,container,false );
        // Scoped to this fragment through the default factory set up in the base class, so a
        // recreated view gets the same instance and its latest LiveData values.
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        ivAvatar = view.findViewById( R.id.iv_avatar );
         edName = view.findViewById( R.id.ed_name );
        mbtSave = view.findViewById( R.id.mbt_save );
        return view;
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        ivAvatar.setOnClickListener(this::onAvatarClicked);
        // LiveData redelivers its latest value to a new observer, so a recreated view sees the
        // last upload state and restores netImgUrl from it.
        accountViewModel.uploadLiveData.observe(getViewLifecycleOwner(), uploadRespLoadDataModel -> onUploadResult(uploadRespLoadDataModel));
        mbtSave.setOnClickListener(this::onSaveClicked);
        accountViewModel.updateLiveData.observe(getViewLifecycleOwner(),this::onUpdateResult);

    }

    private void onUpdateResult(LoadDataModel<BaseHttpResult> loadDataModel) {
        updateLoading(loadDataModel,true);
        // The reply is not unwrapped: shows the server's message, and closes the hosting activity
        // only when the server accepted the change.
        if(loadDataModel.isSuccess()){
            ToastUtils.show(loadDataModel.getData().message);
            if(loadDataModel.getData().isSuccess())
            getActivity().finish();
        }
    }

    private void onSaveClicked(View view) {
        String name = edName.getText().toString();
        // An upload still in flight leaves netImgUrl empty, so saving is refused until it
        // succeeds.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(netImgUrl)){
            ToastUtils.show("请完善修改信息");
            return;
        }
        accountViewModel.updateUserInfo(netImgUrl,name);
    }

    private void onUploadResult(LoadDataModel<UploadResp> loadDataModel) {
        updateLoading(loadDataModel, true);
        // A failed upload leaves netImgUrl empty, so the user must pick again before saving.
        if(loadDataModel.isSuccess())
        netImgUrl = loadDataModel.getData().imgUrl;
    }

    private void onAvatarClicked(View view) {
        choosePhoto();
    }

    //get the photo
    private void choosePhoto() {
        // One image only, cropped to a 1:1 ratio, with thumbnails loaded by the Glide engine.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .isEnableCrop(true)
                .maxSelectNum(1)
                .withAspectRatio(1,1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // getCutPath is the cropped file, so the preview and the upload both use
                        // the square crop; get(0) depends on maxSelectNum(1) returning one item.
                        Glide.with(getContext()).load(result.get(0).getCutPath()).into(ivAvatar);
                        // Clearing the old URL first stops Save from sending the previous image
                        // while the new one uploads.
                        netImgUrl = "";
                        accountViewModel.uploadFile(result.get(0).getCutPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
