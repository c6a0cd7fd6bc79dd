/*
 * Holds one process-wide Retrofit client built against getBaseUrl, with Gson conversion, RxJava2
 * call adapters, a 120-second connect timeout and the platform's default certificate trust. An
 * interceptor stamps every request with device, token, version and timestamp headers, and adds
 * location headers once updateLocation has supplied them. The interceptor reads those values from
 * the instance's fields when each request is sent, so loadParams and updateLocation affect later
 * requests without rebuilding the client. reset drops the singleton so the next getInstance builds
 * a fresh client and reloads its parameters, while callers already holding the old instance keep
 * using it.
 */
package com.galvinia.mobile.comm.http;

import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DeviceUtils;
import com.galvinia.mobile.comm.utils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class RetrofitManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed manager to
     * other threads.
     */
    private static volatile RetrofitManager instance;
    private Retrofit retrofit;
    private String deviceId;
    private String token;
    private int appVersion;
    private AppPreferences preferences;

    private String latitude;
    private String longitude;

    private RetrofitManager() {
        // The client is built before the fields are filled; this order works because the
        // interceptor only reads the fields when a request is sent.
        retrofit = createBuilder(getBaseUrl()).build();
        preferences = AppPreferences.getInstance(JJRWAApplication.getContext());
        loadParams();
    }

    /**
     * The server address, read in this one place. The system property "api.baseUrl" replaces the
     * default, e.g. "http://127.0.0.1:8080/" for a local server; it is read when the client is
     * built, so set it before the first getInstance() or call reset() afterwards.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.baseUrl", "https://api.newsapp.example/");
    }

    private Retrofit.Builder createBuilder(String baseUrl) {
        // 构造一个Retrofit请求的Builder
        LogUtils.log("Retrofit:" + "构造请求的Builder: " + baseUrl);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        //2. 构造一个OkHttpClient
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        //2.1 设置超时时长
        clientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        // 设置https的SSLSocketFactory
        try {
            // If building the socket factory throws, the error is printed and the client keeps
            // OkHttp's default TLS setup.
            clientBuilder.sslSocketFactory(createSslSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //2.2 添加拦截器
        addCommonParams(clientBuilder);

        retrofitBuilder.client(clientBuilder.build());
        retrofitBuilder.addConverterFactory(new GsonConverterFactory());
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return retrofitBuilder;
    }

    private void addCommonParams(OkHttpClient.Builder clientBuilder) {
        // 添加公共参数
        LogUtils.log("Retrofit:" + "构造请求的Builder拦截器重构请求");
        // The lambda captures this manager, so each request sees the field values current at send
        // time.
        clientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.header("deviceId", deviceId);
            builder.header("token", token);
            builder.header("apiVersion", "8");
            // "r" carries the current time in milliseconds, so the headers differ between any two
            // requests sent at different moments.
            builder.header("r", String.valueOf(System.currentTimeMillis()));
            builder.header("appVersion", String.valueOf(appVersion));
            // Both location headers are sent together or not at all; updateLocation sets the two
            // values at the same time.
            if (latitude != null && longitude != null) {
                builder.header("latitude", latitude);
                builder.header("longitude", longitude);
            }

            return chain.proceed(builder.build());
        });
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private SSLSocketFactory createSslSocketFactory() throws Exception {
        // 使用系统默认的证书校验
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        return sc.getSocketFactory();
    }

    private void loadParams() {
        // refreshParams re-reads the token, e.g. after a login stores a new one, without
        // rebuilding the client.
        token = preferences.getValue("token", String.class);
        appVersion = DeviceUtils.getAppVersionCode();
        deviceId = DeviceUtils.getOrCreateDeviceId();
        LogUtils.log("Retrofit:" + "DeviceID: " + deviceId);
        LogUtils.log("Retrofit:" + "Token: " + (token != null ? "***" : "null"));
    }

    private void reloadParams() {
        loadParams();
    }

    /**
     * 刷新params
     */
    public static void refreshParams() {
        // Creates the singleton first if none exists, and in that case loadParams runs twice.
        RetrofitManager.getInstance().reloadParams();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Only the singleton reference is cleared; the old manager's client and fields are left as
     * they are.
     */
    public void reset() {
        instance = null;
    }

    /**
     * Expects at least two entries, with index 0 as latitude and index 1 as longitude. A null
     * array leaves the previous location in place.
     */
    public void updateLocation(double[] location) {
        if (location != null) {
            latitude = String.valueOf(location[0]);
            longitude = String.valueOf(location[1]);
        }
    }

}
