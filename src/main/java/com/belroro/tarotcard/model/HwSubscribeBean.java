/*
 * Public-field record of a subscription purchase: product id, purchase token, subscription id,
 * kind and developer payload.
 */
package com.belroro.tarotcard.model;

public class HwSubscribeBean {

    public String productId;
    public String purchaseToken;
    public String subscriptionId;
    public int kind;
    public String developerPayload;
}
