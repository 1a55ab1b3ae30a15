/*
 * Lists common-problem titles and opens CommonProblemDetailsActivity with the tapped problem's id.
 * It fills BaseListViewAdapter's hooks: one TextView per row is found once in InstantiationView
 * and filled in logic.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.CommonProblemBean;
import com.example.administrator.x1texttospeech.Home.Activity.CommonProblemDetailsActivity;
import com.example.administrator.x1texttospeech.R;

import java.util.List;

public class CommonProblemAdapter extends BaseListViewAdapter {

    private Context context;
    private List<CommonProblemBean> problems;

    public CommonProblemAdapter(Context context, List<CommonProblemBean> problems) {
        super(context);
        this.context = context;
        this.problems = problems;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_common_problem;
    }

    @Override
    public int mCount() {
        return problems.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {

        CommonProblemViewHolder viewHolder = (CommonProblemViewHolder) holder;
        // Numbering starts at zero, so the first row reads Q0： followed by its title and the third
        // reads Q2：.
        viewHolder.titleText.setText("Q" + position + "：" + problems.get(position).getTitle());

        // The listener is set on the whole row and replaced on every bind, so a reused row opens
        // the problem at its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonProblemDetailsActivity.start(context, problems.get(position).getId());
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        CommonProblemViewHolder viewHolder = new CommonProblemViewHolder();
        viewHolder.titleText = view.findViewById(R.id.text);
        return viewHolder;
    }

    private class CommonProblemViewHolder extends ViewHolder {
        TextView titleText;
    }
}
