/*
 * Watches SMS content changes and, on each change, reads the newest inbox message. If its body
 * carries the verification footer phrase, the first run of six digits is sent to the given Handler
 * as a Message with what 1 and the code as obj. The same Handler dispatches onChange and receives
 * the result.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSContentObserver extends ContentObserver {
    /**
     * Finds the first six consecutive digits; in "code 1234567" it yields "123456".
     */
    private Pattern pattern = Pattern.compile("(\\d{6})");
    private Context mContext;
    private Handler mHandler;
    private String code;

    public SMSContentObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {

        // Changes on the raw table are ignored; only notifications for other SMS URIs trigger the
        // inbox read.
        if (uri.toString().contains("content://sms/raw")) {
            return;
        }
        Uri inboxUri = Uri.parse("content://sms/inbox");
        if (inboxUri != null) {
            // Sorted by date descending, so moveToFirst lands on the newest message.
            Cursor c = mContext.getContentResolver().query(inboxUri, null, null,
                    null, "date desc");
            try {
                if (c != null && c.moveToFirst()) {

                    String address = c.getString(c.getColumnIndex("address"));
                    String body = c.getString(c.getColumnIndex("body"));
                    // 只处理带有验证码短信尾注的短信，取其中的6位数字作为验证码
                    if (!TextUtils.isEmpty(body)&&body.indexOf("如非本人操作，请忽略本短信")>0) {
                        Matcher matcher = pattern.matcher(body);
                        if (matcher.find()) {
                            code = matcher.group(0);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = code;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }

    }
}
