/*
 * Receives the intent that the WeChat SDK sends back to the app and hands it to the SDK, which
 * calls back onReq or onResp on this activity. Only payment responses get real handling. On
 * success it shows a loading dialog, fetches premium info from the server, posts the result on
 * EventBus as a StatusCode event, then closes. Cancel and other results close at once, and any
 * non-payment response closes without action.
 */
package com.example.countdown.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.example.countdown.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.briverex.ticker.api.Api;
import com.briverex.ticker.api.UserApi;
import com.briverex.ticker.api.result.Premium;
import com.briverex.ticker.api.result.ResultError;
import com.briverex.ticker.api.result.User;
import com.briverex.ticker.service.core.session.SessionManager;
import com.briverex.ticker.service.core.status.StatusCode;
import com.briverex.ticker.ui.dialog.LoadingDialog;
import com.briverex.ticker.util.AnalyticsReporter;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WX ENTRY";

    private final String wxStateKey    = "_wxapi_sendauth_resp_state";

    private final String wxTokenKey    = "_wxapi_sendauth_resp_token";

    /**
     * Extra key for the command type that onCreate reads into commandType.
     */
    private final String wxCommandTypeKey    = "_wxapi_command_type";
    private final String wxTransactionKey    = "_wxapi_baseresp_transaction";

    /**
     * Stays -1 until onCreate runs, and stays -1 when the extra is absent.
     */
    private int commandType = -1;

    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.d("WX onCreate");
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        commandType = bundle.getInt(wxCommandTypeKey, -1);

        LogUtils.d("WX Command Type:%d", commandType);

        // getApi creates and registers the shared SDK object on first use; handleIntent then
        // dispatches to onReq or onResp here.
        WxApi.getApi(this).handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; the SDK handler is invoked from onCreate.
        setIntent(intent);
    }

    // 接口回调
    @Override
    public void onReq(BaseReq req) {
        LogUtils.d("WX onReq");
    }

    // 接口回调
    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "WX onResp");
        Log.d(TAG, "onResp,errCode=");

        // Only pay responses are acted on; any other response type just closes the activity.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                // 支付

                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // Read before the async request so analytics gets the user as it was at
                        // payment time.
                        User user = SessionManager.Companion.getUser();

                        // Both callbacks below dismiss this dialog before finish, so it never
                        // outlives the activity's normal close.
                        loadingDialog.show(getSupportFragmentManager(), "LOADING");
                        UserApi.getInstance().getPremiumInfo(WXPayEntryActivity.this, new Api.ResultCallback<Premium>() {
                            @Override
                            public void onSuccess(Premium data) {
                                // Subscribers on the default EventBus receive the fresh premium
                                // data.
                                EventBus.getDefault().post(new StatusCode(StatusCode.Companion.getEventType(), data));

                                loadingDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onFailure(ResultError error) {
                                loadingDialog.dismiss();
                                Toast.makeText(WXPayEntryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });

                        // Runs right after the request is queued, without waiting for the premium
                        // info result.
                        Toast.makeText(this, R.string.thanks_for_your_support, Toast.LENGTH_SHORT).show();
                        AnalyticsReporter.INSTANCE.reportPaid(this, user);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Toast.makeText(this, R.string.cancel_pay, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    // Failed payments close without a message.
                    default:
                        finish();
                        break;
                }

                break;

            default:
                finish();
                break;
        }

    }

}
