/*
 * Turns ZNApi request objects into request parameters by reflection over their own declared
 * fields. @ApiParam fields become string map entries or form RequestBody parts, optionally
 * MD5-hashed and then RSA-encrypted by parseStrParam, merged with HttpDataSource's default
 * parameters. A @JsonApiParam field's string value becomes a JSON body. The class also builds
 * multipart file parts, and resolves the concrete generic type arguments a subclass gives a base
 * class through getTypeArguments and getClass.
 */
package com.pingan.common.core.http.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pablankj.utilcode.util.Utils;
import com.pingan.common.core.env.PrivateEnvChecker;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.core.annotation.JsonApiParam;
import com.pingan.common.core.http.core.annotation.MultiDomain;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.encrypt.Md5Encryptor;
import com.pingan.jar.utils.encrypt.RsaEncryptor;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paokhttp3.MediaType;
import paokhttp3.MultipartBody;
import paokhttp3.RequestBody;

public class ZNApiParseFactory
{
    private final static String TAG = ZNApiParseFactory.class.getSimpleName();

    /**
     * Always includes the default parameters.
     */
    public static Map<String, String> parseRequestMap(@NonNull ZNApi api) {
        return parseRequestMap(api, false);
    }

    /**
     * With isUseCustomHeader true no defaults are added. Otherwise the private defaults are used
     * only when PrivateEnvChecker reports a private environment and the api's MultiDomain marks it
     * private. Defaults go in first, so an annotated field with the same name overrides a default.
     */
    public static Map<String, String> parseRequestMap(@NonNull ZNApi api, boolean isUseCustomHeader) {
        Map<String, String> params = new HashMap<>();
        if (!isUseCustomHeader) {

            if (PrivateEnvChecker.isPrivateEnv() && isPrivate(api)) {
                params.putAll(HttpDataSource.getInstance().getPrivateDefaultParam());
            } else {
                params.putAll(HttpDataSource.getInstance().getDefaultParam());
            }
        }
        // getDeclaredFields covers only fields declared on the api's own class, not inherited
        // ones, in no guaranteed order; the map key is the Java field name.
        Field[] fields = api.getClass().getDeclaredFields();  //得到所有的属性
        for (Field field : fields) {
            ApiParam paramAnnotation = field.getAnnotation(ApiParam.class);
            if (paramAnnotation != null) {
                field.setAccessible(true);
                try {
                    Object value = field.get(api); //得到此属性的值，如果如果参数不合法或者不传，则过滤掉
                    // String.valueOf(null) is "null". A null field is skipped unless required; a
                    // required null field is sent as the literal text "null", and a required empty
                    // string is sent as "".
                    String valueStr = String.valueOf(value);
                    if (paramAnnotation.required() || !(value == null || TextUtils.isEmpty(valueStr))) {
                        params.put(field.getName(), parseStrParam(paramAnnotation, valueStr));
                    }
                } catch (IllegalAccessException e) {
                    ZNLog.e(TAG, e.getMessage());
                }
            }
        }
        return params;
    }


    public static boolean isPrivate(@NonNull ZNApi api) {
        // Without the annotation an api is treated as not private.
        MultiDomain domain = api.getClass().getAnnotation(MultiDomain.class);
        if (domain == null) {
            return false;
        }
        return domain.isPravate();
    }

    /**
     * Builds form parts from the same fields as parseRequestMap. Here the defaults are added after
     * the fields, so a default overwrites a same-named field. Only getDefaultParam is used, never
     * the private defaults.
     */
    public static Map<String, RequestBody> getRequestBodyMap(@NonNull ZNApi api) {
        Map<String, RequestBody> params = new HashMap<>();
        Field[] fields = api.getClass().getDeclaredFields();  //得到所有的属性
        for (Field field : fields) {
            ApiParam paramAnnotation = field.getAnnotation(ApiParam.class);
            if (paramAnnotation != null) {
                field.setAccessible(true);
                try {
                    Object value = field.get(api); //得到此属性的值，如果如果参数不合法或者不传，则过滤掉
                    String valueStr = String.valueOf(value);
                    if (paramAnnotation.required() || !(value == null || TextUtils.isEmpty(valueStr))) {
                        params.put(field.getName(), createBodyFromString(parseStrParam(paramAnnotation, valueStr)));
                    }
                } catch (IllegalAccessException e) {
                    ZNLog.e(TAG, e.getMessage());
                }
            }
        }

        Map<String, String> healthHeadParams = HttpDataSource.getInstance().getDefaultParam();
        for (Map.Entry<String, String> item : healthHeadParams.entrySet()) {
            params.put(item.getKey(), createBodyFromString(item.getValue()));
        }
        return params;
    }

    private static String parseStrParam(ApiParam param, String value) {
        // Hashing happens before encryption, so with both flags set the RSA step encrypts the MD5
        // hash, not the raw value.
        if (param.md5Signed()) {
            value = Md5Encryptor.md5(value);
        }
        String content = value;
        if (param.rsaEncrypt()) {
            content = RsaEncryptor.getInstance().encrypt(content);
        }

        return content;
    }

    public static RequestBody createBodyFromString(String value) {
        // MultipartBody.FORM is the multipart/form-data media type, so each value is sent as its
        // own text part.
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * A Class is returned as is, and a parameterized type as its raw class. A generic array
     * becomes the array class of its component, for example List<String>[] gives List[].class
     * through a zero-length instance. Type variables, wildcards and null give null.
     */
    public static Class<?> getClass(Type type)
    {
        if (type instanceof Class)
        {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType)
        {
            return getClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType)
        {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();

            Class<?> componentClass = getClass(componentType);
            if (componentClass != null)
            {
                return Array.newInstance(componentClass, 0).getClass();
            }
        }
        return null;
    }

    /**
     * Process JSON
     */

    public static RequestBody getRequestJsonBody(@NonNull ZNApi api) {
        // Starts as "{}", so an api with no qualifying field sends an empty object. Each
        // qualifying field replaces the body, so with several fields the last one in declared
        // order wins.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{}");
        Field[] fields = api.getClass().getDeclaredFields();  //得到所有的属性
        for (Field field : fields) {
            JsonApiParam paramAnnotation = field.getAnnotation(JsonApiParam.class);
            if (paramAnnotation != null) {
                field.setAccessible(true);
                try {
                    Object value = field.get(api); //得到此属性的值，如果如果参数不合法或者不传，则过滤掉
                    String valueStr = String.valueOf(value);
                    if (paramAnnotation.required() || !(value == null || TextUtils.isEmpty(valueStr))) {
                        // valueStr is sent unchanged, so the field's string form must already be
                        // the JSON text; a required null field sends "null".
                        body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), valueStr);
                    }
                } catch (IllegalAccessException e) {
                    ZNLog.e(TAG, e.getMessage());
                }
            }
        }
        return body;
    }

    /**
     * contentType goes through MediaType.parse. The file's bytes are read only when the body is
     * written, and the part's filename is the last path segment.
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath,String contentType) {
        File file = new File(filePath);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.
                        create(
                                MediaType.
                                        parse(contentType),
                                file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(
                partName, file.getName(), requestFile);
    }

    /**
     * The media type comes from the ContentResolver lookup on uri, while the bytes come from
     * filePath, so both must refer to the same content.
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath, Uri uri) {
        File file = new File(filePath);
        ContentResolver cR = Utils.getApp().getApplicationContext().getContentResolver();
        // getType can return null for an unknown Uri; the file part is then sent without a type.
        String type = cR.getType(uri);
        ZNLog.i("devuser","prepareFilePart = "+ type);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.
                        create(
                                type == null ? null : MediaType.
                                        parse(type),
                                file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(
                partName, file.getName(), requestFile);
    }

    /**
     * Walks from childClass up its generic superclasses, mapping each type variable to the
     * argument supplied for it, until it reaches baseClass, then resolves baseClass's arguments
     * through that map. Example: A<T>, B<U> extends A<U>, C extends B<String>. C gives B<String>
     * and maps U to String. B's superclass A<U> stops the walk, and U resolves to String, so the
     * result is [String.class].
     */
    public static <T> List<Class<?>> getTypeArguments(Class<T> baseClass, Class<? extends T> childClass)
    {

        Map<Type, Type> resolveType = new HashMap<>();
        Type type = childClass;
        // 循环向上查找，直到当前类型对应的Class为baseClass
        while (!getClass(type).equals(baseClass))
        {
            if (type instanceof Class)
            {
                // 若当前类型是Class，表明没有泛型参数化，继续取其父类类型
                type = ((Class) type).getGenericSuperclass();
            }
            else
            {
                // 若当前类型是ParameterizedType，能够分离出类型参数
                ParameterizedType parameterizedType = (ParameterizedType) type;
                // 取得原始类型
                Class<?> rawType = (Class<?>) parameterizedType.getRawType();

                // 获取当前类型的实际类型参数
                Type[] typeArgs = parameterizedType.getActualTypeArguments();
                // 得到泛型父类的所有类型参数（未替换）
                TypeVariable<?>[] typeParams = rawType.getTypeParameters();
                // 将泛型占位符（TypeVariable）的值映射
                for (int i = 0; i < typeArgs.length; i++)
                {
                    // 以类型占位符为key，具体类型为value
                    resolveType.put(typeParams[i], typeArgs[i]);
                }
                // 若rawType已是baseClass，不再向上查找，下一轮循环即结束
                if (!rawType.equals(baseClass))
                    type = rawType.getGenericSuperclass();
            }
        }

        // type is still a Class when childClass is baseClass or the base was extended raw. Its own
        // type variables are then used, and with nothing mapped for them getClass yields null
        // entries.
        Type[] actualTypeArguments;
        // 若type仍是Class，只能取其未具体化的类型参数
        if (type instanceof Class)
        {
            actualTypeArguments = ((Class) type).getTypeParameters();
        }
        else
        {
            actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        }

        List<Class<?>> result = new ArrayList<>();
        for (Type argType : actualTypeArguments)
        {
            // 表示需要进一步查找泛型实参的真实类型（或另一个占位符）
            while (resolveType.containsKey(argType))
            {
                argType = resolveType.get(argType);
            }
            result.add(getClass(argType));
        }
        return result;
    }
}
