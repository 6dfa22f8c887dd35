/*
 * Shares one error filter across presenters: binding installs it on each delegate that accepts an
 * interceptor. Logout and app-version errors stop there.
 */
package app.mvp

import app.errors.logoutErrorCode
import app.rx.ErrorInterceptable
import app.rx.ErrorInterceptor
import seldeza.ApiException2
import seldeza.DefaultErrorHolder

abstract class ErrorHandlingPresenter<BaseView> : DelegatingPresenter<BaseView>(),
    ErrorInterceptor {

    override fun bind(view: BaseView) {
        super.bind(view)
        delegates.forEach {
            if (it is ErrorInterceptable) it.setErrorInterceptor(this)
        }
    }

    /**
     * Returns null when the error is handled here (the logout code or 418), so the caller shows
     * nothing; any other error comes back unchanged.
     */
    final override fun isError(error: Throwable): Throwable? {
        if (error is ApiException2) {
            when (error.errorCode) {
                DefaultErrorHolder.logoutErrorCode() -> performLogout()
                418 -> incompatibleAppVersion()
                else -> return error
            }
        } else {
            return error
        }
        return null
    }

    open fun performLogout() = Unit

    private fun incompatibleAppVersion() {
        (view as? CaptchaView)?.hideProgress2()
    }
}
