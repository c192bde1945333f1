/*
 * Stand-in for the payment apps the SDK hands orders to (UnionPay, WeChat, Alipay): a billing
 * service that answers every order as unpaid, in the form each app's caller reads.
 * UnionPay and WeChat: started with startActivityForResult and the extra "channel" ("unionpay" or
 * "wechat"); the activity sets its result and finishes at once. Alipay: the static alipay().
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PayApp extends Activity {

    public static final String EXTRA_CHANNEL = "channel";
    public static final String CHANNEL_UNIONPAY = "unionpay";
    public static final String CHANNEL_WECHAT = "wechat";

    private static final String TAG = "PayApp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channel = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_CHANNEL);
        Log.i(TAG, "pay request, channel=" + channel);
        Intent result = new Intent();
        if (CHANNEL_UNIONPAY.equals(channel)) {
            result.putExtra("pay_result", "fail");
            setResult(RESULT_OK, result);
        } else if (CHANNEL_WECHAT.equals(channel)) {
            result.putExtra("respCode", "01");
            result.putExtra("respMsg", "订单未支付");
            setResult(RESULT_OK, result);
        } else {
            // Unknown channel: no result data.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Alipay's answer for the order: always unpaid (status 4000). */
    public static String alipay(Activity activity, String orderInfo) {
        Log.i(TAG, "alipay order: " + orderInfo);
        return "resultStatus={4000};memo={订单未支付};result={}";
    }
}
