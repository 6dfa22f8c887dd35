package statistics

import app.clinic2.ClinicAware
import app.logging.logError
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.CallStatisticsApi

/**
 * Tells the server that the patient called the clinic shown on the screen (the clinic id comes
 * through ClinicAware). Nothing is sent while no clinic is known.
 */
class StatisticsClinicCallPresenter<View>(
    private val usecases: CallStatisticsApi,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedPresenter<View>, ClinicAware {

    private var clinicId: Long? = null

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

    fun trackClinicCall() {
        val clinicId = clinicId ?: return
        subscribe(usecases.sendClinicCallStatistics(clinicId), {}, ::showError, showProgress = false)
    }

    fun trackCall() = trackClinicCall()

    /** A lost statistics record is only logged; the call itself goes on. */
    override fun showError(error: Throwable) {
        logError(error, "Failed to send clinic call statistics")
    }
}
