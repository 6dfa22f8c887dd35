/*
 * Shows sender rows in a list with a header row, creating a header holder for view type -1 and a
 * sender holder for any other type. The adapter passes itself to each sender holder as the
 * callbacks, then forwards doctor and clinic toggles to the callbacks given at construction.
 */
package app.ui.senders

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.SenderModel

class SenderAdapter(
    context: Context,
    callbacks: SenderAdapterCallbacks)
    : HeaderFooterAdapter<SenderModel, SenderModel>(context, callbacks), SenderAdapterCallbacks {

    override fun hasHeaderItem() = enabled

    override fun getIdSelector() = idSelector

    private var enabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // -1 is the header row
            -1 -> SendersHeaderViewHolder.create(inflater, parent)
            else -> SenderViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the header row, which binds no item.
        if (position == 0) return

        val item = getItem(position)

        (holder as? SenderViewHolder)?.bind(item, this, needsHeader(position))
    }

    override fun onClinicSenderToggled(clinicId: Long, state: Boolean) =
        (getCallbacks() as SenderAdapterCallbacks).onClinicSenderToggled(clinicId, state)

    override fun onDoctorSenderToggled(doctorId: Long, state: Boolean) =
        (getCallbacks() as SenderAdapterCallbacks).onDoctorSenderToggled(doctorId, state)

    // A section header goes before the first item and where clinics follow doctors
    fun needsHeader(position: Int) = position == 1 || (getItem(position).clinic != null && getItem(position - 1).doctor != null)

    private val idSelector: (SenderModel) -> Long = { it.id }
}
