/*
 * Starts MainActivity under Robolectric and prints the slider texts and each list row's heading
 * and date, without asserting anything.
 */
package com.news.cricketx;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Not a test: the launcher. Robolectric plays Android's part; this starts MainActivity against
 * Common.base_url (the stand-in server, stubs/news_server.py) and prints what the main screen
 * shows. Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Allows up to 400 rounds for the first answer, then 20 more for the views to lay out.
        for (int i = 0; i < 400 && main.newsList.getAdapter() == null; i++) {
            AppTest.idle(1);
        }
        AppTest.idle(20);

        System.out.println("Slider:");
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < main.slider.getChildCount(); i++) {
            pages.add(main.slider.getChildAt(i));
        }
        // Sorting by left edge prints the pages in their on-screen order, whatever order the
        // ViewPager keeps its children in.
        pages.sort(Comparator.comparingInt(View::getLeft));
        for (View page : pages) {
            System.out.println("  " + AppTest.text(page, R.id.content));
        }

        System.out.println("News:");
        RecyclerView list = main.newsList;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // each row is scrolled to and given two looper rounds first.
            list.scrollToPosition(i);
            AppTest.idle(2);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            System.out.println("  " + AppTest.text(row, R.id.pHeader) + "\n    " + AppTest.text(row, R.id.pJobProfiletxt));
        }
    }
}
