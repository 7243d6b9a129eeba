/*
 * Wraps the account API calls behind LiveData: each public method first posts an empty
 * LoadDataModel to its own LiveData, then subscribes the Rx call with an observer built by
 * createObserver from that same LiveData. A successful SMS request starts the inherited countdown.
 * A successful profile update is also written into AccountManger. An upload sends a plain-text
 * type part and a file part as multipart. The four streams share nothing except the injected
 * service, so calls can run side by side.
 */
package io.mix.mixwallpaper.ui.account;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.account.AccountInfo;
import io.mix.base_library.account.AccountManger;
import io.mix.base_library.base.viewmodel.CountDownTimeViewModel;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiAccountService;
import io.mix.mixwallpaper.api.entity.UploadResp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountViewModel extends CountDownTimeViewModel {
    public ApiAccountService apiAccountService;
    public MutableLiveData<LoadDataModel<BaseHttpResult>> sendCodeLiveData = new MutableLiveData<>();
    public MutableLiveData<LoadDataModel<AccountInfo>> loginLiveData = new MutableLiveData<>();
    public MutableLiveData<LoadDataModel<BaseHttpResult>> updateLiveData = new MutableLiveData<>();
    public MutableLiveData<LoadDataModel<UploadResp>> uploadLiveData = new MutableLiveData<>();

    @ViewModelInject
    public AccountViewModel (
            ApiAccountService apiAccountService,
            @Assisted SavedStateHandle savedStateHandle){
        super();
        this.apiAccountService = apiAccountService;
    }

    // request an SMS verification code; starts the countdown on success
    public void loadSendSmsCode(String phone){
        // Posting a fresh LoadDataModel before the request lets observers react to the start of
        // the call; setValue means this must run on the main thread.
        sendCodeLiveData.setValue(new LoadDataModel<>());
        apiAccountService.getVerifyCode(phone, 1 )
                .compose(RxSchedulersHelper.io_main())
                .doAfterNext(t->handleSendCodeResult(t))
                .subscribe(createObserver(sendCodeLiveData));
    }
    private void handleSendCodeResult(BaseHttpResult result) throws Exception {
        if(result.isSuccess()){
            // Starts the inherited countdown with 60 as its length.
            showTimer(60L);
        }
    }

    public void login (String phone, String code){
        loginLiveData.setValue(new LoadDataModel<>());
        apiAccountService.loginByCode(phone,code)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(loginLiveData));
    }

    public void updateUserInfo(String netImgUrl, String nickName){
        updateLiveData.setValue(new LoadDataModel<>());
        // The service takes the nickname first and the URL second, the reverse of this method's
        // parameter order.
        apiAccountService.setUserInfo(nickName, netImgUrl)
                .compose(RxSchedulersHelper.io_main())
                .doOnNext(baseHttpResult -> {
                    if(baseHttpResult.isSuccess())
                        AccountManger.getInstance().updateUserInfo(nickName, netImgUrl);
                })
                .subscribe(createObserver(updateLiveData));

    }



    public void uploadFile(String filePath) {
        File file  = new File(filePath);
        // The file is sent as raw octet-stream bytes; no existence check is made here, and the
        // file is read only when the request body is written.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("application/octet-stream"));

        uploadLiveData.setValue(new LoadDataModel<>());
        // Two parts go out: a text part holding "type=user" and a "file" part named after the
        // file. ObsHandHttpResult is applied after scheduling and must yield UploadResp to match
        // uploadLiveData.
        apiAccountService.uploadFile(RequestBody.create("type=user",MediaType.parse("text/plain")) , MultipartBody.Part.createFormData("file", file.getName(), requestFile))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(uploadLiveData));
    }
}
