/*
 * Starts, activates or stops a medicine course for the stored medical data id, and subscribes
 * itself as the Reactive Streams subscriber of the endpoint's result. Each action shows loading,
 * records in courseStopped which action is running, then subscribes the request on IO schedulers.
 * Emitted items are ignored, so only completion or an error reaches the view. On completion a stop
 * closes the view, and a start or activation shows the started course. setMedicalDataId has to
 * come before any action, because the id starts at -1.
 */
package medication.intake

import app.bootstrap.DependencyAccess
import app.realm.cache.withIoSchedulers
import seldeza.ApiException2
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.data.models.MedicinePrescriptionModel
import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class CourseActivationPresenter(
    processor: SubscriptionManager
) : PresenterExtensions<CourseEditView>(processor), MedicineCourseView<CourseEditView>, Subscriber<MedicinePrescriptionModel> {
    private var requestId = -1L

    private var medicineId: Long = -1
    private var medicalDataId: Long = -1

    private val patientEndpoints: PatientEndpoints = DependencyAccess.getPatientEndpoints()

    /**
     * Requests unbounded demand, so the endpoint can emit every item and then complete without
     * waiting for further requests.
     */
    override fun onSubscribe(s: Subscription?) {
        s?.request(Long.MAX_VALUE)
    }

    override fun onComplete() {
        getView()?.onLoadComplete()
        if (courseStopped) {
            getView()?.close()
        } else {
            getView()?.showCourseStarted()
        }
    }

    override fun onError(t: Throwable?) {
        // A null throwable is replaced with ApiException2(1500), so the view always gets an error
        // object.
        getView()?.showLoadError(t ?: ApiException2(1500))
    }

    override fun onNext(t: MedicinePrescriptionModel?) {
        // do nothing
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    fun setMedicineId(medicineId: Long) {
        this.medicineId = medicineId
    }

    fun startOrActivateCourse(startToday: Boolean) {
        getView()?.onLoadStart()
        this.courseStopped = false
        requestId = subscribe(
            (if (startToday) {
                patientEndpoints.startMedicineCourse(medicalDataId)
            } else {
                patientEndpoints.activateMedicineCourse(medicalDataId)
            }).withIoSchedulers(), this
        )
    }

    // When set, a completed request closes the screen instead of showing the started course
    private var courseStopped = false

    fun stopCourse() {
        getView()?.onLoadStart()
        // Set before subscribing, so onComplete sees it. A later start or activation clears it.
        this.courseStopped = true
        requestId = subscribe(patientEndpoints.stopMedicineCourse(medicalDataId).withIoSchedulers(), this)
    }
}
