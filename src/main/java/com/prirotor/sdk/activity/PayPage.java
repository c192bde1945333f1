/*
 * Builds the landscape payment screen from SdkConfig.payInfo, picks a default pay channel from
 * SdkConfig.payChannels, and shows the payment outcome in a dialog. buildView copies the order
 * fields and wires the back and pay buttons. createPayLayout inflates the layout and wires the
 * channel icons, whose listeners change payChannel and the selection marks. When a payment returns
 * an intent, onActivityResult uses the static payMode set by PayChannelSubmitListener to choose
 * between two result parsers. Each parser sets a result code and hands its message to
 * PayRespDialogListener.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.ui.ResourceLookup;

import org.json.JSONException;
import org.json.JSONObject;

final class PayPage extends BasePage {
    String goodsName;
    String cpOrderId;
    /**
     * Amount in hundredths of the currency unit; buildView divides it by 100 for display.
     */
    int price;
    /**
     * Route index read by PayChannelSubmitListener, which acts on 0 to 4 and on -1.
     */
    int payChannel;
    String uid;
    String gameName;
    Activity activity;
    private ImageView alipayImage;
    private ImageView wechatImage;
    private ImageView rechargeImage;
    ImageView alipaySelected;
    ImageView wechatSelected;
    ImageView rechargeSelected;
    private ImageView backButton;
    private TextView accountView;
    private TextView productNameView;
    private TextView payNumView;
    private Button payButton;
    /**
     * Outcome codes written by handlePayResult and handleRespResult respectively.
     */
    int payResult;
    int payRespResult;
    private String logTag = "h5pay";
    // Selects the result handler in onActivityResult: 1 = "pay_result" extras, 2 = "respCode" extras.
    static int payMode = 0;

    /**
     * Parses the pay_result extra. A success that carries result_data counts only if that JSON
     * holds string fields sign and data, otherwise it is a failure; a success without result_data
     * counts as success. For example {"sign":"x","data":"y"} gives 500, while {"data":"y"} makes
     * getString throw and gives 501. A null intent shows no dialog.
     */
    protected void handlePayResult(Activity activity, int requestCode, int resultCode, Intent data) {
        String resultData;
        if (data != null) {
            String msg = "";
            String payStatus = data.getExtras().getString("pay_result");
            // The default 501 also covers a status that matches none of the three words, which
            // then shows an empty message.
            this.payResult = 501;
            if (payStatus.equalsIgnoreCase("success")) {
                if (data.hasExtra("result_data")) {
                    resultData = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(resultData);
                        resultJson.getString("sign");
                        resultJson.getString("data");
                        this.payResult = 500;
                        msg = "支付成功！";
                    } catch (JSONException e) {
                        msg = "支付失败！";
                    }
                } else {
                    this.payResult = 500;
                    msg = "支付成功！";
                }
            } else if (payStatus.equalsIgnoreCase("fail")) {
                this.payResult = 501;
                msg = "支付失败！";
            } else if (payStatus.equalsIgnoreCase("cancel")) {
                this.payResult = 502;
                msg = "用户取消了支付";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            // Not cancelable, so the dialog closes only through its button and
            // PayRespDialogListener.
            builder.setCancelable(false);
            builder.setNegativeButton("确定", new PayRespDialogListener(this, msg, activity));
            builder.create().show();
        }
    }

    /**
     * True when the configured channel list contains the given letter code; a null list counts as
     * no channels.
     */
    boolean isChannelAvailable(String type) {
        Log.i(this.logTag, "type =" + type);
        return (SdkConfig.payChannels != null) && (SdkConfig.payChannels.contains(type));
    }

    @Override
    public LinearLayout buildView(Activity activity) {
        this.activity = activity;

        // Order fields are copied from the shared SdkConfig.payInfo when the view is built, so
        // reassigning them there later does not change this page.
        Log.i(this.logTag, "cpOrderId==" + SdkConfig.payInfo.cpOrderId);
        this.cpOrderId = SdkConfig.payInfo.cpOrderId;
        this.uid = SdkConfig.payInfo.uid;
        this.gameName = SdkConfig.payInfo.gameName;
        this.goodsName = SdkConfig.payInfo.goodsName;
        this.price = SdkConfig.payInfo.price;

        // createPayLayout also picks the default payChannel and wires the channel icons.
        LinearLayout pageLayout = createPayLayout(activity);

        this.backButton = pageLayout
                .findViewById(ResourceLookup.getInstance().getViewId(activity, "img_back"));
        this.accountView = pageLayout
                .findViewById(ResourceLookup.getInstance().getViewId(activity, "tv_account"));
        this.productNameView = pageLayout
                .findViewById(ResourceLookup.getInstance().getViewId(activity, "tv_productName"));
        this.payNumView = pageLayout
                .findViewById(ResourceLookup.getInstance().getViewId(activity, "tv_payNum"));
        this.payButton = pageLayout
                .findViewById(ResourceLookup.getInstance().getViewId(activity, "btn_pay"));

        this.accountView.setText(this.uid);
        this.productNameView.setText(this.goodsName);
        // A price of 1250 displays as ￥12.5 and 1200 as ￥12.0, because the division yields a
        // double.
        this.payNumView.setText("￥" + this.price / 100.0D);

        this.backButton.setOnClickListener(new PayBackClickListener(this, activity));
        this.payButton.setOnClickListener(new PayChannelSubmitListener(this, activity));

        return pageLayout;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A null intent closes the activity. Otherwise payMode picks the parser and is then reset
        // to 0, so a later result that arrives with mode 0 is ignored.
        if (data == null) {
            activity.finish();
        } else if (payMode == 1) {
            handlePayResult(activity, requestCode, resultCode, data);
            payMode = 0;
        } else if (payMode == 2) {
            handleRespResult(activity, requestCode, resultCode, data);
            payMode = 0;
        }
    }

    @Override
    public void onCancelPay(Activity activity) {
        // Cancelling from this page navigates back through the layout builder rather than
        // finishing the activity.
        this.layoutBuilder.back(activity);
    }

    public LinearLayout createPayLayout(Activity context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        LinearLayout payLayout = (LinearLayout) layoutInflater.inflate(
                ResourceLookup.getInstance().getLayoutId(context, "yhsdk_layout_landscape_pay"), null);
        payLayout.setLayoutParams(layoutParams);

        this.alipayImage = payLayout
                .findViewById(ResourceLookup.getInstance().getViewId(context, "img_alipay"));
        this.wechatImage = payLayout
                .findViewById(ResourceLookup.getInstance().getViewId(context, "img_tencent"));
        this.rechargeImage = payLayout
                .findViewById(ResourceLookup.getInstance().getViewId(context, "img_rechargepay"));

        this.alipaySelected = payLayout
                .findViewById(ResourceLookup.getInstance().getViewId(context, "img_alipay_selected"));
        this.wechatSelected = payLayout
                .findViewById(ResourceLookup.getInstance().getViewId(context, "img_tencent_selected"));
        this.rechargeSelected = payLayout
                .findViewById(ResourceLookup.getInstance().getViewId(context, "img_rechargepay_selected"));
        if ((isChannelAvailable("W")) || (isChannelAvailable("I")) || (isChannelAvailable("A")) || (isChannelAvailable("U"))) {
            if (isChannelAvailable("W")) {
                payChannel = 0;
            } else if ((!isChannelAvailable("I")) && (!SdkConfig.wechatPayEnabled)) {
                if (isChannelAvailable("A")) {
                    payChannel = 1;
                } else if (isChannelAvailable("U")) {
                    payChannel = 2;
                }
            } else {
                payChannel = 3;
            }
        } else {
            payChannel = -1;
        }
        // Tapping an icon changes payChannel before the pay button is pressed.
        wechatImage.setOnClickListener(new PayWechatClickListener(this));

        alipayImage.setOnClickListener(new PayAlipayClickListener(this));

        rechargeImage.setOnClickListener(new PayRechargeClickListener(this));

        return payLayout;
    }

    /**
     * Parses the respCode and respMsg extras. 00 gives 500, 02 gives 502, 01 gives 501 and 03
     * gives 503; the last two append the reason after a newline. Any other code keeps 501 with an
     * empty message.
     */
    protected void handleRespResult(Activity activity, int requestCode, int resultCode, Intent data) {
        String respCode = data.getExtras().getString("respCode");
        String respMsg = data.getExtras().getString("respMsg");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("支付结果");
        this.payRespResult = 501;
        StringBuilder builderMsg = new StringBuilder();
        if (respCode.equals("00")) {
            builderMsg.append("支付成功");
            payRespResult = 500;
        } else if (respCode.equals("02")) {
            builderMsg.append("支付取消");
            payRespResult = 502;
        } else if (respCode.equals("01")) {
            builderMsg.append("支付失败").append("\n").append("原因:" + respMsg);
            payRespResult = 501;
        } else if (respCode.equals("03")) {
            payRespResult = 503;
            builderMsg.append("未知").append("\n").append("原因:" + respMsg);
        }
        String message = builderMsg.toString();
        builder.setMessage(message);
        builder.setInverseBackgroundForced(true);

        builder.setCancelable(false);
        builder.setNegativeButton("确定", new PayRespDialogListener(this, message, activity));
        builder.create().show();
    }
}
