package com.galmenia.webservices;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit instances on ApiRequestUrl.BASE_URL, which has no trailing "/" and may change at run
 * time: each call checks it and rebuilds the instance when it changed.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static Retrofit staticDataRetrofit;

    /**
     * JSON answers, parsed by Gson into the response classes.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = ApiRequestUrl.BASE_URL + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Plain-text answers (about us, terms and conditions) as String.
     */
    public static synchronized Retrofit getStaticDataClient() {
        String baseUrl = ApiRequestUrl.BASE_URL + "/";
        if (staticDataRetrofit == null || !staticDataRetrofit.baseUrl().toString().equals(baseUrl)) {
            staticDataRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return staticDataRetrofit;
    }
}
