/*
 * Alipay option of the pay page. It records payChannel 1 when code "A" is allowed and -1 when it
 * isn't, and shows only the alipay marker.
 */
package com.prirotor.sdk.activity;

import android.view.View;

class PayAlipayClickListener implements View.OnClickListener {
    final PayPage page;

    PayAlipayClickListener(PayPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.payChannel = page.isChannelAvailable("A") ? 1 : -1;
        // The marker moves to alipay even when the channel isn't allowed; only payChannel records
        // that.
        page.wechatSelected.setVisibility(View.INVISIBLE);
        page.alipaySelected.setVisibility(View.VISIBLE);
        page.rechargeSelected.setVisibility(View.INVISIBLE);
    }
}
