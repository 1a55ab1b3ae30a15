/*
 * Shows a RecyclerView list of RobotListBean rows, each with an image, a name and a selection
 * marker, and keeps one row selected. Each row is bound from the shared items list. A tap calls
 * setSelected, which clears the judge flag on every bean, sets it on the tapped one and redraws
 * the whole list, then passes the tapped bean's id to the listener. The selection lives in the
 * beans, not in the adapter, so callers can preselect or clear it through setSelected, and the
 * list passed in is changed in place.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;

import java.util.List;

public class AudioSynthesisAdapter extends RecyclerView.Adapter<AudioSynthesisAdapter.AudioSynthesisViewHolder> {

    private Context context;
    /**
     * Held by reference, so the judge flags written by setSelected end up in the caller's beans.
     */
    private List<RobotListBean> items;
    private OnSynthesisSelectListener listener;

    public AudioSynthesisAdapter(Context context, List<RobotListBean> items, OnSynthesisSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AudioSynthesisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_audio_synthesis_r, parent, false);
        return new AudioSynthesisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioSynthesisViewHolder holder, int position) {
        // With a null or empty image path no load is started, and a recycled row's image or
        // pending load is cleared.
        if (items.get(position).getImg() != null && !"".equals(items.get(position).getImg())) {
            // into(imageView) ties the Picasso request to the view, so binding a reused holder to
            // another row replaces its earlier request.
            Picasso.with(context).load(items.get(position).getImg()).transform(new ScaleToViewTransform(holder.imageView)).into(holder.imageView);
        } else {
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        holder.nameText.setText(items.get(position).getName() != null ? items.get(position).getName() : "");
        // The marker must be set on every bind because holders are reused; it follows the bean's
        // judge flag.
        holder.choiceView.setVisibility(items.get(position).isJudge() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are updated before the listener runs, so a listener that reads the
                // beans already sees the new choice.
                setSelected(position);
                listener.onSelect(items.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AudioSynthesisViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameText;
        private View choiceView;
        /**
         * Keeps the row root that the click listener in onBindViewHolder is attached to.
         */
        private View itemView;

        public AudioSynthesisViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.nameText);
            choiceView = itemView.findViewById(R.id.ChoiceView);
            this.itemView = itemView;
        }
    }

    /**
     * Clears the flag on every bean, then marks position. A negative position such as -1 leaves
     * nothing selected, and a position at or past items.size() makes List.get throw
     * IndexOutOfBoundsException. notifyDataSetChanged rebinds all visible rows, which is what
     * hides the old marker.
     */
    public void setSelected(int position) {
        for (RobotListBean bean : items) {
            bean.setJudge(false);
        }
        if (position >= 0)
            items.get(position).setJudge(true);
        notifyDataSetChanged();
    }

    /**
     * Receives the id of the tapped row's bean after the selection flags have been updated.
     */
    public interface OnSynthesisSelectListener {
        void onSelect(Long robot);
    }
}
