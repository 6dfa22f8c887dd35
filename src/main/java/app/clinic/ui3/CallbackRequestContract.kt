/*
 * Presenter contract for requesting a clinic callback, optionally tied to a doctor and a chosen
 * time.
 */
package app.clinic.ui3

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter as TaggedRxPresenter

interface CallbackRequestContract<View : CallbackProcessView> : TaggedRxPresenter<View>,
    ClinicAware {

    fun requestCallBack(clinicId: Long, doctorId: Long? = null, isNeedTimeRequest: Boolean = true)

}
