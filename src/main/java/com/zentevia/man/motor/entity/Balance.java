/*
 * Holds one transaction row as strings. Time, type, amount and order number can be read through
 * getters, while id and uid can only be set.
 */
package com.zentevia.man.motor.entity;

/**
 * One wallet or coin transaction row, filled by hand from the server JSON.
 */
public class Balance {
    private String id;
    private String uid;
    /**
     * The time is stored exactly as received; no parsing or time-zone handling happens here.
     */
    private String transaction_time;
    private String transaction_type;
    /**
     * The amount is kept as the server's text, so any arithmetic or formatting must parse it
     * first.
     */
    private String transaction_amount;
    private String order_number;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTransaction_time() {
        return transaction_time;
    }

    public void setTransaction_time(String transaction_time) {
        this.transaction_time = transaction_time;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

}
