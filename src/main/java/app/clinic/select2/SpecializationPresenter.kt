/*
 * Holds the specialization list delegate that the fragment uses for both search and data. Logout
 * does nothing here.
 */
package app.clinic.select2

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.chat3.SpecializationListPresenter
import app.chat3.SpecializationListView

class SpecializationPresenter(processor: SubscriptionManager)
    : ErrorHandlingPresenter<SpecializationPresenter>() {

    val listDelegate = SpecializationListPresenter<SpecializationListView>(processor)

    override fun performLogout() {}

}
