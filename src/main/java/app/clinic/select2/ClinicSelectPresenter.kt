/*
 * The presenter for plain clinic selection. Its doctor-scoped delegate is a
 * CallbackClinicPresenter built from the logged-in user id source.
 */
package app.clinic.select2

import app.chat3.ClinicListView
import app.chat3.CallbackClinicPresenter
import app.mvp.CaptchaView
import app.mvp.DelegatingPresenter
import app.user.UserIdSource

class ClinicSelectPresenter(userLoggedIdProvider: UserIdSource) : DelegatingPresenter<CaptchaView>(),
    ClinicSelectContract<CaptchaView> {
    override val ixbeDexDelegate = CallbackClinicPresenter<ClinicListView>(userLoggedIdProvider)
}
