/*
 * Empty marker interface that bounds the model type of BaseViewModel.
 */
package com.belbezo.proxy.base.mvvm;

public interface Model {

}
