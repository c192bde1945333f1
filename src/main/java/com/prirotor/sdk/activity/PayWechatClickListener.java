package com.prirotor.sdk.activity;

import android.view.View;

import com.prirotor.sdk.SdkConfig;

class PayWechatClickListener implements View.OnClickListener {
    final PayPage page;

    PayWechatClickListener(PayPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (page.isChannelAvailable("W")) {
            page.payChannel = 0;
        } else if ((!page.isChannelAvailable("I")) && (!SdkConfig.wechatPayEnabled)) {
            // Unlike the default choice, a missing channel here yields -1, which the submit
            // listener answers with a maintenance toast.
            page.payChannel = -1;
        } else {
            page.payChannel = 3;
        }
        page.wechatSelected.setVisibility(View.VISIBLE);
        page.alipaySelected.setVisibility(View.INVISIBLE);
        page.rechargeSelected.setVisibility(View.INVISIBLE);
    }
}
