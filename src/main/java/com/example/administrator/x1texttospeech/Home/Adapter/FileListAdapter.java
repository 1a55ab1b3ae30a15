/*
 * Shows the user's finished works with name, creation time, duration and review status, plus a set
 * of action views per row. logic binds one WorksList. Most actions do one of three things: open an
 * editor chosen by work type, open ShareDialog2 and then shareWork, or hand the position to the
 * owning FileFragment through openWork, deleteWork or showWorkOptions. A badge view's visibility
 * follows the work's judge flag, which the more view flips before redrawing. Tapping the row opens
 * PlayActivity with the whole list and the tapped index.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.WorksList;
import com.example.administrator.x1texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x1texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.x1texttospeech.Home.dialog.ShareDialog2;
import com.example.administrator.x1texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.ShareContentBuilder;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class FileListAdapter extends BaseListViewAdapter {
    /**
     * Owner that carries out the recommend, delete and options actions for a position; its context
     * also becomes the base adapter's context.
     */
    private FileFragment fragment;
    private List<WorksList> works;

    public FileListAdapter(FileFragment fragment, List<WorksList> works) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.works = works;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_file2;
    }

    @Override
    public int mCount() {
        return works.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // Works flagged new get a "(最新)" suffix on the name, so a work named Song shows as
        // Song(最新).
        viewHolder.titleText.setText(works.get(position).getName() + (works.get(position).isNew()?"(最新)":""));
        viewHolder.nameText.setText(works.get(position).getGmtCreate());
        // The voice length string must parse as an int, or Integer.parseInt throws
        // NumberFormatException; TimeFormatter formats the parsed value.
        viewHolder.contentText.setText(new TimeFormatter().formatDuration(Integer.parseInt(works.get(position).getVoiceLength())));
        viewHolder.badgeView.setVisibility(works.get(position).isJudge()?View.VISIBLE:View.GONE);
        viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the judge flag on the bean itself and redraws, so the badge visibility set
                // above follows the new value. Because the state lives in the data rather than the
                // view, it survives row reuse.
                works.get(position).setJudge(!works.get(position).isJudge());
                notifyDataSetChanged();
            }
        });
        viewHolder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog2 dialog = new ShareDialog2(context, new ShareDialog2.ShareListener() {
                    @Override
                    public void share(SHARE_MEDIA share_media, String name) {
                        shareWork(share_media,works.get(position));
                    }
                });
                dialog.show();
            }
        });
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(works.get(position).getType()==1){
                    AudioSynthesisActivity.startWithId(context, works.get(position).getId());
                }else if(works.get(position).getType()==2){
                    MakingAudioActivity.startWithId(context, works.get(position).getId());
                }else if(works.get(position).getType()==3){
                    MultiplayerSpeechActivity.startWithId(context, works.get(position).getId());
                }
            }
        });
        // Audit status 0 hides the label; 1, 2 and 3 set the in-review, approved and rejected
        // texts.
        viewHolder.auditText.setVisibility(works.get(position).getAuditStatus()!=0?View.VISIBLE:View.GONE);
        if(works.get(position).getAuditStatus()==1){
            viewHolder.auditText.setText("审核中");
        }else if(works.get(position).getAuditStatus()==2){
            viewHolder.auditText.setText("推荐通过");
        }else if(works.get(position).getAuditStatus()==3){
            viewHolder.auditText.setText("推荐不通过");
        }
        viewHolder.auditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is built on every tap but shown only for status 3. It is the refusal
                // text plus "!", or a default rejected message when no refusal text is set.
                String message = works.get(position).getRefuseText()!=null?works.get(position).getRefuseText()+"!":"推荐申请没有通过!";
                if (works.get(position).getAuditStatus() ==3) {
                    new MessageDialog(context).setMessage(false,message).show();
                }
            }
        });
        // Status 0 and 3 both hand the position to fragment.openWork. Status 1 and 2 only show a
        // message that the request is in review or already approved, and other values do nothing.
        viewHolder.recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (works.get(position).getAuditStatus() == 0) {
                    fragment.openWork(position);
                } else if (works.get(position).getAuditStatus() == 1) {
                    new MessageDialog(context).setMessage(false, "审核中").show();
                } else if (works.get(position).getAuditStatus() == 2) {
                    new MessageDialog(context).setMessage(false, "推荐申请已通过").show();
                    //已经通过
                } else if (works.get(position).getAuditStatus() == 3) {
                    fragment.openWork(position);
                }
            }
        });

        // This tap calls fragment.deleteWork for this position.
        viewHolder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.deleteWork(position);
            }
        });
        viewHolder.exportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showWorkOptions(position);
            }
        });
        // PlayActivity receives the adapter's list itself and the index as a string, for example
        // "0" for the first row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayActivity.startActivity(context,works,position+"");
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        FileViewHolder viewHolder = new FileViewHolder();
        viewHolder.coverImage = (ImageView) view.findViewById(R.id.img);
        viewHolder.titleText = (TextView) view.findViewById(R.id.TitleText);
        viewHolder.nameText = (TextView) view.findViewById(R.id.NameText);
        viewHolder.contentText = (TextView) view.findViewById(R.id.ContentText);
        viewHolder.statsText = (TextView) view.findViewById(R.id.tjText);
        viewHolder.exportView = view.findViewById(R.id.exportView);
        viewHolder.moreView = view.findViewById(R.id.moreView);
        viewHolder.badgeView = view.findViewById(R.id.BView);
        viewHolder.shareView = view.findViewById(R.id.fxView);
        viewHolder.editView = view.findViewById(R.id.bjView);
        viewHolder.recommendView = view.findViewById(R.id.tjView);
        viewHolder.collectView = view.findViewById(R.id.scView);
        viewHolder.auditText = (TextView) view.findViewById(R.id.sbdoText);
        return viewHolder;
    }

    /**
     * Shares the result url with the work's name as title. The description names the type: 1 is
     * synthesized audio, 2 is recorded audio, and every other type falls back to multi-person
     * speech. Example: type 2 gives 作品类型:录制音频. The context must be an Activity for the cast.
     */
    private void shareWork(SHARE_MEDIA share, WorksList work){
        ShareContentBuilder builder = new ShareContentBuilder((Activity) context);
        builder.setUrl(work.getResultUrl());
        builder.setTitle(work.getName());
        builder.setIcon(R.mipmap.home_logo);
        String workType = "多人语音制作";
        if(work.getType()==1){
            workType = "合成音频";
        }else if(work.getType()==2){
            workType = "录制音频";
        }
        builder.setDescription("作品类型:"+ workType);
        builder.share(share);
    }
    private class FileViewHolder extends ViewHolder{
        ImageView coverImage;
        TextView titleText;
        TextView nameText;
        TextView contentText;
        TextView statsText;
        View exportView;
        View moreView;
        View badgeView;
        View shareView;
        View editView;
        View recommendView;
        View collectView;
        TextView auditText;
    }
}
