/*
 * Renders one order per row inside a consumption group. Each row shows the order number, item
 * name, a duration label chosen by the order's numeric type, the payment method, the paid amount
 * and the stored pay time. It reads the list handed in by ConsumptionAdapter, which clears and
 * refills that same list before calling notifyDataSetChanged, so this adapter never replaces its
 * list.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.OrderListBean;
import com.example.administrator.x1texttospeech.R;

import java.math.BigDecimal;
import java.util.List;

public class ConsumptionContentAdapter extends BaseListViewAdapter {

    private List<OrderListBean> orders;

    public ConsumptionContentAdapter(Context context, List<OrderListBean> orders) {
        super(context);
        this.orders = orders;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_consumption_content;
    }

    @Override
    public int mCount() {
        return orders.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, int position) {
        ConsumptionContentViewHolder viewHolder = (ConsumptionContentViewHolder) holder;
        viewHolder.orderText.setText("订单编号:" + orders.get(position).getOrderNo());
        viewHolder.nameText.setText(orders.get(position).getItemName());
        // The type maps to a label: 0 single use, 6 half a year, 12 one year, 24 two years and
        // 9999 permanent. Any other value is shown as months, e.g. 3 gives 3月. Type 1 has no
        // special case here and shows 1月.
        if (orders.get(position).getType() == 0) {
            viewHolder.durationText.setText("单次");
        } else if (orders.get(position).getType() == 24) {
            viewHolder.durationText.setText("两年");
        } else if (orders.get(position).getType() == 6) {
            viewHolder.durationText.setText("半年");
        } else if (orders.get(position).getType() == 12) {
            viewHolder.durationText.setText("一年");
        } else if (orders.get(position).getType() == 9999) {
            viewHolder.durationText.setText("永久");
        } else {
            viewHolder.durationText.setText(orders.get(position).getType() + "月");
        }
        // Only payType 1 shows WeChat; every other value, including unknown ones, shows Alipay.
        viewHolder.modeText.setText(orders.get(position).getPayType() == 1 ? "微信" : "支付宝");
        // payPrice is divided by 100 with exact BigDecimal division, e.g. 2990 shows ￥29.9 and
        // 3000 shows ￥30.
        viewHolder.moneyText.setText("￥" + orders.get(position).getPayPrice().divide(new BigDecimal("100")).toString());
        // The pay time is shown as stored, while the group header formats it through
        // TimeFormatter.
        viewHolder.timeText.setText(orders.get(position).getPayTime());
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        ConsumptionContentViewHolder viewHolder = new ConsumptionContentViewHolder();
        viewHolder.orderText = view.findViewById(R.id.orderText);
        viewHolder.nameText = view.findViewById(R.id.NameText);
        viewHolder.durationText = view.findViewById(R.id.DurationText);
        viewHolder.modeText = view.findViewById(R.id.ModeText);
        viewHolder.moneyText = view.findViewById(R.id.MoneyText);
        viewHolder.timeText = view.findViewById(R.id.TimeText);
        return viewHolder;
    }

    private class ConsumptionContentViewHolder extends ViewHolder {
        TextView orderText;
        TextView nameText;
        TextView durationText;
        TextView modeText;
        TextView moneyText;
        TextView timeText;
    }
}
