/*
 * Holds one article both as Gson reads it from the server and as DatabaseHandler returns it, with
 * plain getters and setters. The two sources fill different fields, so a caller must know where an
 * instance came from before reading id, title or heading.
 */
package com.news.cricketx.helpers.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An article. From the server, id is its server id and title its heading; read back from
 * DatabaseHandler, id is the local row id, heading the stored title and article_id the server id.
 */
public class NewsDetails {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Only Gson fills title, since it has no setter; DatabaseHandlerTest shows the stored title
     * coming back through heading.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("created_on")
    @Expose
    private String created_on;

    /**
     * A value of "1" puts the article in the slider, as DatabaseHandlerTest checks.
     */
    @SerializedName("feed_status")
    @Expose
    private String feed_status;

    /**
     * AppTest's server reply has no such field; the value is set when the article is read from the
     * database and is used to find its comments.
     */
    @SerializedName("article_id")
    @Expose
    private String article_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getFeed_status() {
        return feed_status;
    }

    public void setFeed_status(String feed_status) {
        this.feed_status = feed_status;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
