/*
 * Pairs a plan's type string with its price.
 */
package com.example.administrator.x1texttospeech.Bean;

import java.math.BigDecimal;

/**
 * A membership plan: its type code and its price in cents.
 */
public class BuyingMembersBean {

    private String type;
    /**
     * BigDecimal keeps the price exact; use compareTo, not equals, so that 10 and 10.0 count as
     * the same amount.
     */
    private BigDecimal price;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
