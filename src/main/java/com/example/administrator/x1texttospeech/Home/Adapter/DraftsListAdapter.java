/*
 * Shows the user's saved drafts as list rows, each with its name, creation time and formatted
 * duration, plus rename and delete buttons. InstantiationView collects a row's widgets into a
 * DraftsViewHolder. logic casts that holder back and fills it from the WorksList at the given
 * position, attaching click handlers that capture that position. Rename and delete are not done
 * here: both go to the hosting DraftsActivity, so the context given to the constructor must be
 * that activity. Tapping the row reopens the draft in the editor that matches its type.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.WorksList;
import com.example.administrator.x1texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x1texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x1texttospeech.Home.dialog.ConfirmDialog;
import com.example.administrator.x1texttospeech.Home.dialog.TitleInputDialog;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import java.util.List;

public class DraftsListAdapter extends BaseListViewAdapter {
    /**
     * Held by reference, not copied, and read by index on every bind and every click, so a handler
     * sees whatever the list holds when it is tapped.
     */
    private List<WorksList> works;

    public DraftsListAdapter(Context context,List<WorksList> works) {
        super(context);
        this.works = works;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_drafts;
    }

    @Override
    public int mCount() {
        return works.size();
    }

    /**
     * Each handler captures the final position of this bind. setOnClickListener replaces the
     * earlier listener, so a reused row never keeps handlers for its old position.
     */
    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        DraftsViewHolder viewHolder = (DraftsViewHolder) holder;
        viewHolder.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads the current name through getName and returns the entered one
                // through setName, which passes it with the row position to
                // DraftsActivity.renameDraft.
                TitleInputDialog dialog = new TitleInputDialog(context, new TitleInputDialog.TitleListener() {
                    @Override
                    public void setName(String name) {
                        ((DraftsActivity)context).renameDraft(position,name);
                    }
                    @Override
                    public String getName() {
                        return works.get(position).getName();
                    }
                });
                dialog.show();
            }
        });
        viewHolder.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here; deleteDraft runs only from the dialog's onConfirm
                // callback.
                ConfirmDialog dialog = new ConfirmDialog(context, "确认删除?", new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        ((DraftsActivity)context).deleteDraft(position);
                    }
                });
                dialog.show();
            }
        });
        viewHolder.nameText.setText(works.get(position).getName());
        viewHolder.timeText.setText(works.get(position).getGmtCreate());
        // The voice length is stored as a string and must hold a plain integer, because
        // Integer.parseInt throws NumberFormatException otherwise.
        viewHolder.durationText.setText(new TimeFormatter().formatDuration(Integer.parseInt(works.get(position).getVoiceLength())));
        // Type selects the editor: 1 opens AudioSynthesisActivity, 2 MakingAudioActivity and 3
        // MultiplayerSpeechActivity, each with the draft id. Any other type makes the tap do
        // nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //合成音频草稿
                if(works.get(position).getType()==1){
                    AudioSynthesisActivity.startWithId(context,works.get(position).getId());
                }else if(works.get(position).getType()==2){//录制音频草稿
                    MakingAudioActivity.startWithId(context,works.get(position).getId());
                }else if(works.get(position).getType()==3){//多人语音草稿
                    MultiplayerSpeechActivity.startWithId(context,works.get(position).getId());
                }
            }
        });

    }

    /**
     * Looks up the row's widgets by id once and keeps them in a holder, so logic can reuse them
     * without searching the view again.
     */
    @Override
    public ViewHolder InstantiationView(View view) {
        DraftsViewHolder viewHolder = new DraftsViewHolder();
        viewHolder.firstButton = (TextView) view.findViewById(R.id.Button1Text);
        viewHolder.secondButton = (TextView) view.findViewById(R.id.Button2Text);

        viewHolder.nameText = (TextView) view.findViewById(R.id.NameText);
        viewHolder.timeText = (TextView) view.findViewById(R.id.TimeName);
        viewHolder.durationText = (TextView) view.findViewById(R.id.DurationText);

        viewHolder.itemView = view.findViewById(R.id.itemView);
        return viewHolder;
    }
    private class DraftsViewHolder extends BaseListViewAdapter.ViewHolder{
        TextView firstButton;
        TextView secondButton;
        TextView nameText;
        TextView timeText;
        TextView durationText;
        View itemView;
    }
}
