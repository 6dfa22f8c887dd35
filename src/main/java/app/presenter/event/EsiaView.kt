/*
 * View callback that gets the profile-request flag together with the action.
 */
package app.presenter.event

import me.ondoc.patient.data.models.vm.EventActions
import app.mvp.LoadingView

internal interface EsiaView : LoadingView {
    fun onEsiaChecked(requestEsiaProfile: Boolean, action: EventActions)
}
