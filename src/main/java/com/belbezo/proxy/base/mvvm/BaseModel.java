/*
 * Empty abstract base implementing Model, for concrete models to extend.
 */
package com.belbezo.proxy.base.mvvm;

public abstract class BaseModel implements Model {

}
