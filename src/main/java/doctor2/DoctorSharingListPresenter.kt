/*
 * Lists the doctors the user shares data with, read from the Realm wrappers of the shared type,
 * and starts loading on each start. A doctor card or sharing screen opens only for users whose
 * stored access level is edit.
 */
package doctor2

import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import chat2.observeSharedDoctorsCount
import io.reactivex.Flowable
import io.realm.RealmResults
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.data.wrappers.DoctorWrapperType

typealias DoctorsData = RealmResults<DoctorModelWrapper>

class DoctorSharingListPresenter<View: DoctorSharingView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager): ItemPresenter<DoctorModelWrapper,View>(processor), Loadable<DoctorModelWrapper, View>, TaggedPresenter<View> {

    private val wrapperType = DoctorWrapperType.SHARED
    // The query is built on first use and then reused for every getResults call.
    private val doctorsQuery = lazy { DoctorModelWrapper.findAllByType(realm, wrapperType) }

    override fun getResults(): DoctorsData {
        return doctorsQuery.value
    }

    override fun start() {
        super.start()
        // Loads without offset on every start.
        loadData(false)
    }

    // Users without a stored access level are treated as having edit access
    fun openDoctorCardIfEditable(doctorId: Long) {
        // The elvis operator binds tighter than ==, so a missing user or level is compared as
        // edit.
        if (FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)?.doctorsAndClinicsAccessLevel ?: "edit" == "edit") {
            view?.openDoctorCard(doctorId)
        }
    }

    fun openSharingIfEditable(doctorId: Long) {
        if (FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)?.doctorsAndClinicsAccessLevel ?: "edit" == "edit") {
            view?.openSharing(doctorId)
        }
    }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return usecases.observeSharedDoctorsCount(withOffset)
    }
}
