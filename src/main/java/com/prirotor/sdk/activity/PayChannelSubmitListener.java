/*
 * Handles the pay button. After a rapid-repeat guard and a network check, it sends the order
 * fields held on PayPage down the route chosen by page.payChannel. Routes 0, 2 and 3 first set the
 * static PayPage.payMode, which tells PayPage.onActivityResult which extras format the returned
 * intent carries.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.zhifu.h5.utils.CommonTool;

import com.prirotor.sdk.YhSDKActivity;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.SdkLogger;
import com.prirotor.sdk.ui.ViewFactory;
import com.prirotor.sdk.dialog.ToastHelper;

class PayChannelSubmitListener implements View.OnClickListener {
    final PayPage page;
    final Activity activity;

    PayChannelSubmitListener(PayPage page, Activity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SdkLogger.getInstance().logInfo("choosePay =" + page.payChannel);
        // The checks run in this order, so a rapid repeat is reported even when the network is
        // also down.
        if (ViewFactory.getInstance().isRapidRepeat()) {
            ToastHelper.getInstance().show(activity, "您的手速过快，请稍后再试!");
        } else if (!CommonTool.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().show(activity, "网络不稳定，请检查您的网络");
        } else if (page.payChannel == 0) {
            // Mode 2 makes onActivityResult read the respCode and respMsg extras; the current
            // activity finishes once the transparent activity has been started.
            PayPage.payMode = 2;
            Log.i("NSdk", "官方微信支付");
            try {
                if (CommonTool.isWxAppInstalled(activity)) {
                    Intent intent = new Intent(activity, YhTransParentActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    ToastHelper.getInstance().show(activity, "未检测到微信客户端，请先安装微信！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (page.payChannel == 1) {
            // This route leaves payMode as it is, and a failure shows the exception message in a
            // toast.
            try {
                Dispatcher.getInstance().payByAlipay(activity, page.cpOrderId, page.uid, page.price, page.goodsName);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.getInstance().show(activity, "支付失败！" + e.getMessage());
            }
        } else if (page.payChannel == 2) {
            // Mode 1 makes onActivityResult parse the pay_result extras through handlePayResult.
            PayPage.payMode = 1;
            try {
                Dispatcher.getInstance().payByUnionPay(activity, page.cpOrderId, page.uid, page.price, page.goodsName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (page.payChannel == 3) {
            // Uses the same respCode handling as route 0, but the payment is started through the
            // dispatcher from this activity instead of through a separate activity.
            PayPage.payMode = 2;
            try {
                if (CommonTool.isWxAppInstalled(activity)) {
                    Dispatcher.getInstance().payByWechat(activity, page.cpOrderId, page.uid, page.price, page.goodsName);
                } else {
                    ToastHelper.getInstance().show(activity, "未检测到微信客户端，请先安装微信！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (page.payChannel == 4) {
            // Reopens YhSDKActivity with the card-pay layout and every order field as extras, then
            // closes this activity.
            Intent intent = new Intent(activity, YhSDKActivity.class);
            intent.putExtra("layoutId", ActivityType.CARDPAY_ACTIVITY.toString());
            intent.putExtra("cpOrderId", page.cpOrderId);
            intent.putExtra("uid", page.uid);
            intent.putExtra("price", page.price);
            intent.putExtra("gameName", page.gameName);
            intent.putExtra("goodsName", page.goodsName);
            activity.startActivity(intent);
            activity.finish();
        } else if (page.payChannel == -1) {
            ToastHelper.getInstance().show(activity, "正在维护，请选择其他支付方式！");
        }
    }
}
