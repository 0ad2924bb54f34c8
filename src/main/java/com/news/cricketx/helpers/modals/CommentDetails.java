package com.news.cricketx.helpers.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment as the server sends it in "comments", and the body of a comment POST; article_id is
 * the server id of its article.
 */
public class CommentDetails {
    /**
     * Never set on a new comment. Gson skips null fields, so a POST body reads
     * {"name":…,"comment":…,"article_id":…} in field order.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Holds a server id such as "11", not a local row id.
     */
    @SerializedName("article_id")
    @Expose
    private String article_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
