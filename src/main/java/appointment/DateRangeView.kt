/*
 * Screen contract for showing and limiting a start and end time pick, then reporting success and
 * closing.
 */
package appointment

import app.mvp.LoadingView

interface DateRangeView : LoadingView {
    fun showTitle(name: String)
    fun showStartDate(time: Long?)
    fun showEndDate(time: Long?)
    fun showStartTime(currentTime: Long?)
    fun showMinTime(minTime: Long?)
    fun showMinDay(minDay: Long?)
    fun showSuccess()
    fun close()
}
