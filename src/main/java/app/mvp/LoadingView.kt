/*
 * Adds load start, completion and error callbacks to CaptchaView.
 */
package app.mvp

interface LoadingView : CaptchaView {

    fun showLoadError(error: Throwable)

    fun onLoadComplete()

    fun onLoadStart()

}
