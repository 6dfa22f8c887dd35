/*
 * Backs a suggestion list with its own list of MedicamentSuggestionModel, which setItems replaces
 * whole. getItem, getCount and getItemId read that list rather than ArrayAdapter's own storage.
 * Each row's holder is bound with the adapter itself as its selection callback. The adapter then
 * forwards each pick to the callbacks it was built with, until destroy drops them.
 */
package app.medicine.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filterable
import app.core2.Destroyable2
import app.extensions.getLayoutInflater
import app.resources2.LayoutIds
import me.ondoc.data.models.MedicamentSuggestionModel

class MedicamentSuggestionAdapter(context: Context, callbacks: MedicamentSelectionCallbacks)
    : ArrayAdapter<MedicamentSuggestionModel>(context, LayoutIds.item_medicament_suggestion),
        MedicamentSelectionCallbacks, Filterable, Destroyable2 {

    private val inflater: LayoutInflater = context.getLayoutInflater()
    private val items = mutableListOf<MedicamentSuggestionModel>()

    /**
     * Set to null by destroy; after that, row clicks still reach the adapter but go no further.
     */
    private var callbacks: MedicamentSelectionCallbacks? = callbacks

    override fun getItem(position: Int) = items[position]

    fun setItems(items: List<MedicamentSuggestionModel>) {
        this.items.clear()
        this.items += items

        notifyDataSetChanged()
    }

    override fun destroy() {
        callbacks = null
    }

    override fun onMedicamentSelected(id: Long, title: String, isHomeopathy: Boolean) {
        this.callbacks?.onMedicamentSelected(id, title, isHomeopathy)
    }

    override fun getCount() = items.size
    override fun getItemId(position: Int) = items[position].medicamentId

    /**
     * Reuses a row through the holder kept in its tag. A new row stores its holder there so that
     * the next recycle can rebind it instead of inflating again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (convertView != null) {
            (convertView.tag as? MedicamentSuggestionViewHolder)?.bind(items[position], this@MedicamentSuggestionAdapter)
        } else {
            val holder = MedicamentSuggestionViewHolder.create(inflater, parent).apply {
                bind(items[position], this@MedicamentSuggestionAdapter)
            }

            holder.itemView.tag = holder
            return holder.itemView
        }

        return convertView
    }
}
