/*
 * Shows music categories as selectable labels in a RecyclerView. The selected category is marked
 * by the judge flag on its MusicCategoryListBean. Tapping a label moves the flag to that category,
 * redraws all rows and then reports the category's id to the listener. The list is kept by
 * reference, so the flags are written into the caller's beans.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.x1texttospeech.R;

import java.util.List;

public class ChooseMusicRAdapter extends RecyclerView.Adapter<ChooseMusicRAdapter.ChooseMusicRAdapterViewHolder> {

    private List<MusicCategoryListBean> categories;
    private Context context;
    private ItemClickListener listener;

    public ChooseMusicRAdapter(Context context, List<MusicCategoryListBean> categories, ItemClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChooseMusicRAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_choose_music_r, parent, false);
        return new ChooseMusicRAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseMusicRAdapterViewHolder holder, int position) {
        // Both branches set background and colour because holders are reused; without the else
        // branch a reused row would keep the selected look.
        if (categories.get(position).isJudge()) {
            holder.nameText.setBackgroundResource(R.drawable.xml_bg_light_blue_img6);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor4));
        } else {
            holder.nameText.setBackground(null);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor1));
        }
        holder.nameText.setText(categories.get(position).getName());

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags change before the listener is called, so the listener sees the new
                // selection.
                setSelected(position);
                listener.onItemClick(categories.get(position).getId());
            }
        });
    }

    /**
     * Clears every flag, marks position and redraws all rows. Position must be a valid index,
     * because List.get throws otherwise. Selection follows the index, so two categories with the
     * same name stay distinct.
     */
    private void setSelected(int position) {
        for (int i = 0; i < categories.size(); ++i) {
            categories.get(i).setJudge(false);
        }
        categories.get(position).setJudge(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class ChooseMusicRAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public ChooseMusicRAdapterViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
        }
    }

    /**
     * mid is the id string of the tapped category's bean.
     */
    public interface ItemClickListener {
        void onItemClick(String mid);
    }
}
