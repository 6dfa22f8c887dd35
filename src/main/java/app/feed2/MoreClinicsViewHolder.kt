/*
 * Built through create, which inflates the card without attaching it; init wires the action text's
 * click once, and each click goes to whichever callbacks the latest bind set.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.bindView
import me.ondoc.patient.R

/**
 * The card at the end of the clinic list that opens the rest of the clinics.
 */
class MoreClinicsViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): MoreClinicsViewHolder {
            return MoreClinicsViewHolder(inflater.inflate(R.layout.item_more_clinics, parent, false))
        }
    }

    /**
     * Null until bind, so earlier clicks do nothing; the listener reads it on each click, so
     * rebinding a recycled holder swaps the receiver.
     */
    private var callbacks: MoreClinicsCallbacks? = null

    private val actionView: TextView by bindView(R.id.imc_tv_more)

    init {
        actionView.setOnClickListener { callbacks?.onMoreClinics() }
    }

    fun bind(callbacks: MoreClinicsCallbacks) {
        this.callbacks = callbacks
    }
}
