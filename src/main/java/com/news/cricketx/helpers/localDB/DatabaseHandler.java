/*
 * Keeps a local SQLite cache of articles and comments in two tables, which ApiClient refills after
 * each successful load. Both tables get an autoincrement local id; the server's article id is
 * stored in article_id, and comments link to articles through that column. Each public method
 * opens the writable database, does its work and closes it, swallowing any exception, so reads
 * then return empty results and writes stop where they failed. The read methods use cursor
 * positions that follow the CREATE statements, so changing the column order means updating every
 * index.
 */
package com.news.cricketx.helpers.localDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.news.cricketx.helpers.modals.CommentDetails;
import com.news.cricketx.helpers.modals.NewsDetails;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade, which recreates both tables and drops all cached rows.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "db_news";
    private static final String TABLE_NEWS = "tbl_news";
    private static final String TABLE_COMMENT = "tbl_comment";
    private static final String KEY_ID = "id";
    private static final String KEY_HEADING= "heading";
    private static final String KEY_CONTENT= "content";
    private static final String KEY_CREATED_DATE="created_date";
    private static final String KEY_IMAGE_URL="img_url";
    private static final String KEY_ARTICLE_ID="article_id";
    private static final String KEY_FEED_STATUS="feed_status";
    private static final String KEY_NAME= "name";
    private static final String KEY_COMMENT=  "comment";


    /**
     * This column order sets the cursor indexes used below: 0 id, 1 heading, 2 content, 3
     * created_date, 4 img_url, 5 article_id, 6 feed_status.
     */
    private String CREATE_TABLE_NEWS = "CREATE TABLE "
            + TABLE_NEWS + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + KEY_HEADING + " TEXT,"
            + KEY_CONTENT + " TEXT,"
            + KEY_CREATED_DATE +" TEXT , "
            + KEY_IMAGE_URL + " TEXT, "
            + KEY_ARTICLE_ID +" TEXT, "
            + KEY_FEED_STATUS +" TEXT )";

    /**
     * Indexes: 0 id, 1 name, 2 comment, 3 article_id.
     */
    private String CREATE_TABLE_COMMENTS = "CREATE TABLE "
            + TABLE_COMMENT + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + KEY_NAME + " TEXT,"
            + KEY_COMMENT + " TEXT,"
            + KEY_ARTICLE_ID +" TEXT )";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dropping first lets onUpgrade reuse onCreate as a full rebuild.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        db.execSQL(CREATE_TABLE_NEWS);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENT);
        db.execSQL(CREATE_TABLE_COMMENTS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done: any version change discards all cached articles and comments.
        onCreate(db);
    }

    /**
     * Leaves the database open; ApiClient follows this call with the insert methods, which close
     * it.
     */
    public void resetDatabase(){
        SQLiteDatabase db =this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        db.execSQL(CREATE_TABLE_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENT);
        db.execSQL(CREATE_TABLE_COMMENTS);
    }

    public void addNewsDetails(List<NewsDetails> news_List){
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (int i=0;news_List.size()>i;i++){
                ContentValues values = new ContentValues();
                // The server's title goes into the heading column and its id into article_id;
                // SQLite assigns the local id.
                values.put(KEY_HEADING, news_List.get(i).getTitle());
                values.put(KEY_CONTENT, news_List.get(i).getContent());
                values.put(KEY_IMAGE_URL, news_List.get(i).getImage());
                values.put(KEY_CREATED_DATE, news_List.get(i).getCreated_on());
                values.put(KEY_FEED_STATUS, news_List.get(i).getFeed_status());
                values.put(KEY_ARTICLE_ID, news_List.get(i).getId());
                // Each row is its own insert with no transaction; a null list throws at size(),
                // the exception is swallowed, and nothing is inserted.
                db.insert(TABLE_NEWS, null, values); }

            db.close();
        }catch (Exception e){

        }
    }

    public ArrayList<NewsDetails> getAllNews() {
        ArrayList<NewsDetails> newsList =new ArrayList<>();
        try{
            SQLiteDatabase db =this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT "+"*"+" FROM "+ TABLE_NEWS, null);
            if (cursor.moveToFirst()) {
                do {
                    NewsDetails news = new NewsDetails();
                    // setId receives the local row id, not the server's article id; the adapters
                    // send this value as the "ID" extra, and getNewsById looks rows up by it.
                    news.setId(cursor.getString(0));
                    news.setHeading(cursor.getString(1));
                    news.setContent(cursor.getString(2));
                    news.setImage(cursor.getString(4));
                    news.setCreated_on(cursor.getString(3));
                    news.setFeed_status(cursor.getString(6));
                    newsList.add(news);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        }catch (Exception e){

        }

        return newsList;
    }

    public ArrayList<NewsDetails> getNewsForSlider() {
        ArrayList<NewsDetails> newsList =new ArrayList<>();
        try{
            SQLiteDatabase db =this.getWritableDatabase();
            // Only rows whose feed_status is the text '1' reach the slider, and feed_status is not
            // copied into the result.
            Cursor cursor = db.rawQuery("SELECT "+"*"+" FROM "+ TABLE_NEWS + " WHERE "+KEY_FEED_STATUS+"='1'", null);
            if (cursor.moveToFirst()) {
                do {
                    NewsDetails news = new NewsDetails();
                    news.setId(cursor.getString(0));
                    news.setHeading(cursor.getString(1));
                    news.setContent(cursor.getString(2));
                    news.setImage(cursor.getString(4));
                    news.setCreated_on(cursor.getString(3));
                    newsList.add(news);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        }catch (Exception e){

        }

        return newsList;
    }

    public NewsDetails getNewsById( String id){
        NewsDetails newsDetails=new NewsDetails();
        String selectQuery = "SELECT * FROM " + TABLE_NEWS +" WHERE "+KEY_ID +" =?";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
            if (cursor.moveToFirst()) {
                // The id is the primary key, so at most one row matches; with no match, an empty
                // NewsDetails with unset fields is returned.
                do {

                    newsDetails.setId(cursor.getString(0));
                    newsDetails.setHeading(cursor.getString(1));
                    newsDetails.setContent(cursor.getString(2));
                    newsDetails.setCreated_on(cursor.getString(3));
                    newsDetails.setImage(cursor.getString(4));
                    // Only this lookup fills article_id, which getCommentsByArticleId needs to
                    // find the article's comments.
                    newsDetails.setArticle_id(cursor.getString(5));


                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch (Exception e){

        }
        return newsDetails;
    }


    public void addCommentDetails(List<CommentDetails> comments_List){
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (int i=0;comments_List.size()>i;i++){
                ContentValues values = new ContentValues();
                values.put(KEY_NAME, comments_List.get(i).getName());
                values.put(KEY_COMMENT, comments_List.get(i).getComment());
                values.put(KEY_ARTICLE_ID, comments_List.get(i).getArticle_id());
                // Comment rows keep the server's article_id, not the local news id, so lookups
                // must pass the article id.
                db.insert(TABLE_COMMENT, null, values); }

            db.close();
        }catch (Exception e){

        }
    }

    /**
     * Adds a single comment row; the next successful load's resetDatabase removes it along with
     * all other rows.
     */
    public void addComment(CommentDetails commentDetails){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(KEY_NAME, commentDetails.getName());
                values.put(KEY_COMMENT, commentDetails.getComment());
                values.put(KEY_ARTICLE_ID, commentDetails.getArticle_id());
                db.insert(TABLE_COMMENT, null, values);
            db.close();
        }catch (Exception e){

        }
    }

    /**
     * Matches article_id as text; with no match, or on any error, the list is empty.
     */
    public ArrayList<CommentDetails> getCommentsByArticleId(String articleId) {
        ArrayList<CommentDetails> commentList =new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_COMMENT +" WHERE "+KEY_ARTICLE_ID +" =?";
        try{
            SQLiteDatabase db =this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{articleId});
            if (cursor.moveToFirst()) {
                do {
                    CommentDetails comment = new CommentDetails();
                    comment.setId(cursor.getString(0));
                    comment.setName(cursor.getString(1));
                    comment.setComment(cursor.getString(2));
                    comment.setArticle_id(cursor.getString(3));
                    commentList.add(comment);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        }catch (Exception e){

        }

        return commentList;
    }
}
