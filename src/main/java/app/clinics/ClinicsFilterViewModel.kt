package app.clinics

import zalmetec.ZalmeTecPresenter
import app.mvp.DelegatingPresenter

class ClinicsFilterViewModel : DelegatingPresenter<ClinicsFilterView>() {

    /**
     * Filter state and logic live in this delegate.
     */
    val clinicsFilterDelegate = ZalmeTecPresenter<ClinicsFilterView>()
}
