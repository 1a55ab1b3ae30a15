/*
 * Collects a title, a short description and one uploaded image, then returns them to the calling
 * activity. start opens the screen for result with request code 10 and an "id" extra. Tapping
 * bjImg goes through YourMotherBlastPermissions before the photo picker opens. The picked file is
 * uploaded through FeedbackPresenter, and the first returned path becomes imagePath and is shown
 * in bjImg. okTextClick returns bt, jj, img and the original id with result code 10, but only once
 * all three inputs are present.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Home.presenter.FeedbackPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;

import permissions.dispatcher.RuntimePermissions;

import java.util.List;

@RuntimePermissions
public class YourMotherBlastActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.exampleNameText)
    EditText exampleNameText;
    @BindView(R.id.jjText)
    EditText jjText;
    @BindView(R.id.bjImg)
    ImageView bjImg;
    /**
     * Created in onCreate and used only to upload the picked image in onActivityResult.
     */
    private FeedbackPresenter presenter;
    /**
     * Stays null until an upload returns at least one path; okTextClick refuses to finish while it
     * is null.
     */
    private String imagePath=null;

    public static void start(Context context, String id) {
        // context must be an Activity, because the cast before startActivityForResult throws
        // otherwise. Request code 10 pairs with the result code okTextClick sets.
        Intent intent = new Intent(context, YourMotherBlastActivity.class);
        // Concatenating turns a null id into the string "null".
        intent.putExtra("id", id + "");
        ((Activity) context).startActivityForResult(intent, 10);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_nmzl;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("推荐设置");
        LButton.setImageResource(R.mipmap.home_backw);
        presenter=new FeedbackPresenter(this,mCompositeSubscriptions);
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    @OnClick(R.id.bjImg)
    public void bjImgCilck() {
        // Limits the picker to one image, and goes through the permission helper so the picker
        // opens only with storage access.
        YourMotherBlastPermissions.pickImageWithPermission(this,1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper ignores request codes other than its own, so other results pass through
        // harmlessly.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YourMotherBlastPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @OnClick(R.id.okText)
    public void okTextClick() {
        // getText()+"" converts the field to a String. Only an exactly empty field is rejected, so
        // spaces pass. The checks run in order and show only the first missing item.
        if ("".equals(exampleNameText.getText()+"")){
            new MessageDialog(this).setMessage(false, "请输入作品标题").show();
        }else if("".equals(jjText.getText()+"")){
            new MessageDialog(this).setMessage(false, "请输入简介").show();
        }else if(imagePath==null){
            new MessageDialog(this).setMessage(false, "请选择图片").show();
        }else{
            Intent intent = new Intent();
            intent.putExtra("bt", exampleNameText.getText() + "");
            intent.putExtra("jj", jjText.getText() + "");
            intent.putExtra("img",imagePath);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            // The id is echoed back so the caller can tell which item the title, description and
            // image belong to.
            setResult(10, intent);
            finish();
        }
    }

    @permissions.dispatcher.NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickImage(int mMaxImageNum) {
        com.muzhi.camerasdk.model.CameraSdkParameterInfo parameter = new com.muzhi.camerasdk.model.CameraSdkParameterInfo();
        //如果要拍照,则show_camera为true
        parameter.setShow_camera(false);
        // Enables the picker's filter step; max_image caps how many images can be chosen.
        parameter.setFilter_image(true);
        parameter.setMax_image(mMaxImageNum);

        Intent intent = new Intent();
        // The activity is named as a string, so it must be declared in the manifest or
        // startActivityForResult throws.
        intent.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", parameter);
        intent.putExtras(bundle);
        // 200 marks the picker's result for onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is handled here as long as data came back. The extras must hold the
        // picker's parameter object, whose image list is uploaded.
        if (requestCode == 200 && data != null) {
            Bundle bundle = data.getExtras();
            com.muzhi.camerasdk.model.CameraSdkParameterInfo info = (com.muzhi.camerasdk.model.CameraSdkParameterInfo) bundle.getSerializable("extra_camerasdk_parameter");
            presenter.uploadFiles(info.getImage_list(), new BasePresenter.Callback() {
                @Override
                public void getData(Object result) {
                    // The result is stringified and parsed as a JSON array of strings:
                    // ["a.jpg","b.jpg"] sets imagePath to "a.jpg". An empty array leaves the
                    // earlier imagePath and picture unchanged.
                    List<String> list = com.alibaba.fastjson.JSON.parseArray(result+"", String.class);
                    if (list.size() > 0) {
                        imagePath=list.get(0);
                        Picasso.with(YourMotherBlastActivity.this).load(imagePath).transform(new ScaleToViewTransform(bjImg)).into(bjImg);
                    }
                }
            });
        }
    }
}
