/*
 * Adds calls to show or hide loading to the captcha base view.
 */
package appointment

import app.mvp.CaptchaView as BaseView

interface LoadingView : BaseView
{
    fun setLoading(loading: Boolean)
    fun hideLoading()
}
