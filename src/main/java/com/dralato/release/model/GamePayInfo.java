/*
 * Holds one purchase as the game describes it; OrderGenerateApi reads every getter to build its
 * order form, and nothing here checks the values.
 */
package com.dralato.release.model;

/**
 * What the game sells; money is in fen (hundredths of a yuan).
 */
public class GamePayInfo {
    /**
     * Kept as a string of fen and sent as is, so "600" is 6 yuan.
     */
    private String money;
    private String productId;
    private String productName;
    /**
     * Defaults to 0 when never set, and the order form then carries "0".
     */
    private int productCount;
    /**
     * Passed to the order form under the same key, cpOrderId.
     */
    private String cpOrderId;
    private String notifyUrl;
    /**
     * Sent as extInfo; a null goes out as an empty value.
     */
    private String extInfo;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
