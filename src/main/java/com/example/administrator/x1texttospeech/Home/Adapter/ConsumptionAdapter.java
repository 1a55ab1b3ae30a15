/*
 * Shows consumption records in sections. Each row is one group of OrderListBean, headed by a date
 * formatted from the first order's pay time. The group's orders are listed by a nested
 * ConsumptionContentAdapter inside the row's own ListView. The nested list and adapter are created
 * once per row view in InstantiationView and refilled in logic, so a reused row shows its new
 * group without a new adapter.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.OrderListBean;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionAdapter extends BaseListViewAdapter {

    private List<List<OrderListBean>> groups;

    public ConsumptionAdapter(Context context, List<List<OrderListBean>> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_consumption_time;
    }

    @Override
    public int mCount() {
        return groups.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, int position) {
        ConsumptionViewHolder viewHolder = (ConsumptionViewHolder) holder;
        try {
            // Only the first order's pay time is formatted; an empty group gets an empty header
            // instead of an index error.
            viewHolder.timeText.setText(groups.get(position).size()>0?new TimeFormatter().formatDate(groups.get(position).get(0).getPayTime()):"");
        } catch (Exception e) {
            // a pay time that cannot be formatted gives an empty header
            viewHolder.timeText.setText("");
        }
        // The group is copied into the holder's own list rather than swapping lists, because the
        // nested adapter keeps the list it was given in InstantiationView. notifyDataSetChanged
        // then redraws it.
        viewHolder.orders.clear();
        viewHolder.orders.addAll(groups.get(position));
        viewHolder.contentAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        ConsumptionViewHolder viewHolder = new ConsumptionViewHolder();
        viewHolder.timeText = view.findViewById(R.id.timeText);
        viewHolder.listView = view.findViewById(R.id.listview);
        viewHolder.orders = new ArrayList<>();
        viewHolder.contentAdapter = new ConsumptionContentAdapter(context, viewHolder.orders);
        viewHolder.listView.setAdapter(viewHolder.contentAdapter);
        return viewHolder;
    }

    private class ConsumptionViewHolder extends ViewHolder {

        TextView timeText;
        ListView listView;
        /**
         * The list the nested adapter reads; it is cleared and refilled on each bind.
         */
        List<OrderListBean> orders;
        ConsumptionContentAdapter contentAdapter;
    }
}
