/*
 * Renders membership plans in a list through BaseListViewAdapter's hooks. getLayoutView gives the
 * row layout, mCount the row count, InstantiationView finds the two text views into a holder, and
 * logic fills that holder for a position. Each row shows the price divided by 100, with a period
 * suffix chosen by the plan's type string. Tapping the KTonText view hands that type string to the
 * listener.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.BuyingMembersBean;
import com.example.administrator.x1texttospeech.R;

import java.math.BigDecimal;
import java.util.List;

public class BuyingMembersAdapter extends BaseListViewAdapter {

    private List<BuyingMembersBean> members;
    private Context context;
    private OnBuyingSelectListener listener;

    public BuyingMembersAdapter(Context context, List<BuyingMembersBean> members, OnBuyingSelectListener listener) {
        super(context);
        this.members = members;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_buying_members;
    }

    @Override
    public int mCount() {
        return members.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, int position) {
        BuyingMembersViewHolder viewHolder = (BuyingMembersViewHolder) holder;
        // The type string picks the suffix: "1" per month, "6" half a year, "12" one year, "24"
        // two years, "9999" permanent and "0" per use. Exact BigDecimal division by 100 keeps only
        // the digits it needs, so a price of 1990 shows ￥19.9/月 and 2000 shows ￥20/月.
        if ("1".equals(members.get(position).getType())) {
            viewHolder.priceText.setText("￥" + members.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/月");
        } else if ("6".equals(members.get(position).getType())) {
            viewHolder.priceText.setText("￥" + members.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/半年");
        } else if ("12".equals(members.get(position).getType())) {
            viewHolder.priceText.setText("￥" + members.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/一年");
        } else if ("24".equals(members.get(position).getType())) {
            viewHolder.priceText.setText("￥" + members.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/两年");
        } else if ("9999".equals(members.get(position).getType())) {
            viewHolder.priceText.setText("￥" + members.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/永久");
        } else if ("0".equals(members.get(position).getType())) {
            viewHolder.priceText.setText("￥" + members.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/次");
        } else {
            // Any other type is shown as that many months, e.g. type "3" with price 5000 gives
            // ￥50/3月.
            viewHolder.priceText.setText("￥" + members.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/" + members.get(position).getType() + "月");
        }

        viewHolder.ktonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the plan's type string, not a price or an id; position is
                // the one this row view was last bound with.
                listener.onSelect(members.get(position).getType());
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        BuyingMembersViewHolder viewHolder = new BuyingMembersViewHolder();
        viewHolder.ktonText = view.findViewById(R.id.KTonText);
        viewHolder.priceText = view.findViewById(R.id.PriceText);
        return viewHolder;
    }

    /**
     * Filled once per row view by InstantiationView and reused on later binds.
     */
    private class BuyingMembersViewHolder extends ViewHolder {
        TextView ktonText;
        TextView priceText;
    }

    public interface OnBuyingSelectListener {
        void onSelect(String count);
    }
}
