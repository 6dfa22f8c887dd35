/*
 * View contract that shows a course date and a time kept within given bounds.
 */
package medication.intake

import app.mvp.LoadingView
import java.util.Date

interface CourseDateView : LoadingView, MedicationScheduleView {

    fun showDate(date: Date?)
    fun setTimeRange(time: Long, minTime: Long, maxTime: Long)
}
