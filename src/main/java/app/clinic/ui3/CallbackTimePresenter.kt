/*
 * Holds the moment chosen for a callback as epoch milliseconds, starting at the current date. Date
 * and time edits from the view update it, refreshTime pushes it back to the view, and getState and
 * restoreState carry it across recreation under EVENT_OUT_STATE.
 */
package app.clinic.ui3

import app.datetime.DateTimeHelper
import app.mvp.BasePresenter
import java.util.Calendar
import java.util.Date

class CallbackTimePresenter<View : CallbackTimeView> : BasePresenter<View>(),
    TaggedPresenter<View> {

    companion object {
        const val EVENT_OUT_STATE = "EVENT_OUT_STATE"
    }

    private var selectedTime: Long = DateTimeHelper.getCurrentDate().time

    /**
     * View was ready, need re-init our values;
     * */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        refreshTime()
    }

    fun refreshTime() {
        // The shown clock time is five minutes after selectedTime in the helper's time zone, so
        // 10:58 shows as 11:03; the date passed to showDate is not shifted.
        val currentStartDate = Calendar.getInstance().apply {
            time = Date(selectedTime)
            timeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone()
            add(Calendar.MINUTE, 5)
        }
        view?.run {
            showDate(selectedTime)
            showTime(
                hours = currentStartDate.get(Calendar.HOUR_OF_DAY),
                minutes = currentStartDate.get(Calendar.MINUTE)
            )
        }
    }

    override fun restoreState(state: Map<String, Any>?) {
        super.restoreState(state)
        if (state != null) {
            // A missing or non-Long entry resets to the current date; a null state keeps the
            // current value.
            selectedTime = (state[EVENT_OUT_STATE] as? Long)
                ?: DateTimeHelper.getCurrentDate().time
        }
    }

    override fun getState(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            EVENT_OUT_STATE to selectedTime
        )
    }

    fun onDateChanged(date: Date) {
        selectedTime = date.time
        refreshTime()
    }

    fun onTimeChanged(hours: Int, minutes: Int) {

        // Only hour and minute change, keeping the day; the view is not refreshed here.
        val chosenTime = Calendar.getInstance().apply {
            time = Date(selectedTime)
            timeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone()
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
        }

        selectedTime = chosenTime.time.time
    }

    fun onDateClicked() {
        view?.showSelectedTime(selectedTime)
    }

    fun onTimeClicked() {
        view?.showTimePicker(selectedTime)
    }
}
