/*
 * Stand-in for the H5 pay SDK's cn.zhifu.h5.model.CheckParam: the order whose result is queried.
 */
package cn.zhifu.h5.model;

public class CheckParam {
    private String appId;
    private String appKey;
    private String goodsName;
    private String imei;
    private String mac;
    private String outTrade;
    private String type;
    private String version;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOutTrade() {
        return outTrade;
    }

    public void setOutTrade(String outTrade) {
        this.outTrade = outTrade;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The app key is left out. */
    @Override
    public String toString() {
        return "CheckParam{appId=" + appId + ", goodsName=" + goodsName + ", imei=" + imei + ", mac=" + mac
                + ", outTrade=" + outTrade + ", type=" + type + ", version=" + version + "}";
    }
}
