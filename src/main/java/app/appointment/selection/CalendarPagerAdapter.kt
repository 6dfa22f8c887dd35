/*
 * Pages through appointment dates, creating one calendar fragment per date from that date's label,
 * its tickets and the shared time zone. The time the user picked on a page is read back from the
 * fragment held at that position.
 */
package app.appointment.selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.widgets.SparseFragmentPagerAdapter
import appointment.ui.AppointmentTicketsFragment as CalendarFragment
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
     * The count is taken once at construction, so later changes to a mutable dates list do not
     * change the page count.
     */
    private val pageCount = dates.size

    override val size: Int
        get() = pageCount

    fun getTimeAt(position: Int): TimeModel? {
        // Returns null when that page has no selected time.
        return (getFragment(position) as CalendarFragment).getSelectedTime()
    }

    override fun getItem(position: Int): Fragment {
        // The tickets are copied into a new ArrayList before they are handed to the fragment.
        return CalendarFragment.newInstance(dates[position].dateWeekDayDay, ArrayList(dates[position].tickets), timeZone)
    }
}
