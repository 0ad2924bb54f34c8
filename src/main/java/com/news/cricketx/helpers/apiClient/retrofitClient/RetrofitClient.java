/*
 * Builds a new ApiService on each call, so a changed Common.base_url takes effect on the next
 * request; Retrofit needs that base URL to end in "/".
 */
package com.news.cricketx.helpers.apiClient.retrofitClient;

import com.news.cricketx.Common;
import com.news.cricketx.helpers.apiClient.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds ApiService on Common.base_url, read at each call.
 */
public class RetrofitClient {
    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(Common.base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
