/*
 * Runs as a JobScheduler job that sends the push token from the job extras, with the device
 * ANDROID_ID and client type, to the push API. The state field is shared by onStartJob and the
 * inner subscriber. A start while a request is running does nothing, and the subscriber resets the
 * state when the request ends. The kind of error decides whether jobFinished asks the scheduler to
 * retry or drops the job.
 */
package me.ondoc.patient.features.pushes.services

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.provider.Settings
import gh.ClientInfo
import gh.ClientType
import gu0.toPublisher
import jg0.UpdateState
import app.logging.Loggable
import jy0.Logger
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import retrofit2.HttpException
import ru.RetrofitProvider
import yn0.BaseJobService

@SuppressLint("SpecifyJobSchedulerIdRange")
internal class PatientPushTokenRegistrationJobService : BaseJobService(), Loggable {

    override val logEnabled: Boolean = true

    private val api by lazy { RetrofitProvider.pushApi() }

    /**
     * This field holds IDLE after success, an empty token or a failure that is not retried. It
     * holds RESCHEDULE when jobFinished was called with a retry.
     */
    private var state = UpdateState.IDLE

    /**
     * Returning true keeps the job running until the subscriber calls jobFinished. RESCHEDULE sends
     * the request again. IN_PROGRESS returns false without starting a second request.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        when (state) {
            UpdateState.IDLE -> {
                state = UpdateState.IN_PROGRESS
                registerPushToken(params)
                return true
            }
            UpdateState.RESCHEDULE -> {
                logIfEnabled { Logger.debug(loggerTag, "Retrying rescheduled sync") }
                state = UpdateState.IN_PROGRESS
                registerPushToken(params)
                return true
            }
            UpdateState.IN_PROGRESS -> {
                logIfEnabled { Logger.debug(loggerTag, "Update already in progress") }
                return false
            }
        }
    }

    /**
     * Returning false means a job the system stops is not rescheduled, and state keeps whatever
     * value it had.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    @SuppressLint("HardwareIds")
    fun registerPushToken(params: JobParameters?) {
        // A null params, missing extras or a missing key all give null here, and the next check
        // treats that like an empty token.
        val token = params?.extras?.getString("extra::push_token")
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // Without a token there is nothing to send, so the job ends without a retry and the state
        // is freed for the next start.
        if (token.isNullOrEmpty()) {
            state = UpdateState.IDLE
            jobFinished(params, false)
            return
        }
        val clientType = ClientInfo.of(ClientType.PATIENT_APP).device().typeName()
        // The call emits Unit. The job ends only when the subscriber gets onComplete or onError,
        // which is why onStartJob returns true.
        api.updatePushToken(pushToken = token, deviceId = androidId!!, deviceType = clientType)
            .toPublisher()
            .subscribe(TokenUpdateSubscriber(params))
    }

    inner class TokenUpdateSubscriber(
        private val params: JobParameters?
    ) : Subscriber<Unit>, Loggable {

        override val logEnabled: Boolean = true

        override fun onSubscribe(s: Subscription?) {
            // Unbounded demand lets onNext and the final signal arrive without further request
            // calls.
            s?.request(Long.MAX_VALUE)
        }

        override fun onNext(data: Unit) {
            logIfEnabled { Logger.debug(loggerTag, "Push token was updated") }
        }

        override fun onComplete() {
            jobFinished(params, false)
            state = UpdateState.IDLE
        }

        override fun onError(error: Throwable) {
            Logger.error(loggerTag, error, "Push token update failed: ${error.message}")

            if (error is HttpException) {
                // 403, 418 and server errors are not retried; other HTTP errors are rescheduled
                when (val code = error.code()) {
                    418, 403 -> {
                        state = UpdateState.IDLE
                        jobFinished(params, false)
                    }
                    else -> {
                        // For example, 404 falls here and is retried, while 503 fails this test
                        // and the job is dropped.
                        if (code < 500) {
                            state = UpdateState.RESCHEDULE
                            jobFinished(params, true)
                        } else {
                            state = UpdateState.IDLE
                            jobFinished(params, false)
                        }
                    }
                }
            } else {
                // Any failure that is not an HttpException, such as an I/O error before any
                // response arrives, is retried.
                state = UpdateState.RESCHEDULE
                jobFinished(params, true)
            }

        }
    }
}
