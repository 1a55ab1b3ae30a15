/*
 * Lists recordings described by AudioInformationBean as rows of home_item_sound_recording, showing
 * the name, the date and the duration. Delete goes through FileOpener.delete with the recording's
 * ID and changes the list only inside its onDeleted callback. There it also closes and clears the
 * shared SwipeLayoutManager's current layout. The make action opens MakingAudioActivity for the
 * chosen recording.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x1texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.View.SwipeLayout.SwipeLayoutManager;
import com.example.administrator.x1texttospeech.utils.FileOpener;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import java.util.List;

public class SoundRecordingAdapter extends BaseListViewAdapter {

    private List<AudioInformationBean> items;
    /**
     * Same context given to super, kept in its own field for FileOpener and MakingAudioActivity.
     */
    private Context context;

    public SoundRecordingAdapter(Context context, List<AudioInformationBean> items) {
        super(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_sound_recording;
    }


    @Override
    public int mCount() {
        return items.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        SoundRecordingHolder mHolder = (SoundRecordingHolder) holder;

        mHolder.nameView.setText(items.get(position).getFileName());
        mHolder.timeView.setText(new TimeFormatter().formatDate(items.get(position).getTime()));
        // The duration is divided by 1000 before formatting, e.g. 65000 reaches formatDuration as
        // 65.
        mHolder.durationView.setText(new TimeFormatter().formatDuration(items.get(position).getDuration() / 1000));

        //删除点击事件
        mHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOpener.delete(context, items.get(position).getID(), new FileOpener.DeleteCallback() {
                    @Override
                    public void onDeleted() {
                        // The manager's current layout is closed and then cleared before the item
                        // is removed and the rows are bound again.
                        SwipeLayoutManager.getInstance().closeCurrentLayout();
                        SwipeLayoutManager.getInstance().clearCurrentLayout();
                        // Removal happens only in the callback, so a delete that never calls
                        // onDeleted leaves the list unchanged.
                        items.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        });

        //处理点击事件
        mHolder.makeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean itself; MakingAudioActivity decides how to start from it.
                MakingAudioActivity.startWithAudioInfo(context, items.get(position));
            }
        });
    }


    @Override
    public ViewHolder InstantiationView(View view) {
        SoundRecordingHolder holder = new SoundRecordingHolder();
        holder.nameView = (TextView) view.findViewById(R.id.nameText);
        holder.timeView = (TextView) view.findViewById(R.id.timeText);
        holder.makeView = (TextView) view.findViewById(R.id.MakeText);
        holder.durationView = (TextView) view.findViewById(R.id.DurationText);
        holder.deleteView = (TextView) view.findViewById(R.id.deleteText);
        return holder;
    }

    //定义控件类
    private class SoundRecordingHolder extends ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView makeView;
        private TextView durationView;
        private TextView deleteView;
    }
}
