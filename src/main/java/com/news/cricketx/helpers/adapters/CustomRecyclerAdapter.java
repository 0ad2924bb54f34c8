/*
 * Binds a list of news items to rows that show a headline, a formatted date and, when enabled, an
 * image loaded with Picasso. Each bound row carries its item as the view tag. The row's click
 * listener reads that tag and opens DetailViewActivity with the item's id under the "ID" extra.
 * The image step runs only when the want_images flag passed to the constructor is true.
 */
package com.news.cricketx.helpers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.cricketx.Common;
import com.news.cricketx.DetailViewActivity;
import com.news.cricketx.R;
import com.news.cricketx.helpers.modals.NewsDetails;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class CustomRecyclerAdapter extends RecyclerView.Adapter<CustomRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<NewsDetails> newsDetails;
    /**
     * Fixed at construction; when false, onBindViewHolder never touches the image view.
     */
    Boolean want_images;
    /**
     * Both are reassigned on every bind, so they carry no state from one row to the next.
     */
    Date createdDate;
    SimpleDateFormat formatter;
    public CustomRecyclerAdapter(Context context, List<NewsDetails> newsDetails,Boolean want_images) {
        this.context = context;
        this.newsDetails = newsDetails;
        this.want_images=want_images;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item, parent, false);
        return new ViewHolder(v, this.context);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener in ViewHolder casts this tag back to NewsDetails, so it must be set
        // on every bind for a recycled row to open its current article.
        holder.itemView.setTag(newsDetails.get(position));
        NewsDetails details = newsDetails.get(position);
        holder.heading.setText(details.getHeading());

        try {
              // If parsing fails, the row shows the date as the server sent it.
              createdDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(details.getCreated_on());
        } catch (ParseException e) {
            e.printStackTrace();
            createdDate = null;
        }
        // Output pattern is abbreviated day name, day, short month, year, then 24-hour time; it is
        // used only when created_on matched the parse pattern above.
        formatter = new SimpleDateFormat("E, dd MMM yyyy HH:mm");
        holder.date.setText("දිනය - " + (createdDate == null ? details.getCreated_on() : formatter.format(createdDate)));

        RoundedCornersTransformation transformation = new RoundedCornersTransformation(5, 5);

        if(want_images){
            // The server's image path is appended to Common.image_url, and every ".." in the
            // result is removed before loading.
            String imageUrl = Common.image_url + details.getImage();
            imageUrl=imageUrl.replace("..","");

            Picasso.get().load(imageUrl)
                        .transform(transformation).centerCrop().fit()
                        .into(holder.img);

        }
    }
    @Override
    public int getItemCount() {
        return newsDetails.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView heading;
        public TextView date;
        public ImageView img;
        Context context;
        public ViewHolder(View itemView,Context con) {
            super(itemView);
            context=con;
            heading = itemView.findViewById(R.id.pHeader);
            date = itemView.findViewById(R.id.pJobProfiletxt);
            img = itemView.findViewById(R.id.userImg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item stored by onBindViewHolder rather than a position, so the
                    // click follows whichever item the recycled view now shows.
                    NewsDetails details = (NewsDetails) view.getTag();
                    Intent intent = new Intent(context,DetailViewActivity.class);
                    intent.putExtra("ID",details.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
