/*
 * Collects a feedback text plus uploaded images and submits them. Picking images needs storage
 * permission, so the pick request goes through FeedbackPermissions, and the permission result is
 * forwarded back to it. chooseImages opens the photo picker, and onActivityResult uploads the
 * chosen files through FeedbackPresenter. The strings returned by the upload replace imagePaths;
 * submit joins them into one comma-separated value sent with the text, and success clears both.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Home.Adapter.FeedbackImageAdapter;
import com.example.administrator.x1texttospeech.Home.presenter.FeedbackPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//意见反馈
@RuntimePermissions
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.listview)
    ListView listview;

    private FeedbackPresenter presenter;

    /**
     * Holds the strings parsed from the upload reply, not the local picks. It is the list given to
     * the adapter, so it is changed only in place, followed by notifyDataSetChanged.
     */
    private List<String> imagePaths;
    private FeedbackImageAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("意见反馈");
        LButton.setImageResource(R.mipmap.home_backw);

        presenter = new FeedbackPresenter(this, mCompositeSubscriptions);

        imagePaths = new ArrayList<>();
        adapter = new FeedbackImageAdapter(this, imagePaths);
        listview.setAdapter(adapter);
    }

    @OnClick(R.id.ChoiceView)
    public void ChoiceViewClick() {
        // 6 is passed on as the image limit; the call goes through FeedbackPermissions because
        // chooseImages needs the storage permissions declared below.
        FeedbackPermissions.pickImageWithPermission(this, 6);
    }

    @OnClick(R.id.SubmissionText)
    public void SubmissionTextClick() {
        // Text is checked before images, so an empty form reports the missing text first; text of
        // only spaces passes.
        if ("".equals("" + contentEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入您的反馈记录").show();
        } else if (imagePaths.size() <= 0) {
            new MessageDialog(this).setMessage(false, "请选择上传图片").show();
        } else {
            submit();
        }
    }

    @OnClick(R.id.FeedbackRecordText)
    public void FeedbackRecordTextClick() {
        startActivity(new Intent(this, FeedbackRecordActivity.class));
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void chooseImages(int maxImage) {
        CameraSdkParameterInfo parameter = new CameraSdkParameterInfo();
        parameter.setShow_camera(false);
        parameter.setFilter_image(true);
        parameter.setMax_image(maxImage);
        Intent intent = new Intent();
        // The picker activity is started by class name, with the parameter object under
        // extra_camerasdk_parameter; onActivityResult reads the result back from the same key.
        intent.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", parameter);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    private void submit() {
        // Joins entries with commas. For [a, b, c], the loop builds a, then a,b, then a,b,c; an
        // empty list would leave null.
        String imgs = null;
        for (String path : imagePaths) {
            if (imgs != null) {
                path = imgs + "," + path;
            }
            imgs = path;
        }
        Map<String, String> data = new HashMap<>();
        data.put("content", "" + contentEdit.getText());
        data.put("imgs", imgs);
        presenter.submitFeedback(data, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The form is reset only inside the presenter's success callback.
                contentEdit.setText("");
                imagePaths.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code with a non-null intent is handled; resultCode is not
        // checked.
        if (requestCode == 200 && data != null) {
            CameraSdkParameterInfo parameter = (CameraSdkParameterInfo)
                    (data.getExtras().getSerializable("extra_camerasdk_parameter"));
            // The picked files are uploaded right away, before submit; the reply is parsed as a
            // JSON array of strings.
            presenter.uploadFiles(parameter.getImage_list(), new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    // Clearing first means a new pick replaces the earlier upload rather than
                    // adding to it.
                    imagePaths.clear();
                    imagePaths.addAll(JSON.parseArray("" + data, String.class));
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to FeedbackPermissions, where the pick request was routed.
        FeedbackPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
