/*
 * Shows a list of image locations as thumbnails, each with a delete control that removes its
 * entry. logic loads each image through Picasso, scaled to its ImageView, and InstantiationView
 * collects the two widgets into a holder.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;

import java.util.List;

public class FeedbackImageAdapter extends BaseListViewAdapter {
    /**
     * This is the caller's list itself, not a copy, so a delete here also removes the entry from
     * the list the caller holds.
     */
    private List<String> images;
    public FeedbackImageAdapter(Context context,List<String> images) {
        super(context);
        this.images = images;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback;
    }

    @Override
    public int mCount() {
        return images.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        FeedbackImageViewHolder viewHolder = (FeedbackImageViewHolder) holder;
        Picasso.with(context)
                .load(images.get(position))
                .transform(new ScaleToViewTransform(viewHolder.imageView))
                .into(viewHolder.imageView);
        viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts later entries down one index. notifyDataSetChanged then rebinds
                // the rows, so each listener captures its new position.
                images.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        FeedbackImageViewHolder viewHolder = new FeedbackImageViewHolder();
        viewHolder.imageView = (ImageView) view.findViewById(R.id.img);
        viewHolder.deleteImageView = (ImageView) view.findViewById(R.id.deleteImg);
        return viewHolder;
    }
    private class FeedbackImageViewHolder extends ViewHolder{
        ImageView imageView;
        ImageView deleteImageView;
    }
}
