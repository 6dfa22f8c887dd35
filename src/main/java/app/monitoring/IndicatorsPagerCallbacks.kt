/*
 * This callback receives errors that the indicators pager adapter hits while building a page.
 */
package app.monitoring

interface IndicatorsPagerCallbacks {
	fun onError(throwable: Throwable)
}
