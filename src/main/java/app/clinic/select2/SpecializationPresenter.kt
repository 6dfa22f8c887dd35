package app.clinic.select2

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.chat3.SpecializationListPresenter

class SpecializationPresenter(processor: SubscriptionManager)
    : ErrorHandlingPresenter<SpecializationPresenter>() {

    val listDelegate = SpecializationListPresenter<SpecializationPresenter>(processor)

    /**
     * This screen has no logout handling.
     */
    override fun performLogout() {}

}
