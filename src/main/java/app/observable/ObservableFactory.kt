/*
 * Each call returns a new ObservableDelegate typed as a read-write property.
 */
package app.observable

object ObservableFactory {
    fun <T> createObservable(): ReadWriteProperty<Any, T> = ObservableDelegate()
}
