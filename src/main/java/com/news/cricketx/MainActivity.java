/*
 * Loads the news into the local cache and then shows it. loadNews asks ApiClient for the chosen
 * endpoint and, when it answers, rebuilds the list and slider adapters from DatabaseHandler. The
 * "Images" menu item flips a boolean in the "settings" preferences and calls loadNews again, so
 * the choice applies at once and on later starts.
 */
package com.news.cricketx;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.news.cricketx.helpers.adapters.CustomRecyclerAdapter;
import com.news.cricketx.helpers.adapters.ViewPagerAdapter;
import com.news.cricketx.helpers.apiClient.ApiClient;
import com.news.cricketx.helpers.interfaces.IServerResponse;
import com.news.cricketx.helpers.localDB.DatabaseHandler;

/**
 * Launcher: fetches the news, then shows the cached articles in a list and the feed-status-1 ones
 * in a slider. The options menu's "Images" item, kept in SharedPreferences, chooses the endpoint.
 */
public class MainActivity extends Activity {
    private static final String KEY_WANT_IMAGES = "want_images";
    SharedPreferences preferences;
    RecyclerView newsList;
    ViewPager slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        slider = findViewById(R.id.slider);
        newsList = findViewById(R.id.news_list);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        loadNews();
    }

    boolean wantImages() {
        // Images stay on until the user turns them off.
        return preferences.getBoolean(KEY_WANT_IMAGES, true);
    }

    void loadNews() {
        // ApiClient calls back, with false, even when the load fails, so the cache still shows.
        IServerResponse showNews = isLoaded -> {
            // The callback ignores its flag and reads whatever the database holds, so each load
            // replaces both adapters with new ones.
            DatabaseHandler db = new DatabaseHandler(this);
            // The same preference also goes to the list adapter.
            newsList.setAdapter(new CustomRecyclerAdapter(this, db.getAllNews(), wantImages()));
            slider.setAdapter(new ViewPagerAdapter(this, db.getNewsForSlider()));
        };
        ApiClient apiClient = new ApiClient(this);
        if (wantImages()) {
            apiClient.getNewsDetails(showNews);
        } else {
            apiClient.getNewsDetailsWithOutImages(showNews);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The check mark mirrors the stored preference each time the menu is built.
        menu.add(Menu.NONE, R.id.images, Menu.NONE, R.string.images)
                .setCheckable(true).setChecked(wantImages());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.images) {
            return super.onOptionsItemSelected(item);
        }
        // Flips the stored value, not the item's check state, and saves it with apply before
        // reloading.
        boolean wantImages = !wantImages();
        item.setChecked(wantImages);
        preferences.edit().putBoolean(KEY_WANT_IMAGES, wantImages).apply();
        loadNews();
        return true;
    }
}
