/*
 * Presenter that groups a DraneLio request presenter and a clinics presenter, both built on the
 * same SubscriptionManager and endpoints. The request presenter also receives a map from symptom
 * view ids to Symptoms values. Clinic ids set on this object are passed on to its ClinicAware
 * delegates.
 */
package app.dranelio

import app.lannotro.ClinicsPresenter
import app.lannotro.DraneLioRequestPresenter
import app.lannotro.DraneLioRequestView
import app.lannotro.ClinicsView
import app.clinic2.ClinicAware
import app.mvp.ErrorHandlingPresenter
import app.resources2.ResourceIds
import app.rx.SubscriptionManager
import me.ondoc.data.models.Symptoms
import me.ondoc.patient.data.PatientEndpoints

class DraneLioDelegates(
    processor: SubscriptionManager,
    endpoints: PatientEndpoints
) : ErrorHandlingPresenter<Any>(), ClinicAware {

    /**
     * Declared before draneLioDelegate because properties initialize in order; moved below, this
     * map would still be null when passed to DraneLioRequestPresenter.
     */
    private val idToSymptomMap = mapOf(
        ResourceIds.symptomHeat to Symptoms.FEVER,
        ResourceIds.symptomSnuffle to Symptoms.SNUFFLE,
        ResourceIds.symptomCough to Symptoms.COUGH,
        ResourceIds.symptomSoreThroat to Symptoms.SORE_THROAT,
        ResourceIds.symptomNausea to Symptoms.NAUSEA,
        ResourceIds.symptomLaboredBreathing to Symptoms.LABORED_BREATHING,
        ResourceIds.symptomMusclePain to Symptoms.MUSCLE_PAIN
    )

    /**
     * Logout does nothing here.
     */
    override fun performLogout() = Unit

    val draneLioDelegate = DraneLioRequestPresenter<DraneLioRequestView>(
        processor,
        endpoints,
        idToSymptomMap
    )

    val clinicsDelegate = ClinicsPresenter<ClinicsView>(
        processor,
        endpoints
    )

    /**
     * Only entries of the inherited delegates collection that implement ClinicAware get the id.
     * Other entries are skipped.
     */
    override fun setClinicId(clinicId: Long) {
        delegates.filterIsInstance<ClinicAware>().forEach {
            it.setClinicId(clinicId)
        }
    }
}
