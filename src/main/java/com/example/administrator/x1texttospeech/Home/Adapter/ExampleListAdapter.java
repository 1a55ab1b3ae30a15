/*
 * Lists sample audio works with cover, title, author and background-music name, collapsed to the
 * first three entries until setExpanded(true) is called. InstantiationView gathers a row's widgets
 * into an ExampleViewHolder, and logic fills it for one position. logic also wires a share button
 * that opens ShareDialog2 and a row tap that opens PlayActivity. Sharing runs through
 * shareExample, which builds the message from the item; the row tap turns the whole list into a
 * WorksList playlist. The context must be an Activity because shareExample casts it.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.ExampleList;
import com.example.administrator.x1texttospeech.Bean.WorksList;
import com.example.administrator.x1texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.x1texttospeech.Home.dialog.ShareDialog2;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;
import com.example.administrator.x1texttospeech.utils.ShareContentBuilder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ExampleListAdapter extends BaseListViewAdapter {
    private Context context;
    private List<ExampleList> items;
    /**
     * False by default, so a new adapter starts collapsed; setExpanded redraws the list so the new
     * count takes effect.
     */
    private boolean expanded = false;
    public ExampleListAdapter(Context context,List<ExampleList> items) {
        super(context);
        this.context = context;
        this.items = items;
    }
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_file;
    }

    /**
     * Example: with five items, collapsed gives 3 and expanded gives 5. With two items both give
     * 2, so a short list is never padded.
     */
    @Override
    public int mCount() {
        // collapsed list shows at most three items
        return expanded?items.size():(items.size()>3?3: items.size());
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        ExampleViewHolder viewHolder = (ExampleViewHolder) holder;
        // Loading is skipped when the image is null or empty, and a recycled row's image is
        // cleared.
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
        viewHolder.nameText.setText(items.get(position).getAuthor());
        viewHolder.contentText.setText(items.get(position).getBackgroundMusicName());
        viewHolder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog2 dialog = new ShareDialog2(context, new ShareDialog2.ShareListener() {
                    @Override
                    public void share(SHARE_MEDIA share_media, String name) {
                        shareExample(share_media,items.get(position));
                    }
                });
                dialog.show();
            }
        });
        // The playlist is built from every item, including ones hidden while collapsed. Visible
        // rows are always the first entries, so the tapped position still indexes the same item in
        // it. Only name, url (as the result url) and text are copied, and the index is passed as a
        // string; for example, the third row sends "2".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WorksList> playlist = new ArrayList<>();
                for(ExampleList e:items){
                    WorksList w = new WorksList();
                    w.setName(e.getName());
                    w.setResultUrl(e.getUrl());
                    w.setText(e.getText());
                    playlist.add(w);
                }
                PlayActivity.startActivity(context,playlist,position+"");
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        ExampleViewHolder viewHolder = new ExampleViewHolder();
        viewHolder.coverImage = (ImageView) view.findViewById(R.id.img);
        viewHolder.titleText = (TextView) view.findViewById(R.id.TitleText);
        viewHolder.nameText = (TextView) view.findViewById(R.id.NameText);
        viewHolder.contentText = (TextView) view.findViewById(R.id.ContentText);
        viewHolder.shareImage = (ImageView) view.findViewById(R.id.shareImg);
        return viewHolder;
    }
    private class ExampleViewHolder extends ViewHolder{
        ImageView coverImage;
        TextView titleText;
        TextView nameText;
        TextView contentText;
        ImageView shareImage;
    }

    /**
     * Casts the context to Activity for ShareContentBuilder. The shared link is the sample's url,
     * the title is its name, and the description labels its background music.
     */
    private void shareExample(SHARE_MEDIA share, ExampleList example){
        ShareContentBuilder builder = new ShareContentBuilder((Activity) context);
        builder.setUrl(example.getUrl());
        builder.setTitle(example.getName());
        builder.setIcon(R.mipmap.home_logo);
        builder.setDescription("背景音:"+example.getBackgroundMusicName());
        builder.share(share);
    }
}
