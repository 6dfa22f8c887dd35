/*
 * Lists vaccine intakes with an optional trailing add row. Rows are bound with the adapter itself
 * as their callbacks, so date, delete and add events pass through its overrides before reaching
 * the VaccinationCallbacks passed at construction. replaceItems decides from the new list's size
 * whether the add row shows, and setHasMore keeps that flag in step with the change notifications.
 */
package ui.vaccination

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.local.LocalVaccineIntakeModel

class VaccinationAdapter(context: Context, callbacks: VaccinationCallbacks) : HeaderFooterAdapter<LocalVaccineIntakeModel, LocalVaccineIntakeModel>(context, callbacks), VaccinationCallbacks {
    private var hasMore = true

    override fun onDateSelected(position: Int, time: Long?) {
        vaccinationCallbacks?.onDateSelected(position, time)
    }

    override fun hasFooterItem(): Boolean {
        return hasMore
    }

    override fun onDeleteItem(position: Int) {
        vaccinationCallbacks?.onDeleteItem(position)
    }

    override fun onAddRequested() {
        vaccinationCallbacks?.onAddRequested()
    }

    /**
     * Ids come from the model's hashCode, so equal models share an id.
     */
    private val itemIdExtractor = { it: LocalVaccineIntakeModel ->
        it.hashCode().toLong()
    }

    /**
     * This casts the base adapter's callbacks, so a non-null callbacks object of another type
     * would throw here.
     */
    val vaccinationCallbacks: VaccinationCallbacks?
        get() = super.getCallbacks() as VaccinationCallbacks?

    override fun getIdSelector() = itemIdExtractor

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddVaccinationViewHolder -> holder.setCallbacks(this)
            is VaccineIntakeViewHolder -> holder.bind(getItem(position), this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // -2 is the footer row holding the add button
            -2 -> AddVaccinationViewHolder.create(inflater, parent)
            else -> VaccineIntakeViewHolder.create(inflater, parent)
        }
    }

    /**
     * For example, 29 items keep the add row, while 30 or more hide it.
     */
    override fun replaceItems(items: List<LocalVaccineIntakeModel>) {
        super.replaceItems(items)
        // The add footer is shown only while there are fewer than 30 items
        setHasMore(items.size < 30)
    }

    fun setHasMore(value: Boolean) {
        // Returns early when nothing changes, so no extra insert or remove is notified.
        if (hasMore == value) return
        // hasMore is raised before notifying and lowered only afterwards, so itemCount - 1 is
        // always read while hasMore is true.
        if (value) { hasMore = true; notifyItemInserted(itemCount - 1) }
        else notifyItemRemoved(itemCount - 1)
        hasMore = value
    }

    companion object Factory {

    }
}
