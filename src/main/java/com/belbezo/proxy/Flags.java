/*
 * Holds one public constant flag, fixed to Boolean.TRUE.
 */
package com.belbezo.proxy;

public final class Flags {

    public static final Boolean enabled = Boolean.TRUE;

}
