/*
 * Stand-in for the H5 pay SDK's cn.zhifu.h5.common.CallBack: holder of the two listener interfaces
 * through which the pay web view and the order query answer.
 */
package cn.zhifu.h5.common;

public final class CallBack {

    private CallBack() {
    }

    /** Result of an order query. */
    public interface PayResultListener {
        void doCancel(int code, String msg);

        void doFail(int code, String msg);

        void doSuccess(int code, String msg);
    }

    /** Reports the order number once the pay web view has placed the order. */
    public interface PayWxURLListenter {
        void doFinished(String outTradeNo);
    }
}
