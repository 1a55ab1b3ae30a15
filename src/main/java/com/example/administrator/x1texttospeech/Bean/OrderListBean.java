/*
 * Holds one order: its number, item name, plan type, price, payment kind and payment time.
 */
package com.example.administrator.x1texttospeech.Bean;

import java.math.BigDecimal;

/**
 * An order: type is the plan's month count, payPrice in cents, payType 1 WeChat, else Alipay.
 */
public class OrderListBean {

    private String orderNo;
    private String itemName;
    private int type;
    /**
     * BigDecimal keeps the amount exact. Compare amounts with compareTo, since equals also
     * compares scale, so 9.9 and 9.90 differ under equals.
     */
    private BigDecimal payPrice;
    private int payType;
    /**
     * payTime is kept as text, not as a parsed date.
     */
    private String payTime;

    /**
     * Declaring the full constructor removes Java's implicit no-argument one, so this empty
     * constructor is what lets tools create the bean by reflection and then fill it through
     * setters.
     */
    public OrderListBean() {
    }

    public OrderListBean(String orderNo, String itemName, int type, BigDecimal payPrice, int payType, String payTime) {
        this.orderNo = orderNo;
        this.itemName = itemName;
        this.type = type;
        this.payPrice = payPrice;
        this.payType = payType;
        this.payTime = payTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
