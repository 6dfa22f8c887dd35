/*
 * Base presenter for doctor lists that reads the doctors of one type from Realm and sends doctor
 * clicks on to the view. Subclasses choose the type through getDoctorType. The query runs on the
 * first getResults call and its result is kept for later calls.
 */
package doctor4

import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.RealmResults
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.data.wrappers.DoctorWrapperType

abstract class DoctorListPresenter<View : DoctorView>(
        val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ItemPresenter<DoctorModelWrapper, View>(processor), Loadable<DoctorModelWrapper, View>, TaggedPresenter<View> {

    /**
     * The lazy block waits until first access, so the subclass type and the realm are read only
     * then.
     */
    private val doctorsLazy = lazy { DoctorModelWrapper.findAllByType(realm, getDoctorType()) }
    override fun getResults(): RealmResults<DoctorModelWrapper> = doctorsLazy.value

    abstract fun getDoctorType(): DoctorWrapperType

    open fun onDoctorClick(doctorId: Long) {
        view?.openDoctor(doctorId)
    }
}
