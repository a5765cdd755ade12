package com.prilalio.cartools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送接收: the push's extras (JSON) carry "msgtype" and, for an event photo or video
 * (msgtype = its lableType 4/5/6/8), "eventId"; for the binding messages (610 invitation, 611 bind
 * application, 612/613/615 results) "othervalue" (the invite or apply code).
 * An event pops up on the main screen through its KuangBroadcast while it is in front; a binding
 * message is kept in QuickShPref (msgtype / msgcontent / othervalue) for the main screen's dialog.
 * Either way "protrol_control" tells the open screens to look (dialog, unread count).
 * Tapping the notification opens the main screen (with EVENT_ID for an event).
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String action = intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            onPush(context, bundle.getString(JPushInterface.EXTRA_MESSAGE), bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onPush(context, bundle.getString(JPushInterface.EXTRA_ALERT), bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            JSONObject extras = parse(bundle.getString(JPushInterface.EXTRA_EXTRA));
            Intent main = new Intent(context, MainActivity3.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String eventId = extras.optString("eventId");
            if (!TextUtils.isEmpty(eventId)) {
                main.putExtra("EVENT_ID", eventId);
            }
            context.startActivity(main);
        }
    }

    private void onPush(Context context, String content, String extrasJson) {
        JSONObject extras = parse(extrasJson);
        int msgtype = extras.optInt("msgtype", -1);
        String eventId = extras.optString("eventId");
        if (!TextUtils.isEmpty(eventId)) {
            if (SPUtils.getBoolean("peference_mainactivity_iscurrent", false)) {
                Intent kuang = new Intent(MainActivity3.BROADCAST_ACTION_DISC);
                kuang.setPackage(context.getPackageName());
                kuang.putExtra("eventId", eventId);
                kuang.putExtra("message", content);
                kuang.putExtra("lableType", msgtype);
                context.sendBroadcast(kuang);
            }
        } else if (msgtype != -1) {
            QuickShPref.putValueObject("msgtype"/* 消息类型 */, msgtype);
            QuickShPref.putValueObject("msgcontent"/* 内容 */, content == null ? "" : content);
            QuickShPref.putValueObject("othervalue", extras.optString("othervalue"));
        }
        EventBus.getDefault().post(new MessageEvent("protrol_control"));
    }

    private static JSONObject parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}
