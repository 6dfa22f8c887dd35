/*
 * A single shared Holder of Nothing that can stand in for every Holder type through covariance.
 */
package app.base

public object EmptyHolder : Holder<Nothing>()
