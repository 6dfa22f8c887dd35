/*
 * Lets the user pick start and end times for an appointment request and then submits it. Times are
 * epoch milliseconds and are saved with the argument map by getState and restoreState. On first
 * start with no saved times, viewIsReady sets defaults. setStartDate, setEndDate and moveStartDate
 * each adjust the other bound so that start never ends up after end, then push both times to the
 * view. submit sends the request, and onComplete reports success and closes the view.
 */
package appointment

import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeActionWithProgress
import app.rx.SubscriptionManager
import chat2.AppointmentRepository
import java.util.Date

class DateRangeSelectionPresenter<View : DateRangeView>(
    private val usecases: AppointmentRepository,
    processor: SubscriptionManager
) :
    BaseSingleObservableRxPresenter<View, Unit>(processor),
        DateRangePresenter<View> {

    private val argsKey = "ARGUMENTS_OUT_STATE"
    private val startTimeKey = "START_TIME_OUT_STATE"
    private val endTimeKey = "END_TIME_OUT_STATE"

    /**
     * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
     */
    private val defaultDuration = 2 * 60 * 60 * 1000L
    /**
     * Three hours, 10,800,000 ms, added to the current time to get the default start.
     */
    private val startOffset = 3 * 60 * 60 * 1000L

    private var args: HashMap<String, Any> = hashMapOf()
    /**
     * Zero means unset; on first start viewIsReady fills in both defaults if either value is zero.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    override fun restoreState(state: Map<String, Any?>?) {
        args = state?.get(argsKey) as HashMap<String, Any>?
            ?: args
        startTime = state?.get(startTimeKey) as Long?
            ?: startTime
        endTime = state?.get(endTimeKey) as Long?
            ?: endTime
        super.restoreState(state)
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[argsKey] = args
        state[startTimeKey] = startTime
        state[endTimeKey] = endTime
        return state
    }

    override fun subscribe() {
        view?.onLoadStart()
        subscribeObservable(observableId, this)
    }

    /**
     * The request has no payload; only completion or an error matters.
     */
    override fun onNext(result: Unit) = Unit

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()
        view?.showSuccess()
        view?.close()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Restored non-zero times are kept. Otherwise, if now is 10:00, the defaults are 13:00 to
        // 15:00.
        if (isFirstStart && (startTime == 0L || endTime == 0L)) {
            startTime = Date().time + startOffset
            endTime = startTime + defaultDuration
        }
        view?.let {
            it.showTitle("${args.getAppointmentFirstSubjectName().orEmpty()}\n${args.getAppointmentSecondSubjectName().orEmpty()}")
            it.showStartDate(startTime)
            it.showEndDate(endTime)
        }
    }

    /**
     * Always resets end to two hours after the new start, so 14:00 gives 16:00 and any end chosen
     * earlier is discarded.
     */
    fun setStartDate(date: Long) {
        startTime = date
        endTime = startTime + defaultDuration
        view?.showStartDate(startTime)
        view?.showEndDate(endTime)
    }

    /**
     * If the new end is before the start, start is pulled down to it, leaving a zero-length range
     * rather than an inverted one.
     */
    fun setEndDate(date: Long) {
        endTime = date
        if (date < startTime) startTime = date
        view?.showStartDate(startTime)
        view?.showEndDate(endTime)
    }

    /**
     * Unlike setStartDate, this keeps the current end and only pushes it up to the new start when
     * it would otherwise fall before it.
     */
    fun moveStartDate(date: Long) {
        startTime = date
        if (endTime < date) endTime = date
        view?.showStartDate(startTime)
        view?.showEndDate(endTime)
    }

    fun showMinDayFromNow() {
        view?.showMinDay(Date().time)
    }

    fun showEndTime() {
        view?.showMinTime(endTime)
    }

    fun showStartTime() {
        view?.showStartTime(startTime)
    }

    /**
     * clinicId falls back to -1 when absent. The price is the first specialization service, else
     * the first examination service. Both times are sent as ISO date-time strings, or empty when
     * formatting returns null.
     */
    fun submit(comment: String) {
        view?.onLoadStart()
        addDisposable(
            subscribeActionWithProgress(
                usecases.submitAppointmentRequest(
                    clinicId = args.getClinicId() ?: -1,
                    doctorId = args.getDoctorId(),
                    specializationByAlias = args.specializationAlias,
                    direction = args.examinationAlias,
                    clinicServicePrice = args.getSpecializationService()?.firstOrNull() ?: args.examinationService?.firstOrNull(),
                    comment = comment,
                    startDate = DateTimeHelper.instance.formatIsoDateTimeMillis(startTime).orEmpty(),
                    endDate = DateTimeHelper.instance.formatIsoDateTimeMillis(endTime).orEmpty()
                ),
                this
            )
        )
    }
}
