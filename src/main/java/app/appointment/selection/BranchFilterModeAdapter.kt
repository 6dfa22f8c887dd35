/*
 * Backs a list dialog of branch filter modes. Each raw mode string is shown as a localized label,
 * and a tap on a row reports that raw string to the listener. The adapter's position index is used
 * both as the item id and as the key for the click lookup.
 */
package app.appointment.selection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.appointment.presenter.ClinicBranchMode
import app.extensions.getLayoutInflater
import core.StringRes
import uikit.R

class BranchFilterModeAdapter(
    private val modes: List<String>,
    private val context: Context,
    private val listener: BranchFilterModeListener)
    : BaseAdapter() {

    override fun getCount(): Int = modes.size

    override fun getItem(i: Int): String = modes[i]

    override fun getItemId(i: Int): Long = i.toLong()

    /**
     * convertView is not reused, so every call inflates a new row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, parent)
    }

    private fun createView(position: Int, parent: ViewGroup): View {
        val view = context.getLayoutInflater()
            .inflate(R.layout.item_single_line, parent, false)

        val textView = view.findViewById<TextView>(android.R.id.text1)

        val value = getItem(position)
        // Each mode string is compared against the four ClinicBranchMode values. A string that
        // matches none of them gets an empty label, but its row still reports its raw value when
        // tapped.
        val text = when (value) {
            ClinicBranchMode.allBranches() -> context.getString(StringRes.branch_filter_mode_all_branches)
            ClinicBranchMode.byCity() -> context.getString(StringRes.branch_filter_mode_by_city)
            ClinicBranchMode.current() -> context.getString(StringRes.branch_filter_mode_current)
            ClinicBranchMode.myBranches() -> context.getString(StringRes.branch_filter_mode_my_branches)
            else -> ""
        }

        textView.text = text

        // The tap is wired on the row view itself and sends the raw string for this position
        // straight to the listener.
        view.setOnClickListener { onItemClick(position, it) }

        return view
    }

    private fun onItemClick(position: Int, view: View) {
        listener.onModeSelected(getItem(position))
    }
}
