package com.galmenia.webservices;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit instances on ApiRequestUrl.BASE_URL, which has no trailing "/" and may change at run
 * time: each call checks it and rebuilds the instance when it changed.
 */
public class ApiClient {

    private static final Converter.Factory GSON = GsonConverterFactory.create();
    private static final Converter.Factory SCALARS = ScalarsConverterFactory.create();
    private static Retrofit retrofit;
    private static Retrofit staticDataRetrofit;

    /**
     * JSON answers, parsed by Gson into the response classes.
     */
    public static synchronized Retrofit getClient() {
        retrofit = onBaseUrl(retrofit, GSON);
        return retrofit;
    }

    /**
     * Plain-text answers (about us, terms and conditions) as String.
     */
    public static synchronized Retrofit getStaticDataClient() {
        staticDataRetrofit = onBaseUrl(staticDataRetrofit, SCALARS);
        return staticDataRetrofit;
    }

    /** The given instance while it is on the current BASE_URL, else a new one there. */
    private static Retrofit onBaseUrl(Retrofit current, Converter.Factory converter) {
        String baseUrl = ApiRequestUrl.BASE_URL + "/";
        if (current != null && current.baseUrl().toString().equals(baseUrl)) {
            return current;
        }
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(converter).build();
    }
}
