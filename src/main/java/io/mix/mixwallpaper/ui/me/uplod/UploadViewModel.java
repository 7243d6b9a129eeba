/*
 * Uploads the file at filePath as a multipart request, then passes the returned imgUrl and the
 * caller's source to createWallpaper. Progress and outcome are published through uploadLiveData.
 */
package io.mix.mixwallpaper.ui.me.uplod;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.base.viewmodel.AutoDisposViewModel;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiAccountService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a picked image and registers it as the user's wallpaper. A refused upload arrives as an
 * error model; the create reply comes as data, so observers check its isSuccess().
 */
public class UploadViewModel extends AutoDisposViewModel {
    public ApiAccountService apiAccountService;
    public MutableLiveData<LoadDataModel<BaseHttpResult>> uploadLiveData = new MutableLiveData<>();

    @ViewModelInject
    public UploadViewModel(ApiAccountService apiAccountService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiAccountService = apiAccountService;
    }

    public void uploadWallpaper(String filePath, String source) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("application/octet-stream"));

        // A fresh model is posted before the request starts, so observers see a reset state before
        // any result. setValue must be called on the main thread.
        uploadLiveData.setValue(new LoadDataModel<>());
        // The first compose unwraps the upload reply, so flatMap receives the body with its
        // imgUrl. A refused upload never reaches createWallpaper.
        apiAccountService.uploadFile(RequestBody.create("wallpaper", MediaType.parse("text/plain")), MultipartBody.Part.createFormData("file", file.getName(), requestFile))
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .flatMap(uploadResp -> apiAccountService.createWallpaper(uploadResp.imgUrl, source))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(uploadLiveData));
    }
}
