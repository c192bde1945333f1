/*
 * Stand-in for the H5 pay SDK's cn.zhifu.h5.manager.WebViewManager (a billing service). It opens no
 * web view: it reports an order number made from the order, and every order it is asked about is
 * unpaid.
 */
package cn.zhifu.h5.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.zhifu.h5.common.CallBack;
import cn.zhifu.h5.model.CheckParam;
import cn.zhifu.h5.model.SignParam;

public class WebViewManager {

    private static final String TAG = "WebViewManager";
    /** Code given to doFail for an order that exists but is not paid. */
    public static final int CODE_UNPAID = 1;
    /** Code given to doFail for a query without an order number. */
    public static final int CODE_NO_ORDER = 2;

    private static WebViewManager instance;

    private WebViewManager() {
    }

    public static synchronized WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }

    /** Places the order and reports its number, "WX" + cpOrderId + price, through doFinished. */
    public void showPriroTorWxWebView(Activity activity, SignParam param, CallBack.PayWxURLListenter listener) {
        Log.i(TAG, "showPriroTorWxWebView " + param);
        String outTradeNo = "WX" + param.getCpOrderId() + param.getPrice();
        listener.doFinished(outTradeNo);
    }

    /** Answers doFail: the order is unpaid, or there is no order number to query. */
    public void queryOrder(CheckParam param, CallBack.PayResultListener listener) {
        Log.i(TAG, "queryOrder " + param);
        if (param == null || TextUtils.isEmpty(param.getOutTrade())) {
            listener.doFail(CODE_NO_ORDER, "订单号为空");
        } else {
            listener.doFail(CODE_UNPAID, "订单未支付");
        }
    }
}
