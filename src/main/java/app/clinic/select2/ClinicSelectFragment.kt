package app.clinic.select2

import app.chat3.ClinicListView
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.koin2.getKoinScope
import app.user.UserIdSource

/**
 * A clinic picker. Tapping a clinic hands its id back to the calling activity as an OK result and
 * closes the activity.
 */
class ClinicSelectFragment : ClinicSelectBaseFragment(), ClinicListView {

    override lateinit var presenter: ClinicSelectPresenter
    override val presenterContract: ClinicSelectContract<*>
        get() = presenter

    override fun initPresenter() {
        // The presenter takes the UserIdSource from the Koin scope. The base fragment reaches it
        // through presenterContract.
        presenter = ClinicSelectPresenter(getKoinScope().get<UserIdSource>())
    }

    override fun onSelected(model: Long) {
        // The selected Long is the clinic id.
        setResultCode(resultOk(), intentWithExtras("extra::clinic_id" to model))
        finishActivity()
    }

}
