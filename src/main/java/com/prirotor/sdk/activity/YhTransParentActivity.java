/*
 * Nearly transparent activity that runs a WeChat payment through WebViewManager and reports the
 * outcome to the Dispatcher's callback listener. onCreate opens the payment page built from
 * SdkConfig, and doFinished stores the returned order number. The next onResume then queries that
 * order. doSuccess, doFail and doCancel pass 500, 501 or 502 with the message, then finish the
 * activity.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.zhifu.h5.common.CallBack;
import cn.zhifu.h5.manager.WebViewManager;
import cn.zhifu.h5.model.CheckParam;
import cn.zhifu.h5.model.SignParam;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.SdkLogger;

public class YhTransParentActivity extends Activity implements CallBack.PayResultListener,CallBack.PayWxURLListenter {
	/**
	 * Null until doFinished supplies a non-empty order number; while non-null, each onResume
	 * queries the order.
	 */
	private String outTradeNo=null;		
	/**
	 * Set to this in onCreate; the result callbacks finish through it, so they must not arrive
	 * before onCreate has run.
	 */
	private Activity activity;
	
	
	@Override
	public void doCancel( int code,
			String msg) {
		Dispatcher.getInstance().callbackListener.callback(502, msg);
		// Cleared so that a later onResume does not query the same order again.
		if(outTradeNo!=null){
			outTradeNo=null;
		}
		activity.finish();
	}

	@Override
	public void doFail( int code,
			String msg) {
		Dispatcher.getInstance().callbackListener.callback(501, msg);
		if(outTradeNo!=null){
			outTradeNo=null;
		}
		activity.finish();
	}

	@Override
	public void doFinished(String outTradeNo) {
		// Null or empty order numbers are ignored, leaving any earlier value in place.
		if(!TextUtils.isEmpty(outTradeNo)){
			this.outTradeNo=outTradeNo;
	    	Log.i("yhwxp", "checkParams = "+outTradeNo);
		}
	}

	@Override
	public void doSuccess( int code,
			String msg) {
		Dispatcher.getInstance().callbackListener.callback(500, msg);	
		if(outTradeNo!=null){
			outTradeNo=null;
		}
		activity.finish();
	}

	/**
	 * Needs outTradeNo from doFinished; this activity is passed as the listener that receives the
	 * query result.
	 */
	protected void checkOrder(){
		CheckParam param = new CheckParam();
        param.setAppId(SdkConfig.appInfo.appId);
    	param.setAppKey(SdkConfig.appInfo.appKey);
		param.setGoodsName(SdkConfig.payInfo.goodsName);
		param.setImei( SdkConfig.DisplayInfo.imei);        
		param.setMac(SdkConfig.DisplayInfo.mac);
		param.setOutTrade(outTradeNo);
		param.setType("4");
		param.setVersion("2.3.8");
		Log.i( "YYSDK","check ="+param.toString());
		WebViewManager.getInstance().queryOrder(param, this);
	}
	
	protected void getWeiXinUrl(){
		
		// Built from the current SdkConfig app and payment info; the price is turned into text by
		// string concatenation.
		SignParam param = new SignParam();
		param.setAppId(SdkConfig.appInfo.appId);
		param.setAppKey(SdkConfig.appInfo.appKey);
		param.setCpOrderId(SdkConfig.payInfo.cpOrderId);
		param.setExt("商品详情");
		param.setGoodsName(SdkConfig.payInfo.goodsName);
		param.setPrice(SdkConfig.payInfo.price+"");
		param.setType("4");
		param.setUid(SdkConfig.payInfo.uid);
		param.setVersion("2.3.8");
		param.setServiceUrl(SdkConfig.serviceUrl);
		param.setServiceType("http://pay-service.example");	
		Log.i("NSdk", "before showPriroTorWxWebView");
		WebViewManager.getInstance().showPriroTorWxWebView(activity, param, this);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);		
		// Must be assigned before getWeiXinUrl, which passes it as the host of the payment web
		// view.
		activity=this;
		SdkLogger.getInstance().logInfo("YhTransPayActivity----->onCreate");
		LinearLayout inRoot  = new LinearLayout(this);
		LinearLayout.LayoutParams rootLP = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);	
		inRoot.setLayoutParams(rootLP);
		inRoot.setBackgroundColor(Color.BLACK);
		// Alpha 100 out of 255 leaves a dim, see-through black backdrop.
		inRoot.getBackground().setAlpha(100);
		setContentView(inRoot);	
		// A new instance starts with outTradeNo null, so every fresh launch opens the payment
		// page.
		if (outTradeNo == null) {
			getWeiXinUrl();
		}
	}

	@Override
    public void onDestroy(){
        super.onDestroy();
        SdkLogger.getInstance().logInfo("YhTransPayActivity----->onDestroy");
    }

    @Override
    public void onPause(){
        super.onPause();
        SdkLogger.getInstance().logInfo("YhTransPayActivity----->onPause");
    }

    @Override
    protected void onResume(){
        super.onResume();
        SdkLogger.getInstance().logInfo(
				"----->onReume isYYWEIXINLOADE END =");
			// once an order number was received, query its result on return
			if(outTradeNo!=null){
			     checkOrder();
			}
    }

}
