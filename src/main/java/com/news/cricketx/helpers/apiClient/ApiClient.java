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
 * thread.
 */
public class ApiClient {
    Context context;
    ApiService apiService;
    DatabaseHandler db;
    public ApiClient(Context context){
        this.apiService=RetrofitClient.getApiService();
        this.context=context;
        this.db = new DatabaseHandler(this.context);
    }

    public void getNewsDetails(@Nullable final IServerResponse serverResponse){
        Call<ServerResponse> response=this.apiService.actionGetNewsDetails();
        response.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

                try {
                    // A null body, from a non-2xx status, throws here and is swallowed, so the
                    // callback is never called.
                    if(response.body().isSuccess()){
                                // Wipes the tables before inserting, so stale rows never mix with
                                // the new data. A failed insert leaves the tables partly filled.
                                db.resetDatabase();
                                db.addNewsDetails(response.body().getData());
                                db.addCommentDetails(response.body().getComments());
                                // Called only when the server reports success; on failure the
                                // listener gets nothing from this path.
                                serverResponse.onSuccess(true);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                // Network failure also reports true, so callers cannot tell a failure from a load
                // and will read the cached tables.
                serverResponse.onSuccess(true);
            }
        });
    }


    /**
     * Same as getNewsDetails but calls the endpoint without images; the cache handling is
     * identical.
     */
    public void getNewsDetailsWithOutImages(@Nullable final IServerResponse serverResponse){
        Call<ServerResponse> response=this.apiService.actionGetNewsDetailsWithOutImages();
        response.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

                try {
                    if(response.body().isSuccess()){
                        db.resetDatabase();
                        db.addNewsDetails(response.body().getData());
                        db.addCommentDetails(response.body().getComments());
                        serverResponse.onSuccess(true);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                serverResponse.onSuccess(true);
            }
        });
    }


    public void saveComments(@Nullable final ICommentSaveSuccess commentSaveSuccess, CommentDetails details){
        Call<SuccessResponse> response=this.apiService.actionSaveComment(details);
        response.enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {

                try {
                    // The comment is not stored locally here; the caller must add it to the
                    // database if it should show before the next sync.
                    if(response.body().isSuccess()){
                       commentSaveSuccess.onSuccess(true);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            // Failures are dropped silently, so the listener never hears of them.
            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {

            }
        });
    }
}
