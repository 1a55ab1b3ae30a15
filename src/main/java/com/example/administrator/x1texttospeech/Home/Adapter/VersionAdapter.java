/*
 * Shows CheckBean version entries in rows of home_item_to_update. A non-null url marks an entry as
 * the latest version, and a null url marks it as the current one. Only entries with a url get a
 * visible update button, and tapping it opens that url with an ACTION_VIEW intent.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Bean.CheckBean;
import com.example.administrator.x1texttospeech.R;

import java.util.List;

public class VersionAdapter extends BaseListViewAdapter {

    private List<CheckBean> versions;
    private Context context;

    public VersionAdapter(Context context, List<CheckBean> versions) {
        super(context);
        this.context = context;
        this.versions = versions;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_to_update;
    }


    @Override
    public int mCount() {
        return versions.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        VersionHolder mHolder = (VersionHolder) holder;
        //设置信息
        mHolder.versionView.setText(versions.get(position).getAppVersion());
        //判断是否隐藏更新
        mHolder.updateView.setVisibility(versions.get(position).getUrl() != null ? View.VISIBLE : View.GONE);
        //判断当前、最新
        mHolder.titleView.setText(versions.get(position).getUrl() != null ? "最新版本" : "当前版本");
        // 更新点击事件
        mHolder.updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the list entry again at click time, so the url is checked
                // once more there.
                if (versions.get(position).getUrl() != null) {
                    //打开指定URL
                    openUrl(versions.get(position).getUrl());
                }
            }
        });
    }


    @Override
    public ViewHolder InstantiationView(View view) {
        VersionHolder holder = new VersionHolder();
        holder.versionView = (TextView) view.findViewById(R.id.bbhText);
        holder.updateView = (TextView) view.findViewById(R.id.gxText);
        holder.titleView = (TextView) view.findViewById(R.id.titleText);
        return holder;
    }

    //打开指定ＵＲＬ
    private void openUrl(String url) {
        // Uri.parse accepts any string and does not throw. The app that handles ACTION_VIEW for
        // the URI opens it, and startActivity throws ActivityNotFoundException if no app does.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    //定义控件类
    private class VersionHolder extends ViewHolder {
        TextView versionView;
        TextView updateView;
        TextView titleView;
    }
}
