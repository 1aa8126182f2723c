/*
 * Holds the one binding field id that the change handlers below compare each incoming fieldId
 * against.
 */
package com.belbezo.proxy;

/**
 * Field ids of the data binding layer. Only _all, the id for "every property", is used.
 */
public class BR {
    public static final int _all = 0;
}
