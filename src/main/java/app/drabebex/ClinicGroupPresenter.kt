/*
 * setArgs must run before viewIsReady, since the clinic group id is read from the arguments. The
 * group's name, image and clinic count are read at once from the default Realm. After that the
 * agreement text is requested, and onNext hands it to the view. A failure reaches the view as its
 * message text, or an empty string when there is none.
 */
package app.drabebex

import app.mvp.TaggedPresenter
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.Realm
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.response.DrabeBexAgreementResponseModel
import me.ondoc.patient.data.models.getThumbUri
import ui.drabebex.ArgsReceiver
import ui.drabebex.getClinicGroupId

/**
 * Shows the chosen clinic group from the local copy and loads its second opinion agreement text.
 */
class ClinicGroupPresenter<View : ClinicGroupView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, DrabeBexAgreementResponseModel>(processor), TaggedPresenter<View>, ArgsReceiver {

    /**
     * Empty until setArgs runs. Without a clinic group id, viewIsReady does nothing beyond super.
     */
    private var arguments = HashMap<String, Any>()

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        val clinicGroupId = arguments.getClinicGroupId() ?: return
        // use closes the Realm instance, so the group's fields are read and passed on inside the
        // block.
        Realm.getDefaultInstance().use { realm ->
            ClinicGroupModel.findById(realm, clinicGroupId)?.let { group ->
                view?.setName(group.name)
                view?.setImage(group.image?.getThumbUri())
                view?.setClinicsCount(group.clinicsCount)
            }
        }
        // The agreement is requested even when no local copy of the group is found.
        addDisposable(subscribe(usecases.getDrabeBexAgreement(clinicGroupId), this))
    }

    override fun onNext(result: DrabeBexAgreementResponseModel) {
        view?.setDescription(result.text)
    }

    override fun showError(error: Throwable) {
        view?.showError(error.message.orEmpty())
    }
}
