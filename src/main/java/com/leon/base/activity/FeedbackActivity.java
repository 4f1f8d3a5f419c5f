/*
 * Lets the user type feedback and send it by mail. The send button trims the text, refuses empty
 * input with a toast, and otherwise hands a fixed subject and the text as body to a mail app. The
 * screen closes only after a mail app accepted the intent; if none exists, a toast says so and the
 * typed text stays.
 */
package com.leon.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.leon.base.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.widget.MyToast;

/**
 * A text box whose text is handed to the mail app, addressed to the feedback address.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        EditText content_et = findViewById(R.id.content_et);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.send_tv).setOnClickListener(v -> {
            String content = content_et.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                MyToast.show(this, "请输入反馈内容");
                return;
            }
            // ACTION_SENDTO with a mailto URI narrows the possible targets to mail clients.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            try {
                startActivity(intent);
                finish();
            } catch (ActivityNotFoundException e) {
                MyToast.show(this, "未找到邮件应用");
            }
        });
    }
}
