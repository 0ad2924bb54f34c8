/*
 * Checks DatabaseHandler directly. Each test starts from a reset database filled with AppTest's
 * reply, which Gson parses into ServerResponse. The tests pin down how local ids, server ids, the
 * slider filter and reset behave.
 */
package com.news.cricketx.helpers.localDB;

import com.google.gson.Gson;
import com.news.cricketx.AppTest;
import com.news.cricketx.helpers.modals.NewsDetails;
import com.news.cricketx.helpers.modals.ServerResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cache rules the screens rest on, filled as ApiClient fills it from a server reply.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    DatabaseHandler db;

    @Before
    public void fill() {
        ServerResponse reply = new Gson().fromJson(AppTest.NEWS, ServerResponse.class);
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Resets first, so local ids start at 1 in every test.
        db.resetDatabase();
        db.addNewsDetails(reply.getData());
        db.addCommentDetails(reply.getComments());
    }

    @Test
    public void insertsGetLocalIdsAndKeepTheServerIdForComments() {
        List<NewsDetails> all = db.getAllNews();
        assertEquals(2, all.size());
        // Rows get local ids from 1 in insert order. The server's title comes back as heading, and
        // created_on comes back unchanged.
        assertEquals("1", all.get(0).getId());
        assertEquals("New captain named", all.get(1).getHeading());
        assertEquals("2026-12-02 18:05:00", all.get(1).getCreated_on());

        // Looked up by local id "2", the row carries server id "12" in article_id, and that id
        // finds its one comment.
        NewsDetails second = db.getNewsById("2");
        assertEquals("The board chose its youngest.", second.getContent());
        assertEquals("12", second.getArticle_id());
        assertEquals("Ravi", db.getCommentsByArticleId(second.getArticle_id()).get(0).getName());
        assertEquals(1, db.getCommentsByArticleId("12").size());

        // An unknown id yields an object with null fields, not null, and a lookup by local id
        // finds no comments.
        assertNull(db.getNewsById("99").getHeading());
        assertTrue(db.getCommentsByArticleId("2").isEmpty());
    }

    @Test
    public void sliderTakesOnlyFeedStatusOne() {
        List<NewsDetails> slider = db.getNewsForSlider();
        assertEquals(1, slider.size());
        assertEquals("Rain saves the draw", slider.get(0).getHeading());
    }

    @Test
    public void resetEmptiesBothTablesAndRestartsIds() {
        db.resetDatabase();
        assertTrue(db.getAllNews().isEmpty());
        assertTrue(db.getCommentsByArticleId("11").isEmpty());

        db.addNewsDetails(new Gson().fromJson(AppTest.NEWS, ServerResponse.class).getData());
        // Ids count from 1 again after a reset.
        assertEquals("1", db.getAllNews().get(0).getId());
        assertEquals(2, db.getAllNews().size());
    }
}
