/*
 * Shows either a QR code or a plain link, chosen by whether the title extra equals 生成二维码; in both
 * cases the url extra supplies the content. In QR mode the code is drawn with the app logo, and
 * the button saves a snapshot of the image as a JPEG under external storage and then asks the
 * media scanner to index it. In link mode the button copies the link text to the clipboard.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.QrCodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class GetQrActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.qeImg)
    ImageView qeImg;
    @BindView(R.id.ljText)
    TextView ljText;
    @BindView(R.id.okText)
    TextView okText;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_getqr;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.drawable.home_shape3);
        // QR mode hides the link text and builds a 100 by 100 code with the logo. Any other title,
        // including a missing one, falls to link mode, which hides the image and relabels the
        // button.
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            ljText.setVisibility(View.GONE);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.home_logo);
            Bitmap qrCode = QrCodeUtils.createQrCode(getIntent().getStringExtra("url"), 100, 100, logo);
            qeImg.setImageBitmap(qrCode);
        } else {
            ljText.setText(getIntent().getStringExtra("url"));
            qeImg.setVisibility(View.GONE);
            okText.setText("复制链接");
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }


    @OnClick(R.id.okText)
    public void okTextClick() {
        // Uses the same title test as onCreate, so the button's action always matches what is
        // displayed.
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            // The drawing cache is copied with createBitmap before caching is turned off, because
            // turning it off discards the cached bitmap.
            qeImg.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(qeImg.getDrawingCache());
            qeImg.setDrawingCacheEnabled(false);
            // The file name is the current time in milliseconds, so saves made in different
            // milliseconds do not overwrite each other.
            saveBitmap(bitmap, (new Date().getTime()) + "");
        } else {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(ljText.getText() + "");
            new MessageDialog(this).setMessage(false, "复制成功").show();
        }

    }

    public void saveBitmap(Bitmap bitmap, String bitName) {

        // mkdir creates only this one folder under the external storage root. Its result is not
        // checked, so a failure surfaces as an exception from the stream below.
        File file = new File(Environment.getExternalStorageDirectory(), "yingtan"); //文件夹，用于存放截屏幕的图片
        if (!file.exists())
            file.mkdir();
        String mFileName = bitName + ".jpg";
        File fileImage = new File(file, mFileName);
        try (FileOutputStream out = new FileOutputStream(fileImage)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The success dialog appears only after compress, flush and close return without an
            // exception.
            new MessageDialog(this).setMessage(false, "保存成功").show();
            // From KitKat on, the saved file is scanned directly and the returned uri is
            // broadcast; older versions broadcast a mount event for the folder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{fileImage.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        GetQrActivity.this.sendBroadcast(mediaScanIntent);
                    }
                });
            } else {
                String parentPath = fileImage.getParent();
                File parentDir = new File(parentPath);
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
