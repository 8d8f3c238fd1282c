package com.pingan.common.core.http.core;

import com.google.gson.Gson;
import com.pabumptech.glide.Glide;
import com.pabumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.pabumptech.glide.load.model.GlideUrl;
import com.pablankj.utilcode.util.Utils;
import com.pingan.common.core.env.PrivateEnvChecker;
import com.pingan.common.core.http.core.interceptors.ZnHttpCacheInterceptor;
import com.pingan.component.data.account.LoginBusiness;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import paokhttp3.HttpUrl;
import paokhttp3.Interceptor;
import paokhttp3.OkHttpClient;
import paokhttp3.Request;
import paokhttp3.Response;

/**
 * What every SDK request carries (user, SDK version) and the client that sends it: a request
 * with the header "Cache: 1" is answered from the offline cache when there is no network. When the
 * system property app.server is set (a base URL), every request goes to that server instead of
 * the host its address names.
 */
public class HttpDataSource {

    private static final HttpDataSource instance = new HttpDataSource();

    private OkHttpClient client;

    private HttpDataSource() {
        // the SDK's images (the captcha) load through the same client, so app.server reaches them too
        Glide.get(Utils.getApp()).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(getClient()));
    }

    public static HttpDataSource getInstance() {
        return instance;
    }

    public String getUMID() {
        return LoginBusiness.getInstance().getUmid();
    }

    public String getVer() {
        return PrivateEnvChecker.getSdkVersion();
    }

    public Map<String, String> getDefaultParam() {
        Map<String, String> params = new HashMap<>();
        // Keys without a value are left out instead of being sent empty.
        if (getUMID() != null) {
            params.put("umid", getUMID());
        }
        if (getVer() != null) {
            params.put("ver", getVer());
        }
        return params;
    }

    public Map<String, String> getPrivateDefaultParam() {
        // getDefaultParam builds a new map on each call, so adding env here changes no shared
        // state.
        Map<String, String> params = getDefaultParam();
        params.put("env", "private");
        return params;
    }

    /**
     * The default parameters and the given ones as one JSON text, for the "headerMap" header.
     */
    public String getHeaderMap(Map<String, String> headMap) {
        // TreeMap sorts the keys, so the JSON has a stable order; given keys override the
        // defaults.
        Map<String, String> all = new TreeMap<>(getDefaultParam());
        if (headMap != null) {
            all.putAll(headMap);
        }
        return new Gson().toJson(all);
    }

    /**
     * synchronized so that concurrent first calls build only one client.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            // The cache interceptor is added before ServerRedirect, so it sees the original URL.
            client = new OkHttpClient.Builder().addInterceptor(new ZnHttpCacheInterceptor(Utils.getApp()))
                    .addInterceptor(new ServerRedirect()).build();
        }
        return client;
    }

    /**
     * Rewrites a request to the app.server base URL, keeping its path and query.
     */
    static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty("app.server");
        // An empty or unparsable property leaves the URL unchanged.
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        // The port comes from the base too; HttpUrl gives the scheme's default port when the base
        // names none.
        HttpUrl.Builder builder = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port());
        String prefix = base.encodedPath().replaceAll("/+$", "");
        if (!prefix.isEmpty()) {
            builder.encodedPath(prefix + url.encodedPath());
        }
        return builder.build();
    }

    static class ServerRedirect implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
        }
    }
}
