/*
 * Centred dialog that asks for a name, pre-fills it from the listener's getName() and returns a
 * non-empty entry through setName before closing. An empty field shows a message dialog and keeps
 * this one open. Cancel closes without calling setName, so the caller hears nothing.
 */
package com.example.administrator.x1texttospeech.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

public class RenameDialog extends Dialog {
    private Context context;
    private NameListener listener;
    private EditText nameEdit;

    public RenameDialog(@NonNull Context context, NameListener listener) {
        super(context, R.style.HomeDialog);
        this.context= context;
        this.listener= listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_preservation);

        nameEdit = (EditText) findViewById(R.id.NameEdit);

        // getName() is called twice here; when it returns null the field keeps whatever the layout
        // gives it.
        if(listener.getName() != null) nameEdit.setText(listener.getName());

        this.findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tmp = "";

                // Appending to the empty tmp turns the Editable into a String for the equality
                // test. Only a truly empty field is rejected; a name of one space passes.
                if("".equals(tmp+nameEdit.getText())){
                    new MessageDialog(context).setMessage(false,"请输入标题").show();
                } else {
                    // The text is handed over exactly as typed, with no trimming.
                    listener.setName(tmp+nameEdit.getText());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Centred and full width; clearing the decor padding keeps the width from being inset.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    public interface NameListener{
        void setName(String name);
        String getName();
    }

}
