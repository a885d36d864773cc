/*
 * A single shared instance holds one Retrofit. Each buildRetrofit call replaces it with a new
 * client for the given base URL and returns the helper for chaining.
 */
package com.drabetro.client.download;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit client the downloads go through.
 */
public class ApiHelper {
    private static final ApiHelper INSTANCE = new ApiHelper();
    private Retrofit retrofit;

    public static ApiHelper getInstance() {
        return INSTANCE;
    }

    public ApiHelper buildRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(new OkHttpClient()).build();
        return this;
    }

    /**
     * buildRetrofit must have run first; until then retrofit is null.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
