package com.dalbevia.iphone_ringtones_remix.data.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceUtils {
    /**
     * When this system property is set (for example http://127.0.0.1:8080/), it takes the place of
     * every base URL, so that runs and tests reach a ringtone server on this machine.
     */
    public static final String HOST_PROPERTY = "ringtones.host";

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(HOST_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
