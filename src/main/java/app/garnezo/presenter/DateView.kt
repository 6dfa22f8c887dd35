/*
 * Passes a date to a view as a nullable Long value.
 */
package app.garnezo.presenter

interface DateView {
    fun setDate(date: Long?)
}
