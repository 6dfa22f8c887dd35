/*
 * Receives the events that CallbackWebViewClient forwards.
 */
package app.clinic.review

interface WebViewCallback {
    /**
     * Has an empty default, so overriding it is optional.
     */
    fun onPageLoaded() {}
    fun onUrlLoading(url: String)
}
