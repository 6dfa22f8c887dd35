/*
 * Delegating presenter for the clinics filter view, exposing one ZalmeTecPresenter delegate.
 */
package app.clinics

import zalmetec.ZalmeTecPresenter
import zalmetec.ZalmeTecView as ClinicsFilterView
import app.mvp.DelegatingPresenter

class ClinicsFilterViewModel : DelegatingPresenter<ClinicsFilterView>() {

    val clinicsFilterDelegate = ZalmeTecPresenter<ClinicsFilterView>()
}
