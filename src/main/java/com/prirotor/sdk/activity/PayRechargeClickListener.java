/*
 * Unionpay option of the pay page. It records payChannel 2 when code "U" is allowed and -1 when it
 * isn't, and shows only the recharge marker.
 */
package com.prirotor.sdk.activity;

import android.view.View;

class PayRechargeClickListener implements View.OnClickListener {
    final PayPage page;

    PayRechargeClickListener(PayPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.payChannel = page.isChannelAvailable("U") ? 2 : -1;
        // The marker moves to this row even when "U" isn't allowed; payChannel -1 marks that case.
        page.wechatSelected.setVisibility(View.INVISIBLE);
        page.alipaySelected.setVisibility(View.INVISIBLE);
        page.rechargeSelected.setVisibility(View.VISIBLE);
    }
}
