package com.pingan.common.core.http.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.JsonApiParam;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.core.exception.StatusCodeException;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.http.util.ZNApiParseFactory;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.Callable;

import io.pareactivex.Flowable;
import paokhttp3.FormBody;
import paokhttp3.Request;
import paokhttp3.RequestBody;
import paokhttp3.Response;

/**
 * Base of the SDK's requests. A subclass names its answer type as T, gives its address and holds
 * its parameters in annotated fields:
 * <pre>
 * public class SomeApi extends ZNApi&lt;ResponseData&lt;SomeApi.Entity&gt;&gt; {
 *     &#64;ApiParam String trainId;
 *     protected String getUrl() { return ApiConfig.getBaseUrl() + "/path"; }
 * }
 * </pre>
 * Only fields declared in the request's own class are read (ZNApiParseFactory).
 * build() posts the @ApiParam fields with the default parameters as a form (or a @JsonApiParam
 * field as the JSON body; a multipart request overrides getBody) and parses the JSON answer into
 * T. HTTP errors end the Flowable with StatusCodeException, an unreachable server with
 * ConnectionException, an answer carrying an SDK-wide code (ZNApiException.isGlobalCode) with
 * ZNApiException.
 */
public abstract class ZNApi<T> {

    protected abstract String getUrl();

    protected RequestBody getBody() {
        // getDeclaredFields sees only this class's own fields, not inherited ones. A single
        // @JsonApiParam field switches the whole body to JSON, and the form is then never built.
        for (Field field : getClass().getDeclaredFields()) {
            if (field.getAnnotation(JsonApiParam.class) != null) {
                return ZNApiParseFactory.getRequestJsonBody(this);
            }
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : ZNApiParseFactory.parseRequestMap(this).entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }

    public Flowable<T> build() {
        // fromCallable defers the network call until subscription, and each subscription sends the
        // request again.
        return Flowable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return execute();
            }
        });
    }

    T execute() throws Exception {
        Request request = new Request.Builder().url(getUrl()).post(getBody()).build();
        Response response;
        try {
            // Only ConnectException and UnknownHostException become ConnectionException. A timeout
            // or any other IOException ends the Flowable unchanged.
            response = HttpDataSource.getInstance().getClient().newCall(request).execute();
        } catch (ConnectException | UnknownHostException e) {
            throw new ConnectionException(e);
        }
        try {
            if (!response.isSuccessful()) {
                throw new StatusCodeException(response.code());
            }
            // string() reads the whole body into memory. The finally block below closes the
            // response on every path.
            JsonElement json = new JsonParser().parse(response.body().string());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // The code is checked only when it is a JSON number, so a string code never leads
                // to ZNApiException.
                if (object.has("code") && object.get("code").isJsonPrimitive()
                        && object.get("code").getAsJsonPrimitive().isNumber()
                        && ZNApiException.isGlobalCode(object.get("code").getAsInt())) {
                    String message = object.has("message") ? object.get("message").getAsString() : null;
                    throw new ZNApiException(object.get("code").getAsInt(), message);
                }
            }
            // Gson converts the tree parsed above, so the body is read only once.
            return new Gson().fromJson(json, getResponseType());
        } finally {
            response.close();
        }
    }

    private Type getResponseType() {
        Type type = getClass().getGenericSuperclass();
        // Walks up the superclasses until it reaches ZNApi<...>, so a subclass of a subclass still
        // resolves T. Example: Foo extends Bar, Bar extends ZNApi<X> gives X.
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ZNApi.class)) {
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            type = raw.getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
