/*
 * Runs a medication action from a push as a scheduled job. It reads the action, medicine id, time
 * id and user id from the job extras. The user id source is switched to the extras' user for the
 * request and switched back when the request terminates. "Take" logs an intake, and any other
 * action postpones the reminder by the 15-minute reminder type. The inner subscriber logs each
 * emitted id and ends the job on completion or error.
 */
package me.ondoc.patient.services

import android.annotation.SuppressLint
import android.app.job.JobParameters
import chat2.PatientClinicsApi
import app.bootstrap.DependencyAccess
import app.socket.BaseJobService
import app.logging.Loggable
import app.logging.Logger2
import me.ondoc.patient.data.models.MedicationIntakeAction
import me.ondoc.patient.receivers.MedicineBroadcastReceiver
import medication.MedicationReminderType
import org.koin.android.ext.android.inject
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.realm.cache.withIoSchedulers
import app.user.MutableUserIdSource

@SuppressLint("NewApi")
class PatientMedicationPushProcessingJobService : BaseJobService(), Loggable {
    private val medicationApi: PatientClinicsApi by lazy {
        DependencyAccess.getSettingsStore()
    }
    private val chatStore: MutableUserIdSource by inject()

    override val logEnabled: Boolean
        get() = true

    fun handleJob(params: JobParameters?): Boolean {
        val extras = params?.extras ?: return false
        val action = extras.getString("extra::action")
        val medicineId = extras.getLong("extra::medicine_id", -1)
        val timeId = extras.getLong("extra::medication_time_id", -1)
        val userId = extras.getLong("extra::user_id", -1)

        // A missing action, or a medicine or time id left at the -1 default, ends the job at once
        // with false, so no work is pending.
        if (action.isNullOrEmpty() || medicineId == -1L || timeId == -1L) return false

        // The request runs under the user id from the extras. The previous id is restored in
        // doOnTerminate.
        val currentUser = chatStore.userIdValue
        chatStore.userId = userId

        // Only an exact match with takeAction logs an intake; every other non-empty action
        // postpones.
        val request = if (action == MedicineBroadcastReceiver.takeAction) {
            medicationApi.logMedicationIntake(MedicationIntakeAction.TAKE, medicineId, timeId)
        } else {
            medicationApi.postponeMedication(
                medicineId,
                MedicationReminderType.IN_15_MINUTES.ticks,
                timeId
            )
        }

        // doOnTerminate runs on both success and error, so the previous user id comes back either
        // way. params is non-null here because its extras were read above.
        request.doOnTerminate { chatStore.userId = currentUser }
            .withIoSchedulers()
            .subscribe(MedicineUpdateSubscriber(params!!))

        // Returning true tells the scheduler that work continues in the background until
        // jobFinished is called by the subscriber.
        return true
    }

    override fun onStartJob(params: JobParameters?) = handleJob(params)

    /**
     * Returning false means a stopped job is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?) = false


    inner class MedicineUpdateSubscriber(private val params: JobParameters) : Subscriber<Any>,
        Loggable {

        override val logEnabled: Boolean
            get() = true

        override fun onSubscribe(s: Subscription?) {
            // Requests an unbounded number of items, so every emitted id is delivered.
            s?.request(Long.MAX_VALUE)
        }

        override fun onNext(t: Any?) {
            // Each emitted item must be a Number; it is logged as the updated medicine id.
            val medicineId = (t as Number).toLong()
            logMedicineUpdated(medicineId)
        }

        fun logMedicineUpdated(medicineId: Long) {
            if (logEnabled) Logger2.info(loggerTag, "Medicine id= " + medicineId + " was updated")
        }

        override fun onError(error: Throwable) {
            Logger2.error(loggerTag, error, "Medicine update failed: " + error.message)
            // Both failure and completion finish the job without asking for a reschedule.
            this@PatientMedicationPushProcessingJobService.jobFinished(params, false)
        }

        override fun onComplete() {
            this@PatientMedicationPushProcessingJobService.jobFinished(params, false)
        }

    }
}
