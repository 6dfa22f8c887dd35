/*
 * Resolves an insurance authorization URL and hands it to the view to open. When the config's
 * insurance buttons include TravelingPolicySite, a fixed travel-policy URL is emitted through a
 * one-shot Flowable. Otherwise the logged-in patient is looked up, and the URL is requested from
 * the patient endpoints, with loading shown, only when that patient has a non-empty full name.
 * Both paths end in onNext, and errors also clear loading.
 */
package insurance

import android.annotation.SuppressLint
import app.bootstrap.DependencyAccess
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.response.InsuranceAuthUrl
import me.ondoc.platform.config.InsuranceButton

class InsuranceAuthPresenter<View: ErrorAwareView>(
        private val userLoggedIdProvider: UserIdSource,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, InsuranceAuthUrl>(processor), ErrorPresenterContract<View> {
    companion object {
        fun getTravelingPolicyUrl() = InsuranceAuthUrl("https://www.insurer.example/services/fizicheskim-licam/puteshestviya/")
    }

    /**
     * Assigned only in onNext, so reading it before a result arrives throws, as it is lateinit.
     */
    internal lateinit var insuranceAuthUrl: String

    var patient: PatientModel? = null

    override fun showError(error: Throwable) {
        view?.showError(error)
        view?.setLoading(false)
    }

    @SuppressLint("CheckResult")
    fun loadAuthUrl() {

        if (jsonConfig.insuranceButtons.contains(InsuranceButton.TravelingPolicySite)) {
            subscribeFlowable(Flowable.fromCallable {
                getTravelingPolicyUrl()

            }, this)
        }
        else {
            patient = PatientModel.findById(f1_2.a(), userLoggedIdProvider.userIdValue)
            val fn = patient?.getFullName()
            // This also covers a missing patient record, because fn is null when patient is null.
            if (fn.isNullOrEmpty()) {
                view?.showEmptyState()
            } else {
                view?.setLoading(true)
                subscribeFlowable(DependencyAccess.patientEndpoints.insuranceAuthUrl, this)
            }
        }
    }

    override fun onNext(result: InsuranceAuthUrl) {
        insuranceAuthUrl = result.url
        view?.setLoading(false)
        view?.openUrl(insuranceAuthUrl)
    }
}
