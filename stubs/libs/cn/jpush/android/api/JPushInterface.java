// Stand-in for the JPush SDK 3.x (cn.jiguang.sdk:jpush + jcore; native, not served here). The push
// service is a plain stand-in on this device: it gives the device a registration id, keeps the alias
// and tags the app sets (in a SharedPreferences file, as the service keeps them for the device) and
// answers the alias/tag callbacks with success; and a run can deliver a push with deliverMessage /
// deliverNotification, which send the app's JPush receiver the broadcasts the SDK sends (same actions,
// category = the app's package, same extras). A notification is also posted to the status bar; tapping
// it sends ACTION_NOTIFICATION_OPENED.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String PREFS = "jpush.standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_NEXT_NOTIFICATION_ID = "next_notification_id";
    private static final String NOTIFICATION_TAG = "jpush";
    private static final String CHANNEL_ID = "jpush_default";

    private JPushInterface() {
    }

    // ---------------------------------------------------------------- registration

    /** Registers the device once (a new id is kept for good) and broadcasts the id on first registration. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, null) != null) {
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_REGISTRATION_ID, id);
        sendToReceiver(context, ACTION_REGISTRATION_ID, extras);
    }

    /** Empty until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    // ---------------------------------------------------------------- alias and tags

    /**
     * A null alias or null tags leave that part unchanged; "" and an empty set clear it. The callback
     * hears the service's answer (0) on the main thread after the call returns.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            editor.putString(KEY_ALIAS, alias);
        }
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new HashSet<>(tags));
        }
        editor.commit();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** Sets the alias; the service's answer would go to a JPushMessageReceiver, which the app has none of. */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).commit();
    }

    /** Replaces the tags; the answer would go to a JPushMessageReceiver, which the app has none of. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).commit();
    }

    /** Stand-in: the alias the service holds for this device ("" if none). */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, "");
    }

    /** Stand-in: the tags the service holds for this device. */
    public static Set<String> getTags(Context context) {
        return Collections.unmodifiableSet(new HashSet<>(
                prefs(context).getStringSet(KEY_TAGS, Collections.<String>emptySet())));
    }

    // ---------------------------------------------------------------- notifications

    /** Removes every notification the push service put in the status bar. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (NOTIFICATION_TAG.equals(shown.getTag())) {
                manager.cancel(NOTIFICATION_TAG, shown.getId());
            }
        }
    }

    /** Only feeds the SDK's usage statistics, which are not kept here. */
    public static void onResume(Context context) {
    }

    /** Only feeds the SDK's usage statistics, which are not kept here. */
    public static void onPause(Context context) {
    }

    // ---------------------------------------------------------------- delivering pushes (for a run)

    /**
     * Stand-in: the service delivers a custom message. The app's receiver gets
     * ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE, EXTRA_TITLE, EXTRA_EXTRA (the JSON extras, may be
     * null), EXTRA_CONTENT_TYPE and EXTRA_MSG_ID. Returns the message id.
     */
    public static String deliverMessage(Context context, String title, String message, String extrasJson) {
        String msgId = newMessageId();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TITLE, title);
        extras.putString(EXTRA_MESSAGE, message);
        extras.putString(EXTRA_CONTENT_TYPE, "");
        extras.putString(EXTRA_EXTRA, extrasJson);
        extras.putString(EXTRA_MSG_ID, msgId);
        sendToReceiver(context, ACTION_MESSAGE_RECEIVED, extras);
        return msgId;
    }

    /**
     * Stand-in: the service delivers a notification. It is posted to the status bar (tag "jpush") and
     * the app's receiver gets ACTION_NOTIFICATION_RECEIVED with EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT,
     * EXTRA_EXTRA, EXTRA_NOTIFICATION_ID and EXTRA_MSG_ID. The notification's tap sends
     * ACTION_NOTIFICATION_OPENED with the same extras. Returns the notification id.
     */
    public static int deliverNotification(Context context, String title, String alert, String extrasJson) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = prefs(app);
        int notificationId = prefs.getInt(KEY_NEXT_NOTIFICATION_ID, 1);
        prefs.edit().putInt(KEY_NEXT_NOTIFICATION_ID, notificationId + 1).commit();

        Bundle extras = new Bundle();
        extras.putString(EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(EXTRA_ALERT, alert);
        extras.putString(EXTRA_EXTRA, extrasJson);
        extras.putInt(EXTRA_NOTIFICATION_ID, notificationId);
        extras.putString(EXTRA_MSG_ID, newMessageId());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush",
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(app, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(app);
            }
            int icon = app.getApplicationInfo().icon;
            PendingIntent open = PendingIntent.getBroadcast(app, notificationId,
                    receiverIntent(app, ACTION_NOTIFICATION_OPENED, extras),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(alert)
                    .setAutoCancel(true)
                    .setContentIntent(open);
            manager.notify(NOTIFICATION_TAG, notificationId, builder.build());
        }
        sendToReceiver(app, ACTION_NOTIFICATION_RECEIVED, extras);
        return notificationId;
    }

    // ---------------------------------------------------------------- internals

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String newMessageId() {
        return String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000000L));
    }

    private static Intent receiverIntent(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        return intent;
    }

    private static void sendToReceiver(Context context, String action, Bundle extras) {
        context.sendBroadcast(receiverIntent(context, action, extras));
    }
}
