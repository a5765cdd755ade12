/*
 * Hosts one Weibo share from start to finish. The launching intent must carry a nonzero "type"
 * extra or the activity closes at once. On a fresh start it passes the title, des, image and url
 * extras to ShareUtils. The SDK's reply arrives through onNewIntent, or through the original
 * intent after recreation, and goes through the IWeiboShareAPI from CartoolsApplication to
 * onResponse. onResponse turns the result code into a share MessageEvent on EventBus and then
 * finishes.
 */
package com.prilalio.cartools.wbapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.util.ShareUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

import org.greenrobot.eventbus.EventBus;

public class WBShareActivity extends Activity implements IWeiboHandler.Response {

    public static final int SHARE_TYPE_EVENT_URL = 1;

    /**
     * Assigned in onCreate only after the type check passes; onNewIntent uses it to route SDK
     * replies back to this activity.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra reads as 0, so such an intent closes the activity before any
        // share starts.
        int shareType = getIntent().getIntExtra("type", 0);
        if (shareType == 0) {
            finish();
            return;
        }
        mWeiboShareAPI = CartoolsApplication.getWeiboShareAPI();
        // After recreation, the launching intent is passed to handleWeiboResponse instead of
        // running the share call again.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        } else {
            ShareUtils.getInstance().shareUrlToWeiBo(this, getIntent().getStringExtra("title"), getIntent().getStringExtra("des"), (Bitmap)getIntent().getParcelableExtra("image"), getIntent().getStringExtra("url"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The SDK's reply comes back as a new intent to this running activity; passing this as the
        // handler leads to onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp == null) {
            return;
        }
        // 0: success, 1: cancelled, 2: failed
        switch (baseResp.errCode) {
            // Success posts payload 0, while cancel and failure both post payload 1, so
            // subscribers cannot tell those two apart.
            case 0:
                EventBus.getDefault().post(new MessageEvent("event_message_share_event", Integer.valueOf(0)));

                break;
            case 1:
            case 2:
                EventBus.getDefault().post(new MessageEvent("event_message_share_event", Integer.valueOf(1)));
                break;
        }
        // Runs for every non-null response, including codes other than 0 to 2, which post no
        // event.
        finish();
    }
}
