/*
 * The presenter contract for the selection fragments. It exposes the doctor-scoped delegate.
 */
package app.clinic.select2

import app.chat3.DoctorScopedView
import app.mvp.CaptchaView
import app.mvp.MvpPresenter

interface ClinicSelectContract<V : CaptchaView> : MvpPresenter<V> {

    val ixbeDexDelegate: DoctorScopedView<*>
}
