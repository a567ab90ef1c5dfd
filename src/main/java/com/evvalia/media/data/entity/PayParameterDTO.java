/*
 * Reply carrying payment arguments for three routes in one flat DataBean: url for the page route,
 * alipay_sign for Alipay, and appid through sign for WeChat. Fields for a route not in use stay
 * null, or 0 for timestamp. The package key is mapped through Gson's SerializedName because
 * package is a Java keyword and cannot name a field.
 */
package com.evvalia.media.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The reply with what a payment needs: a page address for H5 pay, the Alipay order string, or
 * the WeChat pay request.
 */
public class PayParameterDTO extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payment arguments.
     */
    public static class DataBean {

        private String url;
        /**
         * The whole Alipay order text in one string, kept as received.
         */
        private String alipay_sign;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps this field to the JSON key package, while getPackageX and setPackageX keep the
         * Java name, so the key and the accessors differ.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * A long rather than a String, unlike the other WeChat fields; it stays 0 when unset.
         */
        private long timestamp;
        /**
         * Passed on as received; nothing here computes or checks it.
         */
        private String sign;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAlipay_sign() {
            return alipay_sign;
        }

        public void setAlipay_sign(String alipay_sign) {
            this.alipay_sign = alipay_sign;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
