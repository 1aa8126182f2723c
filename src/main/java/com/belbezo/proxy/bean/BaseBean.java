package com.belbezo.proxy.bean;

import java.io.Serializable;

/**
 * Serializable, so fields added to subclasses must be serializable too.
 */
public class BaseBean extends androidx.databinding.BaseObservable implements Serializable {

}
