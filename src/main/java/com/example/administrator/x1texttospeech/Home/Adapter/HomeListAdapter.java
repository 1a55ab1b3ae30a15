/*
 * Shows home feed entries with cover, title, description, a favourite icon and a play icon. logic
 * binds one BBListBean per position. Both icon taps go to the owning HomeFragment, which receives
 * the position, plus the item's url for the play icon.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.BBListBean;
import com.example.administrator.x1texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;

import java.util.List;

public class HomeListAdapter extends BaseListViewAdapter {
    private HomeFragment fragment;
    private List<BBListBean> items;
    public HomeListAdapter(HomeFragment fragment, List<BBListBean> items) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_home;
    }

    @Override
    public int mCount() {
        return items.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        // The icon follows the bean's judge flag: true shows img_plays2, false shows
        // home_img_play. It stays correct after row reuse only if whatever changes that flag keeps
        // it on the bean.
        viewHolder.playImage.setImageResource(items.get(position).isJudge()?R.drawable.img_plays2:R.mipmap.home_img_play);
        // An empty or null image url cancels any Picasso load still pending for this reused
        // ImageView and clears it, so a previous row's cover cannot appear.
        if(items.get(position).getImg()!=null && !"".equals(items.get(position).getImg())) {
            Picasso.with(context)
                    .load(items.get(position).getImg())
                    .transform(new ScaleToViewTransform(viewHolder.coverImage))
                    .into(viewHolder.coverImage);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.coverImage);
            viewHolder.coverImage.setImageDrawable(null);
        }
        viewHolder.titleText.setText(items.get(position).getName());
        viewHolder.descriptionText.setText(items.get(position).getDescription()!=null?items.get(position).getDescription():"");
        // A null collected flag hides the favourite icon entirely; 0 shows the plain icon and any
        // other value shows the favourite one.
        viewHolder.collectionImage.setVisibility(items.get(position).getIsCollected()!=null?View.VISIBLE:View.GONE);
        if(items.get(position).getIsCollected()!=null) {
            viewHolder.collectionImage.setImageResource(items.get(position).getIsCollected()==0?R.mipmap.home_img:R.mipmap.home_img_fav);
        }
        viewHolder.collectionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does the toggling; this adapter only reports the position.
                fragment.toggleCollection(position);
            }
        });
        // Play taps send the item's url together with its position to fragment.toggleJudge;
        // nothing on the row changes here until the list is rebound.
        viewHolder.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.toggleJudge(items.get(position).getUrl() ,position);
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        HomeViewHolder viewHolder = new HomeViewHolder();
        viewHolder.coverImage = (ImageView) view.findViewById(R.id.img);
        viewHolder.titleText = (TextView) view.findViewById(R.id.TitleText);
        viewHolder.descriptionText = (TextView) view.findViewById(R.id.NameText);
        viewHolder.collectionImage = (ImageView) view.findViewById(R.id.CollectionImg);
        viewHolder.playImage = (ImageView) view.findViewById(R.id.playImg);
        return viewHolder;
    }
    private class HomeViewHolder extends ViewHolder{
        ImageView coverImage;
        TextView titleText;
        TextView descriptionText;
        ImageView collectionImage;
        ImageView playImage;
    }
}
