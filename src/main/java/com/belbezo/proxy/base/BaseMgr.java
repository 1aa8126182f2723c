package com.belbezo.proxy.base;

/**
 * Common base of the managers; declares nothing.
 */
public abstract class BaseMgr {

}
