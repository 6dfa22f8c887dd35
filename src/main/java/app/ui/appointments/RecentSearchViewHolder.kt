/*
 * Shows one recent search as a single-line row and passes its name to a RecentSearchListener as
 * the query when tapped. Taps before the first bind are ignored because the stored model is still
 * null. There is no destroy step, so the listener stays referenced until bind replaces it.
 */
package app.ui.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import layouts.LayoutIds as SharedLayout
import app.viewfinder.holderView
import me.ondoc.patient.data.models.vm.RecentSearchViewModel

class RecentSearchViewHolder private constructor(
    root: View
) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): RecentSearchViewHolder {
            val root = inflater.inflate(SharedLayout.item_single_line, parent, false)
            return RecentSearchViewHolder(root)
        }
    }

    private val textLabel by holderView<TextView>(android.R.id.text1)

    private var search: RecentSearchViewModel? = null
    private var callbacks: RecentSearchListener? = null

    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        val s = search ?: return@OnClickListener

        callbacks?.onQuerySelected(s.name)
    }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(model: RecentSearchViewModel, callbacks: RecentSearchListener) {
        search = model
        this.callbacks = callbacks

        textLabel.text = model.name
    }

}
