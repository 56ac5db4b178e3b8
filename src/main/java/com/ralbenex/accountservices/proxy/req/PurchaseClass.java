package com.ralbenex.accountservices.proxy.req;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int holding a purchase class: 1 none, 2 normal order, 4 Xiaomi, 16 Huawei, 32 Alipay
 * subscription, 64 Google Play. Source retention only.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PurchaseClass {
}
