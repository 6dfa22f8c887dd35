/*
 * Holds one suggestion row. bind stores the model and the callbacks and fills the title and
 * subtitle views. A click on the row reports the bound model's id, title and homeopathy flag. The
 * click listener is set once at construction, so rebinding only changes what the next click
 * reports.
 */
package app.medicine.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import me.ondoc.data.models.MedicamentSuggestionModel

class MedicamentSuggestionViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    private val titleView by holderView<TextView>(ResourceIds.ims_tv_name)
    val subtitleView by holderView<TextView>(ResourceIds.ims_tv_subtitle)

    private var model: MedicamentSuggestionModel? = null
    private var callbacks: MedicamentSelectionCallbacks? = null
    private val clickListener: View.OnClickListener = View.OnClickListener(::onItemClick)

    init {
        root.setOnClickListener(clickListener)
    }

    fun bind(model: MedicamentSuggestionModel, callbacks: MedicamentSelectionCallbacks) {
        this.model = model
        this.callbacks = callbacks

        titleView.text = model.title
        subtitleView.text = model.subTitle
    }

    /**
     * After destroy the row no longer listens for clicks and has no callbacks to report to.
     */
    override fun destroy() {
        callbacks = null
        itemView.setOnClickListener(null)
    }

    private fun onItemClick(view: View) {
        // A click before the first bind reports nothing, and a null title is sent as an empty
        // string.
        val model = this.model ?: return
        this.callbacks?.onMedicamentSelected(model.medicamentId, model.title.orEmpty(), model.isHomeopathy)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): MedicamentSuggestionViewHolder {
            val view = inflater.inflate(LayoutIds.item_medicament_suggestion, parent, false)
            return MedicamentSuggestionViewHolder(view)
        }
    }
}
