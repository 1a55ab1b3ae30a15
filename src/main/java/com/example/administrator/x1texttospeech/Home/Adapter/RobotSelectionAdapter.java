/*
 * Lists RobotListBean entries as rows of home_item_robot_selection inside RobotSelectionActivity,
 * tracking one selected entry through each bean's judge flag. Tapping a row clears every flag,
 * sets the tapped one and refreshes the rows. It then reports the bean to the
 * OnRobotSelectedListener. The play icon asks the activity to speak the entry's url. The
 * constructor casts the context to RobotSelectionActivity, so any other context fails at
 * construction.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Home.Activity.RobotSelectionActivity;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;

import java.io.IOException;
import java.util.List;

public class RobotSelectionAdapter extends BaseListViewAdapter {

    private List<RobotListBean> robots;
    /**
     * Same object as context, cast once so the play handler can call speak.
     */
    private RobotSelectionActivity activity;
    private OnRobotSelectedListener listener;

    /**
     * Receives the bean right after it has been marked selected.
     */
    public interface OnRobotSelectedListener {
        void onSelected(RobotListBean robot);
    }

    public RobotSelectionAdapter(Context context, List<RobotListBean> robots, OnRobotSelectedListener listener) {
        super(context);
        this.activity = (RobotSelectionActivity) context;
        this.robots = robots;
        this.listener = listener;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_robot_selection;
    }


    @Override
    public int mCount() {
        return robots.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        RobotSelectionHolder mHolder = (RobotSelectionHolder) holder;

        // An image is loaded only for a non-null, non-empty URL, scaled by ScaleToViewTransform to
        // the row's image view.
        if (robots.get(position).getImg() != null && !"".equals(robots.get(position).getImg())) {
            Picasso.with(context).load(robots.get(position).getImg()).transform(new ScaleToViewTransform(mHolder.imageView)).into(mHolder.imageView);
        }

        mHolder.titleView.setText(robots.get(position).getName() != null ? robots.get(position).getName() : "");
        // The choice marker shows only for a bean whose judge flag is set.
        mHolder.choiceView.setVisibility(robots.get(position).isJudge() ? View.VISIBLE : View.GONE);

        mHolder.playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null url makes the play icon do nothing; an IOException from speak is caught
                // and printed.
                if (robots.get(position).getUrl() != null) {
                    try {
                        activity.speak(robots.get(position).getUrl());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the listener runs, so the listener sees the new
                // flags.
                selectItem(position);
                listener.onSelected(robots.get(position));
            }
        });
        mHolder.contentView.setText(robots.get(position).getDescription());
    }


    @Override
    public ViewHolder InstantiationView(View view) {
        RobotSelectionHolder holder = new RobotSelectionHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.img);
        holder.titleView = (TextView) view.findViewById(R.id.TitleText);
        holder.choiceView = view.findViewById(R.id.ChoiceView);
        holder.playImageView = (ImageView) view.findViewById(R.id.playImg);
        holder.contentView = (TextView) view.findViewById(R.id.contentText);
        return holder;
    }

    /**
     * Clears every judge flag, then sets the one at position. A negative position such as -1
     * leaves nothing selected. A position at or beyond the list size throws
     * IndexOutOfBoundsException before the rows are refreshed.
     */
    public void selectItem(int position) {
        for (RobotListBean bean : robots) {
            bean.setJudge(false);
        }
        if (position >= 0) {
            robots.get(position).setJudge(true);
        }
        notifyDataSetChanged();
    }

    //定义控件类
    private class RobotSelectionHolder extends ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView contentView;
        View choiceView;
        ImageView playImageView;
    }
}
