/*
 * Gives screens bound to DoctorFiltersView a filters presenter as their delegate.
 */
package app.doctorsearch.ui

import app.mvp.DelegatingPresenter
import doctorsearch.DoctorFiltersPresenter
import doctorsearch.DoctorFiltersView

class DoctorSearchFilterViewModel : DelegatingPresenter<DoctorFiltersView>() {

    val doctorSearchFilterDelegate = DoctorFiltersPresenter<DoctorFiltersView>()

}
