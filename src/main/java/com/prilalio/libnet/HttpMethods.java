/*
 * Process-wide singleton that builds the Retrofit instances and OkHttp clients for the back ends
 * and hands out lazily created API interfaces. init must be called first: it stores appKey and
 * creates four Retrofit objects, and each getter builds its interface from the matching Retrofit
 * on first use, so calling a getter before init fails. Hosts come from system properties with
 * built-in defaults. Three Retrofit objects use the standard client, with the shared response
 * cache, a host rewrite for WEIXIN_API_HOST and extra headers for ZNML_HOST. LIANYONG_HOST gets a
 * separate client with short timeouts.
 */
package com.prilalio.libnet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prilalio.libbase.BaseApplication;
import com.prilalio.libnet.api.LianYongRecorderApi;
import com.prilalio.libnet.api.OpenAPi;
import com.prilalio.libnet.api.RecorderApi;
import com.prilalio.libnet.api.ZNMLApi;
import com.prilalio.libnet.gsonconverter.CustomGsonConverter;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 名称：http 管理类 包含服务器地址等信息
 */
public class HttpMethods {
    /**
     * Sent as the Authorization header on requests to ZNML_HOST.
     */
    public String token = "YOUR_AUTH_TOKEN";
    /**
     * In seconds, used for both the read and connect timeouts of the standard client.
     */
    public static final int DEFAULT_TIMEOUT = 30;
    public String appKey;
    private static ZNMLApi znmlApi;
    private static OpenAPi openAPi;
    private static RecorderApi mRecorderApi;
    private static LianYongRecorderApi mLianYongRecorderApi;

    //Retrofit 在 init 中创建
    private static Retrofit sZNMLRetrofit, sOpenApiRetrofit, sRecorderApiRetrofit, sLianYongRetrofit;
    /**
     * One Cache instance, shared by every standard client that is built.
     */
    private static Cache sCache;
    private static HttpMethods mInstance;

    private HttpMethods() {

    }


    /**
     * Creates the singleton on the first call, rechecking inside the class lock.
     */
    public static HttpMethods getInstance() {
        if (mInstance == null) {
            synchronized (HttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new HttpMethods();

                }
            }
        }
        return mInstance;
    }

    /**
     * 服务器地址，可用系统属性 cartools.server / cartools.open.server / cartools.recorder.host / cartools.weixin 替换
     */
    private static final String ZNML_HOST = System.getProperty("cartools.server", "http://api.znml.example");
    private static final String OPEN_HOST = System.getProperty("cartools.open.server", "http://203.0.113.1");
    private static final String LIANYONG_HOST = System.getProperty("cartools.recorder.host", "http://192.168.1.254");
    /**
     * 微信接口的地址写在 ZNMLApi 的注解里，请求时换成系统属性 cartools.weixin 的地址
     */
    private static final String WEIXIN_API_HOST = "api.weixin.qq.com";
    /**
     * Only the scheme, host and port of this value are used by the rewrite interceptor, so any
     * path it contains is ignored.
     */
    private static final String WEIXIN_HOST = System.getProperty("cartools.weixin", "https://" + WEIXIN_API_HOST);

    /**
     * A second call replaces the Retrofit objects, but API interfaces already created keep using
     * the old ones because the getters return their cached instance.
     */
    public void init(String appKey) {
        this.appKey = appKey;
        sZNMLRetrofit = createRetrofit(ZNML_HOST, 0);
        sOpenApiRetrofit = createRetrofit(OPEN_HOST, 0);
        // The recorder API uses OPEN_HOST and the standard client, not LIANYONG_HOST.
        sRecorderApiRetrofit = createRetrofit(OPEN_HOST, 0);
        // apikey 1 selects the short-timeout client.
        sLianYongRetrofit = createRetrofit(LIANYONG_HOST, 1);

    }

    /**
     * Each getter synchronizes on its own interface class, so the four lazy creations do not block
     * each other.
     */
    public ZNMLApi getZNMLApi() {
        if (znmlApi == null) {
            synchronized (ZNMLApi.class) {
                if (znmlApi == null) {
                    znmlApi = sZNMLRetrofit.create(ZNMLApi.class);
                }
            }
        }
        return znmlApi;
    }

    public OpenAPi getOPENApi() {
        if (openAPi == null) {
            synchronized (OpenAPi.class) {
                if (openAPi == null) {
                    openAPi = sOpenApiRetrofit.create(OpenAPi.class);
                }
            }
        }
        return openAPi;
    }

    public LianYongRecorderApi getLianYongApi() {
        if (mLianYongRecorderApi == null) {
            synchronized (LianYongRecorderApi.class) {
                if (mLianYongRecorderApi == null) {
                    mLianYongRecorderApi = sLianYongRetrofit.create(LianYongRecorderApi.class);
                }
            }
        }
        return mLianYongRecorderApi;
    }

    public RecorderApi getRecorderApi() {
        if (mRecorderApi == null) {
            synchronized (RecorderApi.class) {
                if (mRecorderApi == null) {
                    mRecorderApi = sRecorderApiRetrofit.create(RecorderApi.class);
                }
            }
        }
        return mRecorderApi;
    }


    /**
     * apikey 0 selects the standard cached client, and any other value selects the short-timeout
     * client. Both use CustomGsonConverter with a default Gson, and both use the RxJava2 call
     * adapter so interface methods can return Observables.
     */
    public Retrofit createRetrofit(String serverUrl, int apikey) {
        Gson gson = new GsonBuilder()
                .create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(CustomGsonConverter.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(serverUrl);
        if (apikey == 0) {
            retrofitBuilder.client(createOkhttpClient());
        } else {
            retrofitBuilder.client(createOkhttpClientForLianYong());
        }

        Retrofit retrofit = retrofitBuilder.build();
        return retrofit;
    }

    /**
     * Each call builds a new client, but all of them share the cache from getCache. The
     * application interceptor rewrites the host before the network interceptor adds headers.
     */
    public OkHttpClient createOkhttpClient() {
        /*设置自己的header*/
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //错误重连
                .retryOnConnectionFailure(true)
                .cache(getCache());

        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // Keeps the path and query and swaps the scheme, host and port for those of
            // WEIXIN_HOST.
            if (WEIXIN_API_HOST.equals(request.url().host())) {
                HttpUrl weixin = HttpUrl.get(WEIXIN_HOST);
                request = request.newBuilder().url(request.url().newBuilder().scheme(weixin.scheme())
                        .host(weixin.host()).port(weixin.port()).build()).build();
            }
            return chain.proceed(request);
        });
        builder.addNetworkInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            Request.Builder builder1 = request.newBuilder();
            // The test is whether ZNML_HOST contains the request host as a substring. Matching
            // requests get the token, the appKey value stored by init, and a language header such
            // as "en-US" for locale en_US.
            if (ZNML_HOST.contains(url.host())) {
                builder1.addHeader("Authorization", token);
                builder1.addHeader("AppKey", appKey);
                Locale locale = Locale.getDefault();
                builder1.addHeader("language", locale.getLanguage().concat("-").concat(locale.getCountry()));
                builder1.addHeader("Connection", "close");
                // header() replaces any Accept-Encoding value already present, unlike addHeader,
                // which appends another value.
                builder1.header("Accept-Encoding", "identity");
            }
            builder.retryOnConnectionFailure(false);
            //允许重定向
            builder.followRedirects(true);
            return chain.proceed(builder1.build());
        });
        addLogInterceptor(builder);
        return builder.retryOnConnectionFailure(true).build();

    }

    /**
     * Uses 3-second connect, read and write timeouts and no cache; the only interceptors are those
     * addLogInterceptor adds.
     */
    public OkHttpClient createOkhttpClientForLianYong() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS);
        addLogInterceptor(builder);

        return builder.build();

    }

    /**
     * Synchronized so that the single Cache is created once. It lives in a "responses" folder
     * under the external cache directory with a limit of 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static synchronized Cache getCache() {
        if (sCache == null) {
            sCache = new Cache(new File(BaseApplication.getInstance().getApplicationContext().getExternalCacheDir(), "responses"), 10 * 1024 * 1024);
        }
        return sCache;
    }

    private void addLogInterceptor(OkHttpClient.Builder builder) {

    }

}
