/*
 * Shows one cached article with its comments and posts new comments. onCreate reads the article
 * from DatabaseHandler, fills the text views, loads the image with Glide or hides it, and lists
 * the article's comments through CommentViewAdapter. sendComment needs the news, comments and
 * input fields that onCreate sets. A new comment reaches the screen and the database only after
 * ApiClient reports it saved.
 */
package com.news.cricketx;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.cricketx.helpers.adapters.CommentViewAdapter;
import com.news.cricketx.helpers.apiClient.ApiClient;
import com.news.cricketx.helpers.localDB.DatabaseHandler;
import com.news.cricketx.helpers.modals.CommentDetails;
import com.news.cricketx.helpers.modals.NewsDetails;

import java.util.ArrayList;

/**
 * One article, opened with the extra "ID" (its local row id), with its comments and a form that
 * posts a new one.
 */
public class DetailViewActivity extends Activity {
    DatabaseHandler db;
    NewsDetails news;
    ArrayList<CommentDetails> comments;
    RecyclerView commentList;
    EditText nameInput;
    EditText commentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        db = new DatabaseHandler(this);
        // The extra is the local row id, not the server id.
        news = db.getNewsById(getIntent().getStringExtra("ID"));
        ((TextView) findViewById(R.id.heading)).setText(news.getHeading());
        ((TextView) findViewById(R.id.date)).setText(news.getCreated_on());
        ((TextView) findViewById(R.id.content)).setText(news.getContent());
        ImageView image = findViewById(R.id.image);
        if (news.getImage() != null) {
            // Strips every ".." from the whole URL, so "images/../a.png" is requested as
            // "images//a.png" under the server root.
            Glide.with(this).load((Common.image_url + news.getImage()).replace("..", "")).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        // Comments are keyed by the server id in article_id; a lookup by the local row id finds
        // none.
        comments = db.getCommentsByArticleId(news.getArticle_id());
        commentList = findViewById(R.id.comments);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(new CommentViewAdapter(this, comments));
        nameInput = findViewById(R.id.name_input);
        commentInput = findViewById(R.id.comment_input);
        findViewById(R.id.send).setOnClickListener(view -> sendComment());
    }

    void sendComment() {
        // The id stays unset, and Gson leaves null fields out, so the posted body holds only name,
        // comment and article_id.
        CommentDetails details = new CommentDetails();
        details.setName(nameInput.getText().toString());
        details.setComment(commentInput.getText().toString());
        details.setArticle_id(news.getArticle_id());
        // ApiClient does not store a saved comment; it is added here so it shows at once.
        new ApiClient(this).saveComments(isSaved -> {
            if (isSaved) {
                db.addComment(details);
                // Appends to the same list handed to the adapter, then reports the new last
                // position so only that row is added.
                comments.add(details);
                commentList.getAdapter().notifyItemInserted(comments.size() - 1);
                // Only the comment box is cleared, so the name stays for the next post. When the
                // save is refused, nothing here runs.
                commentInput.setText("");
            }
        }, details);
    }
}
