/*
 * Receives WeChat SDK callbacks for share results. The activity creates an API handle with the app
 * id and passes its launching intent to handleIntent, and later does the same with any new intent;
 * the SDK then calls back onReq or onResp on this activity. onResp records the outcome in the
 * static StaticField.shareStatus, where other code can read it, and closes the activity whatever
 * the code was.
 */
package com.pellevel.qizhijijin.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pellevel.qizhijijin.field.StaticField;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    private IWXAPI wxApi;
    private Context activity;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        // The false argument turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, StaticField.WeiXin.APP_ID,
                false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req)
    {
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent from now on.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp)
    {
        switch (resp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                StaticField.shareStatus = StaticField.ShareStatus.SHARE_SUCCESS;
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                StaticField.shareStatus = StaticField.ShareStatus.SHARE_FAIL;
                finish();
                break;
            // Denied authorization is stored as a failure, the same as a user cancel.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                StaticField.shareStatus = StaticField.ShareStatus.SHARE_FAIL;
                finish();
                break;
            // Any other code, such as a failed send or an unsupported request, is stored as no
            // share rather than a failure.
            default:
                StaticField.shareStatus = StaticField.ShareStatus.NO_SHARE;
                finish();
                break;
        }
    }
}
