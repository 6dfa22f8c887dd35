/*
 * Holds the specializations delegate, built from the subscription manager and the patient
 * endpoints, which the search fragment uses both as its data source and as its filter.
 */
package specialization.picker

import me.ondoc.patient.data.PatientEndpoints
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.lannotro.SpecializationsPresenter
import app.lannotro.SpecializationsView

class SpecializationPresenter (processor: SubscriptionManager, endpoints: PatientEndpoints)
    : ErrorHandlingPresenter<Any>() {

    val specializationsDelegate = SpecializationsPresenter<SpecializationsView>(processor, endpoints)

    override fun performLogout() {

    }

}
