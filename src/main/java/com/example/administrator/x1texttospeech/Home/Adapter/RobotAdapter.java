/*
 * Lists robot types as tappable labels in a RecyclerView and keeps one highlighted through the
 * jydge flag on each RobotTypeListBean. A tap first reports the type's id to the listener and then
 * calls setSelected. setSelected clears every flag, sets the tapped one and redraws the list.
 * Callers can pass a negative position to setSelected to clear the highlight.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x1texttospeech.R;

import java.util.List;

public class RobotAdapter extends RecyclerView.Adapter<RobotAdapter.RobotViewHolder> {

    private Context context;
    private List<RobotTypeListBean> types;
    private OnRobotSelectListener listener;

    public RobotAdapter(Context context, List<RobotTypeListBean> types, OnRobotSelectListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RobotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_robot, parent, false);
        return new RobotViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RobotViewHolder holder, int position) {
        holder.nameText.setText(types.get(position).getName() != null ? types.get(position).getName() : "");
        // A color resource id is passed as the background. Both branches set it, so a reused row
        // drops an old highlight.
        holder.nameText.setBackgroundResource(types.get(position).isJydge() ? R.color.AboutUsTextColor2 : R.color.Activity_BackColor);

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags change, so a listener that reads the beans
                // still sees the previous selection.
                listener.onRobotSelect(types.get(position).getId());
                setSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public class RobotViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public RobotViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
        }
    }


    public interface OnRobotSelectListener {
        void onRobotSelect(Long robot);
    }


    /**
     * A negative position such as -1 clears every flag without selecting one; a position past the
     * end throws IndexOutOfBoundsException. notifyDataSetChanged redraws all rows, which is what
     * removes the old highlight.
     */
    public void setSelected(int position) {
        for (RobotTypeListBean bean : types) {
            bean.setJydge(false);
        }
        if (position >= 0)
            types.get(position).setJydge(true);
        notifyDataSetChanged();
    }
}
