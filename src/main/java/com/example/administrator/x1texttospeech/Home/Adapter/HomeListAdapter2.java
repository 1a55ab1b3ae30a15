/*
 * Binds a list of BBListBean entries into rows of home_item_home for a screen hosted by
 * MeCollectionActivity. The base adapter takes the layout from getLayoutView and the row count
 * from mCount. InstantiationView looks up a row's views once, and logic fills them for each
 * position. Clicks on a row's collection and play icons are passed to the hosting activity, with
 * the row's position or the entry's url.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.BBListBean;
import com.example.administrator.x1texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;

import java.io.IOException;
import java.util.List;

public class HomeListAdapter2 extends BaseListViewAdapter {

    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<BBListBean> beans;

    public HomeListAdapter2(Context context, List<BBListBean> beans) {
        super(context);
        this.beans = beans;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_home;
    }

    @Override
    public int mCount() {
        return beans.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        HomeItemHolder mHolder = (HomeItemHolder) holder;

        // An image is requested only for a non-null, non-empty URL; otherwise the image view is
        // cleared of a recycled row's image.
        if (beans.get(position).getImg() != null && !"".equals(beans.get(position).getImg())) {
            Picasso.with(context).load(beans.get(position).getImg()).transform(new ScaleToViewTransform(mHolder.imageView)).into(mHolder.imageView);
        } else {
            Picasso.with(context).cancelRequest(mHolder.imageView);
            mHolder.imageView.setImageDrawable(null);
        }
        mHolder.titleView.setText(beans.get(position).getName());
        // The second text line is always left empty in this list.
        mHolder.nameView.setText("");

        // A null isCollected hides the icon. A value of 0 shows home_img and any other value shows
        // home_img_fav, e.g. 1 gives home_img_fav.
        mHolder.collectionImageView.setVisibility(beans.get(position).getIsCollected() == null ? View.GONE : View.VISIBLE);
        mHolder.collectionImageView.setImageResource(beans.get(position).getIsCollected() == null || beans.get(position).getIsCollected() == 0 ? R.mipmap.home_img : R.mipmap.home_img_fav);

        // The context must be a MeCollectionActivity, or the cast throws ClassCastException on
        // click; the activity receives the row position rather than the bean.
        mHolder.collectionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeCollectionActivity) context).removeItem(position);
            }
        });

        mHolder.playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // speak may throw IOException; it is caught and printed so a failed playback does
                // not escape the click handler.
                try {
                    ((MeCollectionActivity) context).speak(beans.get(position).getUrl());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        // Looks up each view once per row, so logic can reuse them without further findViewById
        // calls.
        HomeItemHolder holder = new HomeItemHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.img);
        holder.titleView = (TextView) view.findViewById(R.id.TitleText);
        holder.nameView = (TextView) view.findViewById(R.id.NameText);
        holder.collectionImageView = (ImageView) view.findViewById(R.id.CollectionImg);
        holder.playImageView = (ImageView) view.findViewById(R.id.playImg);
        return holder;
    }

    //holder类
    private class HomeItemHolder extends ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView nameView;
        ImageView collectionImageView;
        ImageView playImageView;
    }
}
