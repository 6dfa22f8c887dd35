/*
 * A list adapter for ClinicModel rows. Every row is a ClinicViewHolder, bound with the user's city
 * id and with this adapter as its callback receiver.
 */
package app.clinic.select2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import clinics.list.ClinicCallbacks
import clinics.list.ClinicViewHolder
import me.ondoc.data.models.ClinicModel

class ClinicListAdapter(
    context: Context,
    private val userCityId: Long,
    callbacks: ClinicCallbacks
) : HeaderFooterAdapter<ClinicModel, Long>(context, callbacks),
    ClinicCallbacks {

    /**
     * Rows are keyed by clinic id, which is the Long key type of the base adapter.
     */
    override fun getIdSelector(): (ClinicModel) -> Long = { it: ClinicModel -> it.id }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ClinicViewHolder.create(inflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ClinicViewHolder).bind(getItem(position), userCityId, this)
    }
}
