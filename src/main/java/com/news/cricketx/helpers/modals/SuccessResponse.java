package com.news.cricketx.helpers.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the reply to a comment POST.
 */
public class SuccessResponse {
    /**
     * A reply without this key parses as false, Java's default.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
