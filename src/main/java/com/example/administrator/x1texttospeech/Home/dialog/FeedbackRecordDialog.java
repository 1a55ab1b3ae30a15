package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x1texttospeech.Bean.ReplyBean;
import com.example.administrator.x1texttospeech.R;

/**
 * Shows the reply to one feedback: its text and when it was given.
 */
public class FeedbackRecordDialog extends Dialog {
    private ReplyBean replyBean;

    public FeedbackRecordDialog(@NonNull Context context, ReplyBean replyBean) {
        super(context, R.style.HomeDialog);
        this.replyBean = replyBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_feedback_record);

        ((TextView) findViewById(R.id.contentText)).setText(replyBean.getContent());
        ((TextView) findViewById(R.id.timeText)).setText(replyBean.getGmtCreate());

        this.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

}
