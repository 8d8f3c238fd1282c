/*
 * Lazily builds one OkHttp client, shared by the Retrofit builders from getBuilder, by Glide's URL
 * loads and by any caller of getOkHttpClient. Its interceptor runs on each request: it can
 * redirect the request to another server, attaches the stored cookie, and stores any new cookies
 * from the response. Until init has run, saved cookies live only in memory.
 */
package com.example.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.example.http.utils.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 接口客户端的构建：一个 OkHttp 客户端（带 Cookie，图片也经由它加载），Retrofit 用字符串、Gson 转换
 * 和 RxJava 适配。系统属性 app.server（如 http://127.0.0.1:8089）设置时，所有请求改发到该地址。
 */
public class IRongeHttpUtils {
    /** 与应用 SPUtils 相同的 SharedPreferences 文件，Cookie 存在键 "Cookie" 下。 */
    private static final String SP_NAME = "mba_helper";
    private static IRongeHttpUtils instance;
    private Context context;
    private boolean debug;
    private OkHttpClient okHttpClient;

    /**
     * Lazy singleton with a double check under the class lock.
     */
    public static IRongeHttpUtils getInstance() {
        if (instance == null) {
            synchronized (IRongeHttpUtils.class) {
                if (instance == null) {
                    instance = new IRongeHttpUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        this.debug = debug;
        // Routes Glide's URL loads through the same client, so image requests carry the same
        // cookie and redirection.
        Glide.get(this.context).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(getOkHttpClient()));
    }

    /**
     * Scalars is added first, so String results come back raw and other types go to Gson; Retrofit
     * uses the first converter that accepts a type.
     */
    public Retrofit.Builder getBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // Read on every request, so the target can change while the app runs.
                            String server = System.getProperty("app.server");
                            if (server != null && !server.isEmpty()) {
                                HttpUrl to = HttpUrl.get(server);
                                builder.url(chain.request().url().newBuilder()
                                        .scheme(to.scheme()).host(to.host()).port(to.port()).build());
                            }
                            if (!Constant.HTTP_COOKIE.isEmpty()) {
                                // header replaces any Cookie header the request already had.
                                builder.header("Cookie", Constant.HTTP_COOKIE);
                            }
                            Response response = chain.proceed(builder.build());
                            saveCookie(response.headers("Set-Cookie"));
                            return response;
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }

    private void saveCookie(List<String> setCookies) {
        // A response without Set-Cookie leaves the stored cookie unchanged.
        if (setCookies.isEmpty()) {
            return;
        }
        StringBuilder cookie = new StringBuilder();
        for (String setCookie : setCookies) {
            // Keeps only the name=value part of each header: "sid=1; Path=/" and "k=v" become
            // "sid=1; k=v", which replaces the whole previous cookie.
            cookie.append(cookie.length() == 0 ? "" : "; ").append(setCookie.split(";")[0]);
        }
        Constant.HTTP_COOKIE = cookie.toString();
        // Before init the context is null, so the cookie is kept only in Constant.HTTP_COOKIE.
        if (context != null) {
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString("Cookie", Constant.HTTP_COOKIE).apply();
        }
    }
}
