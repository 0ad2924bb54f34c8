/*
 * Declares the Retrofit endpoints: two GETs that return articles with comments, with or without
 * images, and a POST that sends one comment as its body and gets back a success flag. Paths are
 * relative to the base URL.
 */
package com.news.cricketx.helpers.apiClient.api;

import com.news.cricketx.helpers.modals.CommentDetails;
import com.news.cricketx.helpers.modals.ServerResponse;
import com.news.cricketx.helpers.modals.SuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
   @GET("api/article/all")
   Call<ServerResponse> actionGetNewsDetails();

   @GET("api/article/all-without-image")
   Call<ServerResponse> actionGetNewsDetailsWithOutImages();

   @POST("api/comment/save")
   Call<SuccessResponse> actionSaveComment(@Body CommentDetails commentDetails);
}
