/*
 * Models a JSON server reply for Gson, mapping the success, data and comments keys onto a flag, a
 * news list and a comment list that are read and set through plain getters and setters.
 */
package com.news.cricketx.helpers.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServerResponse {
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private ArrayList<NewsDetails> data;

    /**
     * Null when the reply had no comments key, since Gson leaves the field unset.
     */
    public ArrayList<CommentDetails> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentDetails> comments) {
        this.comments = comments;
    }

    @SerializedName("comments")
    @Expose
    private ArrayList<CommentDetails> comments;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Null unless the reply carried a data array.
     */
    public ArrayList<NewsDetails> getData() {
        return data;
    }

    public void setData(ArrayList<NewsDetails> data) {
        this.data = data;
    }
}
