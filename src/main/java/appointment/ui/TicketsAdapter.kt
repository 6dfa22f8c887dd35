/*
 * Adapter that renders tickets with ClinicTicketViewHolder and registers itself as each holder's
 * listener, passing ticket taps on to the callbacks it was built with.
 */
package appointment.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.TicketModel

class TicketsAdapter(
        context: Context,
        callbacks: TicketClickListener
) : HeaderFooterAdapter<TicketModel, Unit>(context, callbacks), TicketClickListener {

    // Tickets have no stable ids
    override fun getIdSelector(): (TicketModel) -> Long = { RecyclerView.NO_ID }

    /**
     * Casts the callbacks back to TicketClickListener; when callbacks is null, the event is
     * dropped.
     */
    override fun onTicketSelected(ticket: TicketModel) {
        (callbacks as TicketClickListener?)?.onTicketSelected(ticket)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ticket = getItem(position)

        (holder as ClinicTicketViewHolder).bind(ticket, this)
    }

    /**
     * viewType is ignored, so every holder created here is a ClinicTicketViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ClinicTicketViewHolder.ClinicTicketViewHolderFactory(inflater, parent)

}
