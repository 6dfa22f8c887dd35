/*
 * Presenter contract for opening a clinic chat, optionally naming the clinic id.
 */
package app.clinic.ui3

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter

interface RenmeRixRoomPresenter<View : RenmeRixRoomView> : TaggedPresenter<View>, ClinicAware {

    fun onGoToRenmeRixRoom(clinicId: Long? = null)
}
