/*
 * Stand-in for the H5 pay SDK's cn.zhifu.h5.model.SignParam: the order the pay web view is opened
 * for.
 */
package cn.zhifu.h5.model;

public class SignParam {
    private String appId;
    private String appKey;
    private String cpOrderId;
    private String ext;
    private String goodsName;
    private String price;
    private String type;
    private String uid;
    private String version;
    private String serviceUrl;
    private String serviceType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /** The app key is left out. */
    @Override
    public String toString() {
        return "SignParam{appId=" + appId + ", cpOrderId=" + cpOrderId + ", ext=" + ext + ", goodsName=" + goodsName
                + ", price=" + price + ", type=" + type + ", uid=" + uid + ", version=" + version
                + ", serviceUrl=" + serviceUrl + ", serviceType=" + serviceType + "}";
    }
}
