/*
 * Shows a bold section header whose text comes either from a string resource or from a plain
 * title.
 */
package app.ui.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.lazyView
import app.common.LayoutResources
import app.ui.ext.setBoldFont
import me.ondoc.patient.data.models.vm.HeaderListViewModel

class HeaderViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val title by lazyView<TextView>(android.R.id.text1)

    init {
        title.setBoldFont()
    }

    fun bind(model: HeaderListViewModel) {
        // A titleRes of -1 means there is no resource. A null or empty title then clears the
        // label, so a recycled header does not keep its previous text.
        if (model.titleRes != -1) {
            title.setText(model.titleRes)
        } else {
            if (model.title.isNullOrEmpty()) {
                title.text = ""
            } else {
                title.text = model.title
            }
        }
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
            val view = inflater.inflate(LayoutResources.item_header_small, parent, false)
            return HeaderViewHolder(view)
        }

    }

}
