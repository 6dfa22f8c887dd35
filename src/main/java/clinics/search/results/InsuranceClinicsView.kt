/*
 * Clinics list view that also handles logout and opens the configured list or map destination.
 */
package clinics.search.results

import auth.presenter.LogoutAware
import me.ondoc.platform.config.InsuranceClinicsDestination

interface InsuranceClinicsView : ClinicsListView, LogoutAware {

    fun openDestination(insuranceClinicDestination: InsuranceClinicsDestination)
}
