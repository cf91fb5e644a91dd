/* Stand-in for the host framework (not this project's code): the order the game asks to pay. */
package com.quicksdk.entity;

/**
 * The goods ID, description, price and callback URL have no setter in this stub, so they stay null
 * or 0, unlike QuickSDK's OrderInfo, which lets the game set them.
 */
public class OrderInfo {
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private String cpOrderID;
    private double price;
    private int count;
    private double amount;
    private String callbackUrl;
    private String extrasParams;
    private String externalParams;

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getExternalParams() {
        return externalParams;
    }
}
