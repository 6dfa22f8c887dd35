package app.appointment.selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.widgets.SparseFragmentPagerAdapter
import appointment.ui.CalendarFragment
import java.util.ArrayList
import java.util.TimeZone
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.TimeModel

class CalendarPagerAdapter(
        fragmentManager: FragmentManager,
        private val dates: List<AppointmentDateModel>,
        private val timeZone: TimeZone
) : SparseFragmentPagerAdapter(fragmentManager) {

    /**
     * Counted once, so the pager keeps the dates.size taken at construction.
     */
    private val pageCount = dates.size

    override fun getSize(): Int {
        return pageCount
    }

    fun getTimeAt(position: Int): TimeModel {
        // The cast assumes the page's fragment is a CalendarFragment from getItem.
        return (getFragment(position) as CalendarFragment).selectedTime
    }

    override fun getItem(position: Int): Fragment {
        // The page gets its own copy of the date's tickets.
        return CalendarFragment.newInstance(dates[position].getDateWeekDayDay(), ArrayList(dates[position].getTickets() as List<TimeModel>), timeZone)
    }
}
