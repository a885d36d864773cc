package com.drabetro.client.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Download endpoint: the file at an absolute URL, streamed.
 */
public interface ApiInterface {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
