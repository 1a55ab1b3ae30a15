/*
 * Lists the .mp3 and .wav files in the folder whose path comes in the "path" intent extra, which
 * start() sets. onCreate shows that path, hands the shared files list to the adapter and calls
 * refreshFiles. refreshFiles refills the list in place from getLocalFiles and tells the adapter to
 * redraw. getLocalFiles shows a dialog when nothing matches or the folder cannot be listed.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Home.Adapter.LocalFileAdapter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.ljText)
    TextView ljText;
    @BindView(R.id.listview)
    ListView listview;

    private LocalFileAdapter adapter;

    /**
     * The adapter keeps this same list object, so refreshFiles must change its contents rather
     * than assign a new list, or the ListView would keep showing the old entries.
     */
    private List<File> files = new ArrayList<>();

    public static void start(Context context,String path){
        Intent intent = new Intent(context,LocalFileActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_local_file;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("本地文件");
        LButton.setImageResource(R.mipmap.home_backw);
        // Requires the "path" extra; getLocalFiles builds a File from it, and File rejects a null
        // path with a NullPointerException.
        ljText.setText(getIntent().getStringExtra("path"));

        adapter = new LocalFileAdapter(this,files);
        listview.setAdapter(adapter);

        refreshFiles();
    }



    @OnClick(R.id.left_button)
    public void htImgClick() {
        finish();
    }

    @OnClick(R.id.fzljText)
    public void fzljTextClick() {
        new MessageDialog(this).setMessage(false, "已经是最外层了").show();
    }

    /**
     * 获取目标文件夹下的 mp3 和 wav 文件
     **/
    public List<File> getLocalFiles() {
        // listFiles returns null when the path is not a directory or cannot be read; that case
        // reaches the else branch and shows the same "no files" dialog as an empty match.
        File[] fs = new File(getIntent().getStringExtra("path")).listFiles();
        List<File> files = new ArrayList<>();

        if (fs != null) {

            for (File file : fs) {
                // Matches the extension anywhere in the name and is case-sensitive, so
                // "song.wav.bak" is kept while "A.MP3" is skipped.
                if (file.getName().indexOf(".mp3") != -1 || file.getName().indexOf(".wav") != -1) {
                    files.add(file);
                }
            }

            if (files.size() <= 0) {
                new MessageDialog(this).setMessage(false, "还没有文件").show();
            }
        }else{
            new MessageDialog(this).setMessage(false, "还没有文件").show();
        }
        return files;
    }

    /**
     * Clearing, then adding, then notifying keeps the adapter's list and the ListView in step; the
     * dialog from getLocalFiles may appear during this call.
     */
    public void refreshFiles(){
        files.clear();
        files.addAll(getLocalFiles());
        adapter.notifyDataSetChanged();
    }
}
