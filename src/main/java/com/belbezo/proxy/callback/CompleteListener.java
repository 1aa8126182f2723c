/*
 * Single-method callback, invoked by AlipayHelper when a payment reports success.
 */
package com.belbezo.proxy.callback;

public interface CompleteListener {
    void onComplete();
}
