/*
 * Common base for the beans: Serializable, and a data binding BaseObservable.
 */
package com.belbezo.proxy.bean;

import java.io.Serializable;

import androidx.databinding.BaseObservable;

public class BaseBean extends BaseObservable implements Serializable {

}
