/*
 * Caches successful responses for requests whose "Cache" header is "1", and serves them back when
 * the device has no connection. intercept builds a key from getKey plus the URL (for POST also the
 * form fields or raw body). When online it proceeds over the network and stores the response text
 * under that key in the shared HttpCacheStore. When offline it rebuilds a 200 JSON response from
 * the stored text, or proceeds normally if nothing is stored. Requests without the marker header
 * pass straight through.
 */
package com.pingan.common.core.http.core.interceptors;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pablankj.utilcode.util.NetworkUtils;
import com.pingan.common.core.cache.HttpCacheStore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.log.ZNLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import paokhttp3.FormBody;
import paokhttp3.Interceptor;
import paokhttp3.MediaType;
import paokhttp3.Protocol;
import paokhttp3.Request;
import paokhttp3.Response;
import paokhttp3.ResponseBody;

import paokio.Buffer;
import paokio.BufferedSource;

public class ZnHttpCacheInterceptor implements Interceptor
{
    private final String TAG = ZnHttpCacheInterceptor.class.getSimpleName();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String CACHE = "Cache";
    /**
     * The header must equal "1" exactly; an absent header or any other value skips caching
     * entirely.
     */
    private static final String NEED_CACHE = "1";
    private static final String METHOD_POST = "POST";
    private static final int SUCCESS = 200;

    private Context mContext;

    public ZnHttpCacheInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        //header里包含了needCache就添加缓存，没有则直接访问
        if (!TextUtils.equals(NEED_CACHE, request.header(CACHE)))
            return chain.proceed(request);

        // The key starts with getKey(), so cached entries are kept apart per UMID and version. GET
        // requests add the full URL; POST requests add the URL and the form fields, or the body
        // itself when it is not a form.
        String key;
        if (TextUtils.equals(METHOD_POST, request.method())) {
            key = getPostKey(request);
        } else {
            key = getGetKey(request);
        }

        // Online branch: the network is always tried first, and the cache is only written here,
        // never read.
        if (NetworkUtils.isConnected()) {
            Response response = chain.proceed(request);

            // Only a 200 is cached; other codes return before the remove below, so an older cached
            // entry survives a failed call.
            if (SUCCESS != response.code()) {
                return response;
            }

            //请求成功，若已有缓存则先清除
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(HttpCacheStore.getInstance().get(key))) {
                // The old entry is removed before the new one is stored. If the body, source or
                // charset turns out null below, the key is left empty.
                HttpCacheStore.getInstance().remove(key);
            }

            ResponseBody body = response.body();
            if (body == null) return response;

            BufferedSource source = body.source();

            if (source == null) return response;

            //解析返回结果到缓存
            source.request(Long.MAX_VALUE);

            // source.request(Long.MAX_VALUE) above pulls the whole body into memory. Reading only
            // from clones of this buffer leaves it unconsumed, so the caller still receives the
            // full body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = body.contentType();

            if (contentType != null) {
                // charset(UTF8) falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8);
            }

            if (charset == null) return response;

            //如果是Gzip压缩且非本地来的数据，则尝试获取Gzip之前的数据
            if (isGzip(request) && !isLocalResponse(response)) {
                // isGzip looks at the request's Accept-Encoding, not the response's
                // Content-Encoding. unZip yields "" on a read failure, and that empty string is
                // still stored; the offline branch treats it as a miss.
                String result = unZip(buffer.clone());
                // 即使是非Json 也存储
                HttpCacheStore.getInstance().put(key, result);
                ZNLog.i(TAG,"------- save cacheResp：" + request.url());
                ZNLog.i(TAG,"------- save cacheResp：" + result);
            } else if (body.contentLength() != 0) {
                // An unknown length (-1) still passes; only an explicit zero length skips storing.
                String result = buffer.clone().readString(charset);
                HttpCacheStore.getInstance().put(key, result);
                ZNLog.i(TAG,"------- save cacheResp：" + request.url());
                ZNLog.i(TAG,"------- save cacheResp：" + result);
            }
            return response;
        } else {
            // Offline: a non-empty entry becomes a synthetic response; on a miss the request
            // proceeds so the chain reports its own network failure.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(HttpCacheStore.getInstance().get(key))) {
                String cacheJson = HttpCacheStore.getInstance().get(key);
                ZNLog.i(TAG,"------- get cacheJson：" + cacheJson);
                Response.Builder builder = new Response.Builder();
                // "Local-Cache: 1" is what isLocalResponse recognises. "identity" encoding applies
                // because the stored text is already decompressed. The media type is always
                // application/json whatever the original was, and getBytes uses the platform
                // default charset.
                builder.header("Local-Cache", "1").header("Content-Encoding", "identity").body(
                        ResponseBody.create(MediaType.parse("application/json"), cacheJson.getBytes()))
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(SUCCESS)
                        .message("Local cache data！")
                        .build();
                return builder.build();
            } else {
                return chain.proceed(request);
            }
        }
    }

    /**
     * Inflates the gzip stream in 256-byte chunks into memory. toString decodes with the platform
     * default charset, and any IOException gives "".
     */
    private String unZip(Buffer buffer) {
        ByteArrayOutputStream outputStream = null;
        GZIPInputStream inputStream = null;
        int r = 0;
        byte[] b = new byte[256];
        try {
            outputStream = new ByteArrayOutputStream();
            inputStream = new GZIPInputStream(buffer.inputStream());
            while ((r = inputStream.read(b)) >= 0) {
                outputStream.write(b, 0, r);
            }

            return outputStream.toString();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private String getGetKey(Request request) {
        String key = getKey();
        key += request.url();
        return key;
    }

    /**
     * Form fields are joined as encoded name=value pairs separated by commas. For example, fields
     * a=1 and b=2 append "a=1,b=2" to prefix+URL. Any other body is written out and read back as
     * UTF-8, and a null body adds nothing.
     */
    private String getPostKey(Request request) throws IOException {
        String key = getKey() + request.url();
        StringBuilder stringBuilder = new StringBuilder();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            if (body != null) {
                for (int i = 0; i < body.size(); i++) {
                    stringBuilder.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append
                            (",");
                }
                // 去掉末尾的逗号
                if (stringBuilder.length() > 0) {
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                }
            }

            String params = stringBuilder.toString();
            stringBuilder.delete(0, stringBuilder.length());
            key += params;
        } else if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            key += buffer.readUtf8();
        }
        return key;
    }

    @NonNull
    private String getKey() {
        // Plain string concatenation, so a null UMID or version appears as the text "null" in
        // every key.
        return HttpDataSource.getInstance().getUMID() + HttpDataSource.getInstance().getVer();
    }

    private boolean isGzip(Request request) {
        // Matches only the exact value "gzip" in any case; a list such as "gzip, deflate" does not
        // count.
        String contentEncoding = request.header("Accept-Encoding");
        return "gzip".equalsIgnoreCase(contentEncoding);
    }

    private boolean isLocalResponse(Response response) {
        String header = response.header("Local-Cache");
        return TextUtils.equals(header, "1");
    }

}
