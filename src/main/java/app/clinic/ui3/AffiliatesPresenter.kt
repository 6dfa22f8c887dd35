/*
 * Shows the locations of a clinic and its affiliates once the view is ready, reading them from a
 * Realm instance that is closed on destroy.
 */
package app.clinic.ui3

import app.mvp.BasePresenter
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel

class AffiliatesPresenter<View : ClinicAffiliatesView> :
        BasePresenter<View>(),
        AffiliatesContract<View> {

    private val realm by f1_2.b()
    private var clinicId = -1L

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        val clinic = ClinicModel.findById(realm, clinicId) ?: return
        val list = realm.copyFromRealm(clinic.affiliates)
        // The clinic goes first, before its affiliates; entries without a location are dropped.
        list.add(0, realm.copyFromRealm(clinic))
        view?.showAffiliates(list.mapNotNull { it.location })
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

}
