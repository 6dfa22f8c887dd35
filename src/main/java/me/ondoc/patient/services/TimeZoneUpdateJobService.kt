/*
 * Sends a time zone request to the server as a scheduled job, only when the user is signed in.
 * hasAuthToken checks with the two injected stores; if that fails, the job closes at once without
 * a retry. Otherwise the subscriber waits for the stream to end. It closes the job with no
 * reschedule on both success and error, so one run makes at most one request.
 */
package me.ondoc.patient.services

import android.annotation.SuppressLint
import android.app.job.JobParameters
import chat2.PatientClinicsApi
import app.bootstrap.DependencyAccess
import app.socket.BaseJobService
import app.socket.hasAuthToken
import app.logging.Loggable
import app.logging.Logger2
import org.koin.android.ext.android.inject
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.storage2.KeyValueStorage
import app.user.UserIdSource

@SuppressLint("NewApi")
class TimeZoneUpdateJobService : BaseJobService(), Loggable {
    override val logEnabled: Boolean = true

    private val apiClient: PatientClinicsApi by lazy {
        DependencyAccess.getSettingsStore()
    }

    val timeZoneUpdater: KeyValueStorage by lazy {
        DependencyAccess.getEventTracker()
    }

    private val timeZoneSettings: UserIdSource by inject()

    override fun onStartJob(params: JobParameters?): Boolean {
        updateTimeZone(params)
        // True keeps the job open; every path of updateTimeZone, directly or through the
        // subscriber, ends with jobFinished.
        return true
    }

    /**
     * False means a job stopped by the system is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    fun updateTimeZone(params: JobParameters?) {
        val isAuthorised = hasAuthToken(timeZoneUpdater, timeZoneSettings)
        if (!isAuthorised) {
            jobFinished(params, false)
            return
        }

        if (logEnabled) Logger2.debug(loggerTag, "Safe timezone update service started")
        apiClient
            .getTimeZoneVersion()
            .subscribe(TimeZoneUpdateSubscriber(params))
    }

    inner class TimeZoneUpdateSubscriber(private val jobParams: JobParameters?) : Subscriber<Long> {

        override fun onSubscribe(s: Subscription?) {
            s?.request(Long.MAX_VALUE)
        }

        /**
         * The emitted Long is ignored; only completion or error affects the job.
         */
        override fun onNext(data: Long) {

        }

        override fun onComplete() {
            if (logEnabled) Logger2.debug(loggerTag, "Time zone was updated")
            jobFinished(jobParams, false)
        }

        override fun onError(error: Throwable) {
            Logger2.error(loggerTag, error, "Time zone update failed")
            // Failures are only logged; the job is not rescheduled.
            jobFinished(jobParams, false)
        }
    }
}
