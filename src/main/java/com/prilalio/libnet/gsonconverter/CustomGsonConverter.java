/*
 * Acts as a Retrofit converter factory that parses every response type with one Gson instance and
 * sends request bodies as UTF-8 JSON. Each response converter reads the whole body as a string and
 * closes it. For a BaseResponse type it first reads error and reason from the JSON tree and throws
 * MyException when error is non-zero, and otherwise maps the same tree onto the declared type.
 * Because both factory methods always return a converter, Retrofit uses this factory for every
 * type it is asked about before any later factory.
 */
package com.prilalio.libnet.gsonconverter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换器。请求体（@Body）以 JSON 发送。
 * 返回 BaseResponse 时：error 为 0 才按声明的类型解析 result；error 不为 0 时抛出 MyException(error, reason)
 * （此时 result 可能是任意形状），调用方在 HttpObserver.onErrorMsg 里按错误码处理。
 * 其他返回类型（微信接口、品牌列表等不带包装的 JSON）直接按声明的类型解析。
 */
public class CustomGsonConverter extends Converter.Factory {
    /**
     * Sent as the Content-Type of every request body.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    /**
     * Construction goes through create, which rejects a null Gson.
     */
    private CustomGsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverter create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new CustomGsonConverter(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once per call type, not on every response.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Only the raw class is compared, so BaseResponse with any type argument counts as
        // wrapped.
        boolean wrapped = getRawType(type) == BaseResponse.class;
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // Reads the entire body into memory, so it is not suited to streamed downloads.
                String json = value.string();
                if (!wrapped) {
                    return adapter.fromJson(json);
                }
                JsonElement element = JsonParser.parseString(json);
                // A non-object reply such as an array is treated like an object without error, so
                // it falls through to normal parsing of the original element.
                JsonObject object = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                // A missing or JSON-null error field counts as 0, i.e. success; e.g.
                // {"error":3,"reason":"x"} throws MyException(3, "x") before result is looked at.
                int error = object.has("error") && !object.get("error").isJsonNull() ? object.get("error").getAsInt() : 0;
                if (error != 0) {
                    String reason = object.has("reason") && !object.get("reason").isJsonNull()
                            ? object.get("reason").getAsString() : null;
                    throw new MyException(error, reason);
                }
                // Parses the already-built tree rather than the string again, so the body is read
                // only once.
                return adapter.fromJsonTree(element);
            } finally {
                // Closes the body on every path, including the MyException and parse-failure
                // paths.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, RequestBody>) value -> {
            // The adapter was obtained for the declared type, so casting it to accept Object is
            // safe for values Retrofit passes in.
            @SuppressWarnings("unchecked")
            String json = ((TypeAdapter<Object>) adapter).toJson(value);
            // The JSON is encoded as UTF-8 to match the charset declared in MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, json.getBytes(StandardCharsets.UTF_8));
        };
    }
}
