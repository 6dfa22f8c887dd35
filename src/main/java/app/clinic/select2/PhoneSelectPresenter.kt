/*
 * The presenter for the phone picker. Its delegate is a ClinicPhonePresenter, and the fragment
 * calls its callClinic when a clinic row is tapped.
 */
package app.clinic.select2

import app.chat3.ClinicPhoneView
import app.chat3.ClinicPhonePresenter
import app.mvp.CaptchaView
import app.mvp.DelegatingPresenter
import app.user.UserIdSource

class PhoneSelectPresenter(
        userLoggedIdProvider: UserIdSource
) : DelegatingPresenter<CaptchaView>(), ClinicSelectContract<CaptchaView> {
    override val ixbeDexDelegate = ClinicPhonePresenter<ClinicPhoneView>(userLoggedIdProvider)
}
