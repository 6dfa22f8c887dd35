/*
 * A phone-picking variant of the clinic list. A tap does not close the screen but hands the clinic
 * id to the presenter's delegate. The activity closes only when dialPhone is called with a number.
 */
package app.clinic.select2

import app.chat3.ClinicPhoneView
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.koin2.getKoinScope
import app.user.UserIdSource

class PhoneSelectFragment : ClinicSelectBaseFragment(),
        ClinicPhoneView {

    override lateinit var presenter: PhoneSelectPresenter
    override val presenterContract: ClinicSelectContract<*>
        get() = presenter

    override fun initPresenter() {
        presenter = PhoneSelectPresenter(getKoinScope().get<UserIdSource>())
    }

    override fun onSelected(model: Long) {
        // The result is delivered later through dialPhone, not here.
        presenter.ixbeDexDelegate.callClinic(model)
    }

    override fun dialPhone(
            clinicId: Long,
            phone: String
    ) {
        // Only the phone goes back to the caller; clinicId is not included.
        setResultCode(resultOk(), intentWithExtras("extra::phone" to phone))
        finishActivity()
    }
}
