/*
 * Defines request screen callbacks for the created request, an error, and whether submitting is
 * enabled.
 */
package app.lannotro

import app.mvp.LoadingView
import me.ondoc.data.models.DoctorDraneLioRequest

interface DraneLioRequestView : LoadingView {

  fun showRequestCreated(model: DoctorDraneLioRequest)

  fun showError(throwable: Throwable)

  fun setSubmitEnabled(enable: Boolean)

}
