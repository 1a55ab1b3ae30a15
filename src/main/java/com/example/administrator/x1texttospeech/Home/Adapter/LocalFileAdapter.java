/*
 * Shows a list of File objects as rows of home_item_local_file, each with the file's name split at
 * its first dot into a base name and a suffix, plus its last-modified time. Each row offers rename
 * through TitleInputDialog, deletion from disk and from the list, and opening the file in another
 * app through an ACTION_VIEW intent typed as video. Delete edits the caller's list directly, while
 * a successful rename asks LocalFileActivity to reload the files instead.
 */
package com.example.administrator.x1texttospeech.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x1texttospeech.Home.Activity.LocalFileActivity;
import com.example.administrator.x1texttospeech.Home.dialog.TitleInputDialog;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import java.io.File;
import java.util.Date;
import java.util.List;

//本地文件数据配置类
public class LocalFileAdapter extends BaseListViewAdapter {

    /**
     * The caller's list, not a copy; the delete handler removes entries from it.
     */
    private List<File> files;


    public LocalFileAdapter(Context context, List<File> files) {
        super(context);
        this.files = files;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_local_file;
    }


    @Override
    public int mCount() {
        return files.size();
    }

    @Override
    public void logic(ViewHolder holder, View view, final int position) {
        LocalFileHolder mHolder = (LocalFileHolder) holder;

        final String name = files.get(position).getName();

        // The name is split at its first dot, so "song.v2.mp3" shows "song" with the suffix
        // ".v2.mp3".
        mHolder.nameView.setText(name.substring(0, name.indexOf(".")));
        mHolder.suffixView.setText(name.substring(name.indexOf("."), name.length()));
        // lastModified is in milliseconds since the epoch, and going through Date hands formatDate
        // the same value.
        mHolder.timeView.setText(new TimeFormatter().formatDate(new Date(files.get(position).lastModified()).getTime()));

        //重命名点击事件
        mHolder.renameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TitleInputDialog(context, new TitleInputDialog.TitleListener() {
                    @Override
                    public void setName(String name_string) {
                        //get new name
                        File newName = new File(files.get(position).getPath().substring(0, files.get(position).getPath().indexOf(name)) + name_string + name.substring(name.indexOf("."), name.length()));
                        //if rename success
                        if (files.get(position).renameTo(newName)) {
                            ((LocalFileActivity) context).refreshFiles();
                            new MessageDialog(context).setMessage(false, "修改成功").show();
                        } else {
                            new MessageDialog(context).setMessage(false, "修改失败").show();
                        }
                    }

                    @Override
                    public String getName() {
                        // Fills the dialog with the current base name, the part before the first
                        // dot.
                        return name.substring(0, name.indexOf("."));
                    }
                }).show();
            }
        });

        //删除点击事件
        mHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测该文件是否存在
                if (files.get(position).exists()) {
                    //删除该文件
                    files.get(position).delete();
                    //在列表中删除该项目
                    files.remove(position);
                    //更新列表
                    notifyDataSetChanged();
                }
            }
        });

        //条目点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri data;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", files.get(position));
                    // NEW_TASK lets startActivity succeed even when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(files.get(position));
                }

                intent.setDataAndType(data, "video/*");
                context.startActivity(intent);
            }
        });
    }


    @Override
    public ViewHolder InstantiationView(View view) {
        LocalFileHolder mHolder = new LocalFileHolder();
        mHolder.nameView = (TextView) view.findViewById(R.id.nameText);
        mHolder.renameView = (TextView) view.findViewById(R.id.fzljText);
        mHolder.suffixView = (TextView) view.findViewById(R.id.gsText);
        mHolder.timeView = (TextView) view.findViewById(R.id.timeText);
        mHolder.deleteView = (TextView) view.findViewById(R.id.deleteText);
        return mHolder;
    }



    //定义控件类
    class LocalFileHolder extends ViewHolder {
        TextView nameView;
        TextView suffixView;
        TextView renameView;
        TextView timeView;
        TextView deleteView;
    }
}
