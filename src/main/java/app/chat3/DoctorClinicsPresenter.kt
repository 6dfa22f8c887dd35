/*
 * Base presenter that loads a doctor from a lazily opened Realm once the view is ready, then shows
 * that doctor's clinics after a subclass filter. setDoctorId must be called before viewIsReady, or
 * the lookup uses the default -1. destroy closes the Realm.
 */
package app.chat3

import app.mvp.BasePresenter
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.PatientModel

abstract class DoctorClinicsPresenter<View : ClinicListView>(private val userLoggedIdProvider: UserIdSource) : BasePresenter<View>(), DoctorScopedView<View> {

    private var doctorId: Long = -1
    /**
     * The Realm opens on first use, so destroy() may open it only to close it.
     */
    private val realmLazy: Lazy<Realm> = lazy(RealmInstanceProvider)

    object RealmInstanceProvider : () -> Realm {
        override fun invoke(): Realm {
            return f1_2.a()
        }
    }

    fun getRealm(): Realm = realmLazy.value

    override fun destroy() {
        getRealm().close()
        super.destroy()
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // If no doctor matches the id, the method returns without updating the view.
        val doctor: DoctorModel = DoctorModel.findById(getRealm(), doctorId) ?: return
        val patient: PatientModel? = PatientModel.findById(getRealm(), userLoggedIdProvider.userIdValue)

        // -1 means no known city, either because there is no patient or because the patient has no
        // city.
        val userCityId: Long = patient?.city?.id ?: -1

        view?.showClinics(filterClinics(doctor.clinics ?: emptyList()), userCityId)
    }

    abstract fun filterClinics(clinics: List<ClinicModel>): List<ClinicModel>
}
