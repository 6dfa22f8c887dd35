/*
 * Registers the device's push token with the server as a scheduled job. onStartJob checks the
 * shared jobState. In the IDLE or RESCHEDULE state it calls registerPushToken, which reads the
 * token from the job extras, passes it to the TokenListener and sends it with the device's
 * ANDROID_ID. The inner subscriber closes the job and sets jobState to IDLE (done or final
 * failure) or RESCHEDULE (retry). jobState is a plain field of this service instance, shared by
 * onStartJob and the subscriber.
 */
package me.ondoc.patient.services

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.provider.Settings
import chat2.PatientClinicsApi
import app.bootstrap.DependencyAccess
import app.socket.BaseJobService
import jobs.JobState
import app.logging.Loggable
import app.logging.Logger2
import app.realm.cache.withIoSchedulers
import org.koin.android.ext.android.inject
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.push.TokenListener
import retrofit2.HttpException

@SuppressLint("NewApi")
class PatientPushTokenRegistrationJobService : BaseJobService(), Loggable {
    override val logEnabled: Boolean = true

    private val apiClient: PatientClinicsApi by lazy {
        DependencyAccess.getSettingsStore()
    }

    val pushTokenService: TokenListener by inject()

    /**
     * Moves IDLE → IN_PROGRESS when a request is sent, then back to IDLE or to RESCHEDULE in the
     * subscriber.
     */
    private var jobState: JobState = JobState.IDLE

    fun registerPushToken(params: JobParameters?) {
        // A missing extras bundle or key gives null, which the check below treats like an empty
        // token.
        val token = params?.extras?.getString("extra::push_token")
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        if (!token.isNullOrEmpty()) {
            pushTokenService.onTokenRefreshed(token)
            // Set before the request is subscribed, so an onStartJob that arrives while it is
            // running takes the IN_PROGRESS branch and returns false.
            jobState = JobState.IN_PROGRESS
            apiClient
                .registerDevice(token, androidId!!)
                .withIoSchedulers()
                .subscribe(PushTokenUpdateSubscriber(params))
        } else {
            // With no token there is nothing to send, so the job closes without a retry and
            // jobState is not changed.
            jobFinished(params, false)
        }
    }

    /**
     * Returning true keeps the job open until the subscriber calls jobFinished; the RESCHEDULE
     * branch sends the request again, and the IN_PROGRESS branch returns false.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        var schedule = true
        when (jobState) {
            JobState.IDLE -> registerPushToken(params)
            JobState.IN_PROGRESS -> {
                if (logEnabled) Logger2.debug(loggerTag, "Update already in progress")
                schedule = false
            }
            JobState.RESCHEDULE -> {
                if (logEnabled) Logger2.debug(loggerTag, "Retrying rescheduled sync")
                registerPushToken(params)
            }
        }
        return schedule
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    inner class PushTokenUpdateSubscriber(private val jobParams: JobParameters?) : Subscriber<Unit>, Loggable {
        override val logEnabled: Boolean = true

        override fun onSubscribe(s: Subscription?) {
            // Requests without limit, so the Unit item and the completion are delivered without
            // further requests.
            s?.request(Long.MAX_VALUE)
        }

        override fun onNext(data: Unit) {
            if (logEnabled) Logger2.debug(loggerTag, "Push token was updated")
        }

        override fun onComplete() {
            jobFinished(jobParams, false)
            // Resetting to IDLE lets the next onStartJob on this instance send a new request.
            jobState = JobState.IDLE
        }

        override fun onError(error: Throwable) {
            Logger2.error(loggerTag, error, "Push token update failed: ${error.message}")
            when (error) {
                is HttpException -> {
                    val code = error.code()
                    // Client errors other than 403 and 418 are retried; 403, 418 and server errors are not
                    if (code != 403 && code != 418 && code < 500) {
                        // Asks the scheduler to retry (for example, after a 404). A later
                        // onStartJob on this instance sends the request again.
                        jobState = JobState.RESCHEDULE
                        jobFinished(jobParams, true)
                    } else {
                        jobState = JobState.IDLE
                        jobFinished(jobParams, false)
                    }
                }
                else -> {
                    // Any non-HTTP failure is always retried through the scheduler.
                    jobState = JobState.RESCHEDULE
                    jobFinished(jobParams, true)
                }
            }
        }
    }
}
