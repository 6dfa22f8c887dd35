package authscreens

import app.bootstrap.DependencyAccess
import app.mvp.ErrorHandlingPresenter
import auth.presenter.LoginOutPresenter
import auth.presenter.LoginOutResultView

/**
 * Screen shown when an ESIA sign-in finds an account that already exists: its delegate sends the
 * password reset for that account's login.
 */
class EsiaAccountExistsPresenter : ErrorHandlingPresenter<Any>() {

    internal val delegate = LoginOutPresenter<LoginOutResultView>(
        DependencyAccess.getSettingsStore(),
        DependencyAccess.getSessionStore(),
    )
}
