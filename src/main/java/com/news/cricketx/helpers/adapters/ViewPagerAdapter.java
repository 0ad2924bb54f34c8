/*
 * Supplies slider pages, one per news item, each showing the item's image through Glide and its
 * headline. instantiateItem inflates a page, adds it to the ViewPager and returns the view itself
 * as the page key. That is why isViewFromObject is an identity check and destroyItem can cast the
 * key back to a View to remove it. Tapping a page opens DetailViewActivity with that item's id.
 */
package com.news.cricketx.helpers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.cricketx.Common;
import com.news.cricketx.DetailViewActivity;
import com.news.cricketx.R;
import com.news.cricketx.helpers.modals.NewsDetails;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<NewsDetails> newsDetails;

    private LayoutInflater layoutInflater;

    public ViewPagerAdapter(Context context, ArrayList<NewsDetails> newsDetails) {
        this.context = context;
        this.newsDetails = newsDetails;
    }

    @Override
    public int getCount() {
        return newsDetails.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (object));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent; the page is attached to the ViewPager by addView below.
        View view = layoutInflater.inflate(R.layout.custom_slideshow_layout, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        TextView content = (TextView) view.findViewById(R.id.content);
       String imageUrl = Common.image_url + newsDetails.get(position).getImage();
        // Same URL building as the list adapter: Common.image_url plus the image path, with every
        // ".." removed.
        imageUrl=imageUrl.replace("..","");
        Glide.with(context).load(imageUrl).into(imageView);

        content.setText( newsDetails.get(position).getHeading());


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                Intent intent = new Intent(context,DetailViewActivity.class);
                // The item is looked up when the page is tapped, using the position this page was
                // created for.
                intent.putExtra("ID",newsDetails.get(position).getId());
                context.startActivity(intent);
            }
        });

        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
