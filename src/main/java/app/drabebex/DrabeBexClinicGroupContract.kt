/*
 * Presenter contract for the clinic group step: tagged, takes arguments, loads one group by id.
 */
package app.drabebex

import app.mvp.TaggedPresenter
import ui.drabebex.ArgsReceiver

interface DrabeBexClinicGroupContract<View : DrabeBexClinicGroupView> : TaggedPresenter<View>, ArgsReceiver {
    fun loadClinicGroup(clinicGroupId: Long)
}
