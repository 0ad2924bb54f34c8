/*
 * Wraps the three Retrofit calls in asynchronous methods that each report a single boolean to a
 * listener. Both load methods take the same path. They enqueue the GET, and on a successful body
 * they rebuild both SQLite tables, then insert the returned articles, then the returned comments.
 * saveComments only posts and reports the server's verdict; it writes nothing to SQLite. Each
 * instance owns its own DatabaseHandler, opened with the given context.
 */
package com.news.cricketx.helpers.apiClient;

import android.content.Context;
import android.support.annotation.Nullable;

import com.news.cricketx.helpers.apiClient.api.ApiService;
import com.news.cricketx.helpers.apiClient.retrofitClient.RetrofitClient;
import com.news.cricketx.helpers.interfaces.ICommentSaveSuccess;
import com.news.cricketx.helpers.interfaces.IServerResponse;
import com.news.cricketx.helpers.localDB.DatabaseHandler;
import com.news.cricketx.helpers.modals.CommentDetails;
import com.news.cricketx.helpers.modals.ServerResponse;
import com.news.cricketx.helpers.modals.SuccessResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches articles and comments, then replaces the local SQLite copy. Callbacks run on the main
 * thread, with false when the server can't be reached, fails or refuses.
 */
public class ApiClient {
    Context context;
    ApiService apiService;
    DatabaseHandler db;
    public ApiClient(Context context){
        // The service comes from RetrofitClient, so request setup such as the base URL lives
        // there.
        this.apiService=RetrofitClient.getApiService();
        this.context=context;
        this.db = new DatabaseHandler(this.context);
    }

    public void getNewsDetails(@Nullable final IServerResponse serverResponse){
        Call<ServerResponse> response=this.apiService.actionGetNewsDetails();
        response.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                boolean loaded = false;
                try {
                    // A null body, from a non-2xx status, throws here; the listener then hears false.
                    if(response.body().isSuccess()){
                                // The reset runs before the inserts, so after a success the tables
                                // hold only this response's articles and comments.
                                db.resetDatabase();
                                db.addNewsDetails(response.body().getData());
                                db.addCommentDetails(response.body().getComments());
                                // Set once all three database calls return; the insert methods
                                // handle their own exceptions internally, so this flag follows the
                                // server's success flag, not a count of written rows.
                                loaded = true;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // False when the server refused or failed; the cached tables are then unchanged.
                serverResponse.onSuccess(loaded);
            }


            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                // Network failure reports false; the cached tables are unchanged and still readable.
                serverResponse.onSuccess(false);
            }
        });
    }


    /**
     * Same flow as getNewsDetails against the endpoint without images; it too replaces both
     * tables.
     */
    public void getNewsDetailsWithOutImages(@Nullable final IServerResponse serverResponse){
        Call<ServerResponse> response=this.apiService.actionGetNewsDetailsWithOutImages();
        response.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                boolean loaded = false;
                try {
                    if(response.body().isSuccess()){
                        db.resetDatabase();
                        db.addNewsDetails(response.body().getData());
                        db.addCommentDetails(response.body().getComments());
                        loaded = true;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                serverResponse.onSuccess(loaded);
            }


            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                serverResponse.onSuccess(false);
            }
        });
    }


    /**
     * Sends details as the request body; saved becomes true only when the returned body reports
     * success.
     */
    public void saveComments(@Nullable final ICommentSaveSuccess commentSaveSuccess, CommentDetails details){
        Call<SuccessResponse> response=this.apiService.actionSaveComment(details);
        response.enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                boolean saved = false;
                try {
                    if(response.body().isSuccess()){
                       saved = true;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // Retrofit calls either onResponse or onFailure for a request, so the listener
                // hears one result per call.
                commentSaveSuccess.onSuccess(saved);
            }


            // A network failure reports false, as a refused comment does.
            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                commentSaveSuccess.onSuccess(false);
            }
        });
    }
}
