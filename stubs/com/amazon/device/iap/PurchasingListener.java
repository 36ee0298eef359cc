package com.amazon.device.iap;

/**
 * Stand-in for the Amazon in-app purchasing listener (a billing service, not rebuilt): the
 * object registered to hear purchase responses. This stand-in sends none.
 */
public interface PurchasingListener {
}
