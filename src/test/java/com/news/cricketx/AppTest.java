/*
 * Runs the activities under Robolectric against a MockWebServer whose dispatcher serves the news,
 * the news without images and comment saves. Each test starts MainActivity and waits for its list.
 * It then drives clicks and menu items, checking what is shown and, through apiRequests, what
 * reached the server. The dispatcher reads newsReply, newsStatus and saveReply on each request, so
 * a test changes later replies by setting them. idle, waitFor and settle let the main looper run
 * while network threads deliver.
 */
package com.news.cricketx;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.cricketx.helpers.apiClient.ApiClient;
import com.news.cricketx.helpers.localDB.DatabaseHandler;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, through its activities, against a MockWebServer standing for the news server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Two articles with server ids 11 and 12, only the first with feed_status "1", and one comment
     * for each; DatabaseHandlerTest parses this too.
     */
    public static final String NEWS = "{\"success\":true,\"data\":["
            + "{\"id\":\"11\",\"title\":\"Rain saves the draw\",\"content\":\"Only 20 overs were bowled.\","
            + "\"image\":\"images/a.png\",\"created_on\":\"2026-12-01 09:30:00\",\"feed_status\":\"1\"},"
            + "{\"id\":\"12\",\"title\":\"New captain named\",\"content\":\"The board chose its youngest.\","
            + "\"image\":\"images/b.png\",\"created_on\":\"2026-12-02 18:05:00\",\"feed_status\":\"0\"}],"
            + "\"comments\":[{\"id\":\"1\",\"name\":\"Asha\",\"comment\":\"What a finish\",\"article_id\":\"11\"},"
            + "{\"id\":\"2\",\"name\":\"Ravi\",\"comment\":\"Good pick\",\"article_id\":\"12\"}]}";

    final MockWebServer server = new MockWebServer();
    String newsReply = NEWS;
    int newsStatus = 200;
    String saveReply = "{\"success\":true}";

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Image requests such as images/a.png fall to the default 404.
                switch (request.getPath()) {
                    case "/api/article/all":
                        return new MockResponse().setResponseCode(newsStatus).setBody(newsReply);
                    case "/api/article/all-without-image":
                        return new MockResponse().setResponseCode(newsStatus)
                                .setBody(newsReply.replaceAll("\"image\":\"[^\"]*\",", ""));
                    case "/api/comment/save":
                        return new MockResponse().setBody(saveReply);
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // Points the app at this server. image_url is set as well, because Common's initializer
        // copied base_url only once.
        Common.base_url = server.url("/").toString();
        Common.image_url = Common.base_url;
        // Registers PicassoProvider so Picasso has a context under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper the given number of times, letting network replies reach it between. */
    static void idle(int times) throws InterruptedException {
        // Each round runs the queued main-looper work, then sleeps 25 ms so background replies can
        // post theirs.
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows at most 200 rounds, about five seconds of sleep, before failing with "timed out".
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(1);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** For replies that must change nothing: lets a reply that has arrived reach the main thread. */
    static void settle() throws InterruptedException {
        // Twenty rounds take about half a second; settle itself proves nothing, and the caller
        // checks afterwards that the state did not change.
        idle(20);
    }

    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for laid-out rows as well as the adapter, since texts reads child views.
        waitFor(() -> main.newsList.getAdapter() != null && main.newsList.getChildCount() > 0);
        return main;
    }

    static List<String> texts(RecyclerView list, int... ids) {
        // Reads row by row, one text per id, so two rows and two ids give heading, date, heading,
        // date.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                texts.add(text(list.getChildAt(i), id));
            }
        }
        return texts;
    }

    List<String> apiRequests() throws InterruptedException {
        List<String> requests = new ArrayList<>();
        // Takes requests until none arrives for 300 ms. Taken requests are gone, so each call
        // returns only the requests made since the last call.
        for (RecordedRequest r; (r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            // Image fetches are left out. The body follows the path directly, so a GET shows only
            // its method and path.
            if (r.getPath().startsWith("/api/")) {
                requests.add(r.getMethod() + " " + r.getPath() + r.getBody().readUtf8());
            }
        }
        return requests;
    }

    static DetailViewActivity open(Activity from, View clicked) {
        clicked.performClick();
        // Under Robolectric the click only records the intent, so the activity is built here from
        // that intent and gets the same "ID" extra.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(DetailViewActivity.class.getName(), intent.getComponent().getClassName());
        DetailViewActivity detail = Robolectric.buildActivity(DetailViewActivity.class, intent).setup().get();
        // Lets the detail screen lay out its comment rows.
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void send(DetailViewActivity detail, String name, String comment) {
        ((EditText) detail.findViewById(R.id.name_input)).setText(name);
        ((EditText) detail.findViewById(R.id.comment_input)).setText(comment);
        detail.findViewById(R.id.send).performClick();
    }

    @Test
    public void mainScreenListsEveryArticleAndSlidesTheFeaturedOne() throws Exception {
        MainActivity main = startMain();

        // The date text is formatted from the server's created_on.
        assertEquals(Arrays.asList(
                "Rain saves the draw", "දිනය - Tue, 01 Dec 2026 09:30",
                "New captain named", "දිනය - Wed, 02 Dec 2026 18:05"),
                texts(main.newsList, R.id.pHeader, R.id.pJobProfiletxt));
        // Only article 11 has feed_status "1".
        assertEquals(1, main.slider.getAdapter().getCount());
        assertEquals("Rain saves the draw", text(main.slider.getChildAt(0), R.id.content));
        assertTrue(apiRequests().contains("GET /api/article/all"));

        // A date in another form is shown as received after the prefix; the second startMain
        // fetches and caches this reply.
        newsReply = NEWS.replace("2026-12-01 09:30:00", "1 Dec 2026");
        assertEquals(Arrays.asList("දිනය - 1 Dec 2026", "දිනය - Wed, 02 Dec 2026 18:05"),
                texts(startMain().newsList, R.id.pJobProfiletxt));
    }

    @Test
    public void imagesOffFetchesWithoutImagesAndHoldsOnNextStart() throws Exception {
        MainActivity main = startMain();
        // Kept so the test can see when loadNews has set a new adapter after the menu click.
        RecyclerView.Adapter<?> before = main.newsList.getAdapter();
        shadowOf(main).clickMenuItem(R.id.images);
        waitFor(() -> main.newsList.getAdapter() != before);

        MainActivity next = startMain();
        // One fetch with images, then the image-free endpoint for both the reload and the next
        // start, so the choice outlived the activity.
        assertEquals(Arrays.asList("GET /api/article/all",
                "GET /api/article/all-without-image", "GET /api/article/all-without-image"), apiRequests());
        ImageView rowImage = next.newsList.getChildAt(0).findViewById(R.id.userImg);
        // Even without image fields, the first row's image view holds a drawable.
        assertNotNull("a row asked for an image", rowImage.getDrawable());
    }

    @Test
    public void offlineShowsTheNewsCachedByTheLastLoad() throws Exception {
        startMain();
        // The second start's fetch fails, so its list comes from the cache that the first load
        // filled.
        server.shutdown();

        MainActivity offline = startMain();
        assertEquals(Arrays.asList("Rain saves the draw", "New captain named"), texts(offline.newsList, R.id.pHeader));
    }

    @Test
    public void listRowAndSliderPageOpenTheirArticleWithOnlyItsComments() throws Exception {
        MainActivity main = startMain();

        // The second row is article 12 and the slider's one page is article 11; each detail screen
        // lists only the comment with that server id.
        DetailViewActivity row = open(main, main.newsList.getChildAt(1));
        assertEquals("New captain named", text(row, R.id.heading));
        assertEquals("The board chose its youngest.", text(row, R.id.content));
        assertEquals(Arrays.asList("Ravi", "Good pick"), texts(row.commentList, R.id.name, R.id.comment));

        DetailViewActivity page = open(main, main.slider.getChildAt(0));
        assertEquals("Rain saves the draw", text(page, R.id.heading));
        assertEquals(Arrays.asList("Asha", "What a finish"), texts(page.commentList, R.id.name, R.id.comment));
    }

    @Test
    public void postedCommentIsSentShownAndKeptUnlessRefused() throws Exception {
        MainActivity main = startMain();
        DetailViewActivity detail = open(main, main.newsList.getChildAt(0));
        // Drains the requests made so far, so the next call sees only the comment post.
        apiRequests();

        send(detail, "Meena", "Brilliant spell");
        waitFor(() -> detail.commentList.getChildCount() == 2);
        // The body has no id key because the new comment's id is null.
        assertEquals(Arrays.asList("POST /api/comment/save{\"name\":\"Meena\",\"comment\":\"Brilliant spell\",\"article_id\":\"11\"}"),
                apiRequests());
        List<String> shown = Arrays.asList("Asha", "What a finish", "Meena", "Brilliant spell");
        assertEquals(shown, texts(detail.commentList, R.id.name, R.id.comment));
        // A new detail screen reads the comment back from the database.
        assertEquals(shown, texts(open(main, main.newsList.getChildAt(0)).commentList, R.id.name, R.id.comment));

        saveReply = "{\"success\":false}";
        // An empty comment is still posted, as the count of one shows; the refusal then adds
        // nothing to the list or the database.
        send(detail, "Meena", "");
        assertEquals(1, apiRequests().size());
        settle();
        assertEquals(2, detail.commentList.getAdapter().getItemCount());
        assertEquals(shown, texts(open(main, main.newsList.getChildAt(0)).commentList, R.id.name, R.id.comment));
    }

    @Test
    public void refusedOrFailedNewsLoadReportsFalseAndKeepsTheCache() throws Exception {
        MainActivity main = startMain();
        // A second client is called directly so that the flags it reports can be collected.
        ApiClient apiClient = new ApiClient(main);
        List<Boolean> reported = new ArrayList<>();

        newsReply = "{\"success\":false}";
        apiClient.getNewsDetails(reported::add);
        apiClient.getNewsDetailsWithOutImages(reported::add);
        waitFor(() -> reported.size() == 2);
        newsStatus = 500;
        apiClient.getNewsDetails(reported::add);
        apiClient.getNewsDetailsWithOutImages(reported::add);
        waitFor(() -> reported.size() == 4);
        // With the server down, the call fails outright and still reports false.
        server.shutdown();
        apiClient.getNewsDetails(reported::add);
        waitFor(() -> reported.size() == 5);
        assertEquals(Arrays.asList(false, false, false, false, false), reported);
        // None of the failed loads emptied the cache.
        assertEquals(2, new DatabaseHandler(main).getAllNews().size());
    }
}
