/*
 * Shows the user's submitted feedback entries with a status label, creation time, text and up to
 * six image thumbnails split over two rows. logic fills a FeedbackRecordViewHolder for one
 * position. For resolved entries it shows an extra view whose tap passes the feedback id to the
 * OnFeedbackClickListener given at construction. The thumbnails come from one comma-separated
 * string on the bean.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.feedbackListBean;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;
import com.example.administrator.x1texttospeech.utils.transform.SquareCropTransform;

import java.util.Arrays;
import java.util.List;

public class FeedbackRecordAdapter extends BaseListViewAdapter {
    private Context context;
    private List<feedbackListBean> feedbacks;
    /**
     * Receives the feedback id when the view shown for resolved entries is tapped. It is invoked
     * without a null check, so it must be non-null.
     */
    private OnFeedbackClickListener listener;
    public interface OnFeedbackClickListener{
        void onFeedbackClick(String feedbackId);
    }

    public FeedbackRecordAdapter(Context context,List<feedbackListBean> feedbacks,OnFeedbackClickListener listener) {
        super(context);
        this.context = context;
        this.feedbacks = feedbacks;
        this.listener = listener;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback_record;
    }

    @Override
    public int mCount() {
        return feedbacks.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        FeedbackRecordViewHolder viewHolder = (FeedbackRecordViewHolder) holder;
        // Every row starts with both image rows and all six slots hidden, because rows are reused
        // and a previous entry's thumbnails would otherwise stay visible.
        viewHolder.imageRow1.setVisibility(View.GONE);
        viewHolder.imageRow2.setVisibility(View.GONE);
        for(ImageView i:viewHolder.imageViews){
            i.setVisibility(View.GONE);
        }
        // Status 0 is shown as pending and hides the follow-up view. Any other value is shown as
        // resolved, with the second color and the follow-up view.
        if(feedbacks.get(position).getStatus()==0){
            viewHolder.stateText.setText("待处理");
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor1));
            viewHolder.appealView.setVisibility(View.GONE);
        }else{
            viewHolder.stateText.setText("已解决");
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor2));
            viewHolder.appealView.setVisibility(View.VISIBLE);
        }
        viewHolder.timeText.setText(feedbacks.get(position).getGmtCreate());
        viewHolder.contentText.setText(feedbacks.get(position).getContent());
        // The image string is split on commas into locations. The first row appears for at least
        // one piece, and the second once there are more than three. Example: "a,b,c,d" gives four
        // pieces, so both rows show and slots 0 to 3 load.
        List<String> imgs = Arrays.asList(feedbacks.get(position).getImgs().split(","));
        if(imgs.size()>0){
            viewHolder.imageRow1.setVisibility(View.VISIBLE);
        }
        if(imgs.size()>3){
            viewHolder.imageRow2.setVisibility(View.VISIBLE);
        }
        for (int i=0;i<imgs.size();i++) {
            // only six image slots exist; images past the sixth are not shown
            if(i>=6) break;
            viewHolder.imageViews[i].setVisibility(View.VISIBLE);
            // Each thumbnail is first cropped square and then scaled to its slot's ImageView.
            Picasso.with(context)
                    .load(imgs.get(i))
                    .transform(new SquareCropTransform())
                    .transform(new ScaleToViewTransform(viewHolder.imageViews[i]))
                    .into(viewHolder.imageViews[i]);
        }
        viewHolder.appealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFeedbackClick(feedbacks.get(position).getId());
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        FeedbackRecordViewHolder viewHolder = new FeedbackRecordViewHolder();
        viewHolder.stateText = (TextView) view.findViewById(R.id.StateText);
        viewHolder.timeText = (TextView) view.findViewById(R.id.TimeText);
        viewHolder.contentText = (TextView) view.findViewById(R.id.contentText);
        viewHolder.appealView = view.findViewById(R.id.jjfaView);
        viewHolder.imageRow1 = view.findViewById(R.id.imgView1);
        viewHolder.imageRow2 = view.findViewById(R.id.imgView2);
        viewHolder.imageViews[0] = (ImageView) view.findViewById(R.id.img1);
        viewHolder.imageViews[1] = (ImageView) view.findViewById(R.id.img2);
        viewHolder.imageViews[2] = (ImageView) view.findViewById(R.id.img3);
        viewHolder.imageViews[3] = (ImageView) view.findViewById(R.id.img4);
        viewHolder.imageViews[4] = (ImageView) view.findViewById(R.id.img5);
        viewHolder.imageViews[5] = (ImageView) view.findViewById(R.id.img6);
        return viewHolder;
    }
    private class FeedbackRecordViewHolder extends ViewHolder{
        TextView stateText;
        TextView timeText;
        TextView contentText;
        View appealView;
        View imageRow1;
        View imageRow2;
        /**
         * Fixed at six to match the img1 to img6 ids filled in InstantiationView; the bind loop
         * stops at index 6 to stay inside it.
         */
        ImageView[] imageViews = new ImageView[6];
    }
}
