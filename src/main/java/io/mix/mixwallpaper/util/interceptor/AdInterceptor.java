/*
 * Adds fixed identifying headers and an MD5 signature to each request passing through the OkHttp
 * chain, then proceeds with the rebuilt request. The token header goes out only when the account's
 * token is non-empty.
 */
package io.mix.mixwallpaper.util.interceptor;

import android.os.Build;
import android.text.TextUtils;

import io.mix.base_library.account.AccountManger;
import io.mix.base_library.utils.MD5;
import io.mix.mixwallpaper.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AdInterceptor implements Interceptor {

    // Request signature: MD5 over device id, timestamp and the shared salt
    public String getSing(String id, long time) {
        // Fields are joined with single and double pipes: device id abc at time 1700000000 gives
        // abc|1700000000|| followed by the salt.
        String str = id + "|" + time + "||" + "YOUR_AD_SIGN_SALT";
        return MD5.md5(str);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        Request.Builder builder = original.newBuilder();
        builder.addHeader("content-type", "application/json;charset:utf-8");
        String token = AccountManger.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("n", token);
        }

        builder.addHeader("p", "io.mix.mixwallpaper");
        builder.addHeader("c", "xiaomi");
        builder.addHeader("v", "114");
        builder.addHeader("o", "0");

        builder.addHeader("Agent-Type", Build.BRAND + "-" + Build.MODEL);
        builder.addHeader("Connection", "keep-alive");


        // Seconds, not milliseconds, and computed once so the t header and the signature use the
        // same value.
        long time = System.currentTimeMillis() / 1000l;
        builder.addHeader("d", App.getAndroidID());
        builder.addHeader("t", String.valueOf(time));
        builder.addHeader("s", getSing(App.getAndroidID(), time));
        return chain.proceed(builder.build());
    }
}
