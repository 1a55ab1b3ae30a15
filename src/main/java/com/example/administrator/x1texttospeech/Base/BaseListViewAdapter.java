/*
 * Recycles list rows through a holder kept in the row's tag. getView inflates getLayoutView() only
 * when the ListView offers no old row, creates its holder with InstantiationView and stores it as
 * the tag. Otherwise it takes the holder back from the tag, and logic() then fills the row for the
 * position either way.
 */
package com.example.administrator.x1texttospeech.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base of the list adapters: inflates getLayoutView() once per row, keeps the row's ViewHolder
 * as its tag and lets logic() fill it.
 */
public abstract class BaseListViewAdapter extends BaseAdapter {

    protected Context context;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutView();

    public abstract int mCount();

    public abstract ViewHolder InstantiationView(View view);

    public abstract void logic(ViewHolder holder, View view, int position);

    @Override
    public int getCount() {
        return mCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a data item, so callers get an Integer equal to
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutView(), parent, false);
            holder = InstantiationView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and reused rows alike, so logic() must set every view state, or a reused
        // row keeps the previous row's values.
        logic(holder, convertView, position);
        return convertView;
    }

    public static class ViewHolder {
    }
}
