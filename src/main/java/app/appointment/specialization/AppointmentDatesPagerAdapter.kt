/*
 * Pages appointment dates by building one AppointmentTicketsFragment per date from its label and a
 * copy of its tickets, all sharing the adapter's time zone. The page count is read from dates
 * once, when the adapter is built. getTimeForPosition asks the fragment on a page for its selected
 * time.
 */
package app.appointment.specialization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.widgets.SparseFragmentPagerAdapter
import appointment.ui.AppointmentTicketsFragment
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.TimeModel
import java.util.ArrayList
import java.util.TimeZone

class AppointmentDatesPagerAdapter(
    fragmentManager: FragmentManager,
    var dates: List<AppointmentDateModel>,
    val timeZone: TimeZone,
) : SparseFragmentPagerAdapter(fragmentManager) {

    override val size: Int get() = dateCount

    fun getTimeForPosition(position: Int): TimeModel? {
        val fragment = getFragment(position) as AppointmentTicketsFragment
        return fragment.getSelectedTime()
    }

    override fun getItem(position: Int): Fragment = with(dates[position]) {
        AppointmentTicketsFragment.newInstance(dateWeekDayDay, ArrayList(tickets), timeZone)
    }

    val dateCount: Int = dates.size

}
