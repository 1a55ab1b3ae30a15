/*
 * Edits a list of speech segments as rows of home_item_multiplayer_speech hosted by
 * MultiplayerSpeechActivity; each segment has a text, a speaker id, a gender and a voice name.
 * Typing in a row writes straight back into the MultiplayerSpeechBean at that position through a
 * TextWatcher kept on the row's holder. The list therefore holds the current text without a save
 * step. Preview builds a one-item request through the activity, and voice selection passes the
 * position to the activity. Delete stops playback before removing the segment and refreshing.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.MultiplayerSpeechBean;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class MultiplayerSpeechAdapter extends BaseListViewAdapter {

    private List<RobotListBean> robots;
    /**
     * The caller's list of segments; row edits and deletes change it directly.
     */
    private List<MultiplayerSpeechBean> speeches;

    public MultiplayerSpeechAdapter(Context context, List<RobotListBean> robots, List<MultiplayerSpeechBean> beans) {
        super(context);
        this.robots = robots;
        speeches = beans;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_multiplayer_speech;
    }


    @Override
    public int mCount() {
        return speeches.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        final MultiplayerSpeechHolder speechHolder = (MultiplayerSpeechHolder) holder;

        //判断是否隐藏删除键
        speechHolder.deleteView.setVisibility(position == 0 || position == 1 ? View.GONE : View.VISIBLE);

        // The row's previous watcher goes before the text is set, or setting it would copy this
        // item's text into the item the row showed before. Null text empties the field.
        speechHolder.textField.removeTextChangedListener(speechHolder.textWatcher);
        speechHolder.textField.setText(speeches.get(position).getText());

        // The watcher captures position, so each binding makes a new one that points at the
        // segment this row now shows.
        speechHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole field text after every edit; appending "" turns the Editable
                // into a String.
                speeches.get(position).setText(speechHolder.textField.getText() + "");
            }
        };
        speechHolder.textField.addTextChangedListener(speechHolder.textWatcher);

        // set img
        speechHolder.genderImageView.setBackgroundResource(speeches.get(position).getGender() == 1 ? R.drawable.img_male : R.drawable.img_female);
        // A null name leaves the label's current text unchanged.
        if (speeches.get(position).getName() != null) {
            speechHolder.spView.setText(speeches.get(position).getName());
        }

        //预览点击事件
        speechHolder.auditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null counts as missing text; an empty string passes this check and is sent.
                if (speeches.get(position).getText() == null) {
                    new MessageDialog(context).setMessage(false, "请输入文字内容").show();
                } else {
                    // Preview sends a request with one item: ids holds the speaker id and texts
                    // holds its text at the same index.
                    List<Long> ids = new ArrayList<>();
                    List<String> texts = new ArrayList<>();
                    ids.add(speeches.get(position).getId());
                    texts.add(speeches.get(position).getText());
                    ((MultiplayerSpeechActivity) context).submit(((MultiplayerSpeechActivity) context).buildParams(ids, texts));
                }
            }
        });

        //删除点击事件
        speechHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultiplayerSpeechActivity) context).stopPlayback();
                speeches.remove(position);
                notifyDataSetChanged();
            }
        });

        //选音色点击事件
        speechHolder.spView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultiplayerSpeechActivity) context).selectVoice(position);
            }
        });
    }


    @Override
    public ViewHolder InstantiationView(View view) {
        MultiplayerSpeechHolder holder = new MultiplayerSpeechHolder();
        holder.textField = (EditText) view.findViewById(R.id.textEdit);
        holder.genderImageView = (ImageView) view.findViewById(R.id.GenderImg);
        holder.auditionView = (TextView) view.findViewById(R.id.AuditionText);
        holder.deleteView = (TextView) view.findViewById(R.id.deleteText);
        holder.spView = (TextView) view.findViewById(R.id.spText);
        return holder;
    }

    //定义控件类
    private class MultiplayerSpeechHolder extends ViewHolder {
        EditText textField;
        /**
         * Kept so the next binding of this row can remove the watcher it added.
         */
        TextWatcher textWatcher;
        ImageView genderImageView;
        TextView auditionView;
        TextView deleteView;
        TextView spView;
    }
}
