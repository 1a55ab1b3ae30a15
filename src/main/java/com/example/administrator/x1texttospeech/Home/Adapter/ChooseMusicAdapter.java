/*
 * Lists music tracks for a ChooseMusicFragment and lets the user download, use or favourite each
 * one. Each row's state comes from its MusicListBean. A non-null fileUrl means the track is
 * available and its button hands the bean to the hosting ChooseMusicActivity. A non-null jd shows
 * a download percentage, and otherwise the button starts a download through the fragment.
 * Favouriting and downloading are delegated to the fragment. The adapter changes no bean itself,
 * so a new state appears only once the beans change and the list is redrawn.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.MusicListBean;
import com.example.administrator.x1texttospeech.Home.Activity.ChooseMusicActivity;
import com.example.administrator.x1texttospeech.Home.Fragment.ChooseMusicFragment;
import com.example.administrator.x1texttospeech.R;

import java.math.BigDecimal;
import java.util.List;

public class ChooseMusicAdapter extends BaseListViewAdapter {

    private Context context;
    private List<MusicListBean> musics;
    private ChooseMusicFragment fragment;

    /**
     * The context is taken from the fragment, so the fragment must be attached when the adapter is
     * built; the button handler later casts this context to ChooseMusicActivity.
     */
    public ChooseMusicAdapter(ChooseMusicFragment fragment, List<MusicListBean> musics) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.musics = musics;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_choose_music;
    }

    @Override
    public int mCount() {
        return musics.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        ChooseMusicViewHolder viewHolder = (ChooseMusicViewHolder) holder;

        // fileUrl is checked first, so a finished track shows 使用 even if a value is still left in
        // jd.
        if (musics.get(position).getFileUrl() != null) {
            viewHolder.playView.setBackgroundResource(R.drawable.xml_bg_blue_img6);
            viewHolder.buttonText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor3));
            viewHolder.buttonText.setText("使用");
        } else {
            viewHolder.playView.setBackgroundResource(R.drawable.xml_bg_blue_line_img6);
            if (musics.get(position).getJd() != null) {
                viewHolder.buttonText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor1));
                viewHolder.buttonText.setText(musics.get(position).getJd() + "%");
                // For a fractional jd such as 42.7 the text reads 42.7% while intValue fills the
                // bar to 42.
                viewHolder.progressBar.setProgress(musics.get(position).getJd().intValue());
            } else {
                viewHolder.buttonText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor4));
                viewHolder.buttonText.setText("下载");
                viewHolder.progressBar.setProgress(0);
            }
        }

        viewHolder.titleText.setText(musics.get(position).getName() != null ? musics.get(position).getName() : "");
        try {
            // bytes to megabytes, truncated to two decimals
            BigDecimal bytes = new BigDecimal(musics.get(position).getVoiceSize() + "");
            // 1048576 is 2^20, so the quotient always terminates and this exact divide does not
            // throw; e.g. 3670016 bytes gives 3.5, shown as 3.50M.
            BigDecimal megabytes = bytes.divide(new BigDecimal("1048576"));
            String s = megabytes.setScale(2, BigDecimal.ROUND_DOWN).toString();
            viewHolder.nameText.setText(s + "M");
        } catch (Exception e) {
            viewHolder.nameText.setText("");
        }

        // A null isCollected hides the image; 0 shows home_img and any other value home_img_fav.
        if (musics.get(position).getIsCollected() == null) {
            viewHolder.collectionImg.setVisibility(View.GONE);
        } else {
            viewHolder.collectionImg.setVisibility(View.VISIBLE);
            viewHolder.collectionImg.setImageResource(musics.get(position).getIsCollected() == 0 ? R.mipmap.home_img : R.mipmap.home_img_fav);
        }

        viewHolder.collectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whether the track is currently unfavourited (isCollected 0) along with
                // the row position; the fragment decides what to change.
                fragment.setCollected(musics.get(position).getIsCollected() == 0, position);
            }
        });

        viewHolder.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is re-read at click time, so a download that finished after binding
                // already acts as use, and taps while jd is set do nothing, so a download in
                // progress is not started again.
                if (musics.get(position).getFileUrl() != null) {
                    ((ChooseMusicActivity) context).returnMusic(musics.get(position));
                } else {
                    if (musics.get(position).getJd() == null) {
                        fragment.downloadMusic(position, musics.get(position).getUrl());
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        ChooseMusicViewHolder viewHolder = new ChooseMusicViewHolder();
        viewHolder.playView = view.findViewById(R.id.play);
        viewHolder.progressBar = view.findViewById(R.id.progressBar);
        viewHolder.buttonText = view.findViewById(R.id.buttonText);
        viewHolder.titleText = view.findViewById(R.id.TitleText);
        viewHolder.nameText = view.findViewById(R.id.NameText);
        viewHolder.collectionImg = view.findViewById(R.id.CollectionImg);
        return viewHolder;
    }

    private class ChooseMusicViewHolder extends ViewHolder {
        View playView;
        ProgressBar progressBar;
        TextView buttonText;
        TextView titleText;
        TextView nameText;
        ImageView collectionImg;
    }
}
