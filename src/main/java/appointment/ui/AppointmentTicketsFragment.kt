/*
 * Shows the time slots available on one date in a grid and lets the user pick one. newInstance
 * stores the date, the slots and a time zone in the arguments. onViewCreated builds a
 * TimeSlotAdapter with the time zone, and onStart fills it with the slots and sets the date title.
 * Clicking a cell records the selection in the adapter, and getSelectedTime reads it back for the
 * caller.
 */
package appointment.ui

import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.TextView
import app.extensions.hideKeyboard
import app.ids.Id
import app.ids.Layout2
import app.res.StringRes
import app.ui.ToolbarFragment
import app.ui.ext.setVisible
import app.util.StringUtils
import app.viewfinder.fragmentView
import java.util.TimeZone
import me.ondoc.data.models.TimeModel

class AppointmentTicketsFragment : ToolbarFragment() {

    val gridView: GridView by fragmentView(Id.fg_gv_grid)
    val emptyView: TextView by fragmentView(Id.fg_tv_empty)
    private val titleView: TextView by fragmentView(android.R.id.title)

    private var adapter: TimeSlotAdapter? = null

    override val layoutId: Int get() = Layout2.fragment_grid

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyView.setText(StringRes.no_appointment_tickets)

        // The time zone comes from the key that newInstance writes; without it, the cast to
        // TimeZone fails.
        adapter = TimeSlotAdapter(requireContext(), arguments?.getSerializable("extra::very_important_data") as TimeZone)
        gridView.adapter = adapter
        gridView.setOnItemClickListener { _, _, position, _ -> adapter?.setSelectedPosition(position) }

        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()

        // Title and slots are reread from the arguments on every onStart, so they are reloaded
        // each time the fragment becomes visible.
        titleView.text = arguments?.getString("extra::tickets_date")?.let {
            StringUtils.formatDateTitle(it)
        }
        adapter?.setItems(arguments?.getParcelableArrayList<TimeModel>("extra::appointment_tickets"))

        // The empty message shows only when the adapter exists and holds zero slots.
        emptyView.setVisible(adapter?.count == 0)
    }

    /**
     * Returns null before onViewCreated has created the adapter.
     */
    fun getSelectedTime(): TimeModel? = adapter?.getSelectedItem()

    companion object {

        fun newInstance(
            date: String,
            times: ArrayList<TimeModel>?,
            timeZone: TimeZone
        ) = AppointmentTicketsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("extra::appointment_tickets", times)
                putString("extra::tickets_date", date)
                putSerializable("extra::very_important_data", timeZone)
            }
        }
    }
}
