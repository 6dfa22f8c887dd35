/*
 * Defines how a clinic screen shows the selected clinic, or none, and the loading state.
 */
package app.lannotro

import app.mvp.LoadingView
import me.ondoc.data.models.ClinicModel

interface ClinicsView : LoadingView {
  fun showSelectedClinic(clinic: ClinicModel?)

  fun showLoading(isLoading: Boolean)
}
