/*
 * Binds limits-and-options view models into a RecyclerView on top of HeaderFooterAdapter. Each
 * row's layout is chosen by the model's own viewType. Only one type code is accepted, and it is
 * checked in getItemType, onCreateViewHolder and onBindViewHolder. LimitsAndOptionsViewHolder
 * draws every row.
 */
package app.purchase

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.patient.data.models.vm.GalraRelLimitsAndOptionsViewModel
import app.widgets.HeaderFooterAdapter

class LimitsAndOptionsAdapter(context: Context, callbacks: LimitsAndOptionsCallbacks) :
        HeaderFooterAdapter<GalraRelLimitsAndOptionsViewModel, Unit>(context, callbacks),
        LimitsAndOptionsCallbacks {

    override fun getIdSelector(): (GalraRelLimitsAndOptionsViewModel) -> Long = { it: GalraRelLimitsAndOptionsViewModel -> it.id }

    override fun getItemType(position: Int): Int {
        return getItems()[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        @Suppress("IntroduceWhenSubject")
        when (item.viewType) {
            // A model whose viewType is not this code fails fast with IllegalArgumentException,
            // here and in onCreateViewHolder, so a new row kind needs a branch in both.
            8805 -> (holder as LimitsAndOptionsViewHolder).bind(item)
            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            8805 -> LimitsAndOptionsViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }
}
