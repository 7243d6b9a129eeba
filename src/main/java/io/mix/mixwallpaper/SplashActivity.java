/*
 * Each launch sends one ad-switch request, and both callbacks end in openMain, so the main screen
 * opens whether or not the request succeeds. Only a success reply can change AdUtils.enable.
 */
package io.mix.mixwallpaper;

import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.AdApiService;

import javax.inject.Inject;

/**
 * The launcher: asks the server whether ads are on, keeps the answer in AdUtils.enable and hands
 * over to MainActivity. A failed request leaves ads off.
 */
@AndroidEntryPoint
public class SplashActivity extends Hilt_SplashActivity {

    @Inject
    public AdApiService mAdApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id and version the interceptors send in "p" and "v".
        mAdApiService.getAdEnable("io.mix.mixwallpaper", "114").compose(RxSchedulersHelper.io_main()).subscribe(new WQBaseObserver<BaseHttpResult<Boolean>>() {
            @Override
            public void onSuccess(BaseHttpResult<Boolean> result) {
                // Ads go on only when the reply reports success and its data is exactly TRUE; null
                // data counts as off, because Boolean.TRUE.equals(null) is false.
                AdUtils.enable = result.isSuccess() && Boolean.TRUE.equals(result.getData());
                openMain();
            }

            @Override
            public void onError(Throwable th) {
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the task, so Back from MainActivity does not return here.
        finish();
    }
}
