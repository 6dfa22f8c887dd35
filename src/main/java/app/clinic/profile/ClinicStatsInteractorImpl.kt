/*
 * Reports clinic statistics without blocking the caller. Site visits and clinic calls are sent to
 * the legacy clinic endpoints from coroutines on an IO-dispatcher scope, and their failures are
 * logged with the clinic ID. Address taps go straight to analytics on the calling thread.
 */
package app.clinic.profile

import analytics.Analytics
import app.clinic.usecase.ClinicStatsInteractor
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ondoc.patient.libs.network.clinic.data.LegacyClinicsEndpoints

class ClinicStatsInteractorImpl(
    private val endpoints: LegacyClinicsEndpoints,
) : BaseUseCase(),
    ClinicStatsInteractor,
    Loggable by LoggerFactory.create() {

    /**
     * Created on the first report; launches are fire-and-forget, so the report methods return
     * before the request finishes.
     */
    private val scope by lazy { CoroutineScope(context = Dispatchers.IO) }

    override fun reportSiteVisit(clinicId: Long) {
        scope.launch {
            // The call's result is used only for its exception, which gets logged; a successful
            // result is discarded.
            executeCall {
                endpoints.sendSiteVisit(clinicId)
            }.exceptionOrNull()?.let { error ->
                Logger2.e(loggerTag, error, "Failed to report site visit for clinic ID: $clinicId")
            }
        }
    }

    override fun reportClinicCall(clinicId: Long) {
        scope.launch {
            executeCall {
                endpoints.sendClinicCallStatistics(clinicId)
            }.exceptionOrNull()?.let { error ->
                Logger2.e(loggerTag, error, "Failed to report clinic call for clinic ID: $clinicId")
            }
        }
    }

    /** A tap on the clinic's address, reported to analytics. */
    override fun trackAddressClick(clinicId: Long) {
        Analytics.report("Clinic address click", mapOf("clinicId" to clinicId))
    }
}
