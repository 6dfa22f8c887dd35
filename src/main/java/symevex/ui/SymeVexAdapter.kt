/*
 * Adapter that lists SymeVexUserModel rows in a RecyclerView, keyed by each model's id. It passes
 * itself to every view holder as that row's callbacks. Deactivate and settings clicks therefore
 * come back through this adapter, which hands them on to the callbacks given at construction, read
 * as SymeVexCallbacks.
 */
package symevex.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.SymeVexUserModel

class SymeVexAdapter(context: Context, callbacks: SymeVexCallbacks)
    : HeaderFooterAdapter<SymeVexUserModel, Long>(context, callbacks), SymeVexCallbacks {

    /**
     * Each row is keyed by its model's id, so two models with the same id are treated as the same
     * row.
     */
    override fun getIdSelector(): (SymeVexUserModel) -> Long = { it.id }

    /**
     * The stored callbacks are cast to a nullable SymeVexCallbacks, so if none are set the click
     * is dropped.
     */
    override fun onDeactivate(relationId: Long) {
        (callbacks as SymeVexCallbacks?)?.onDeactivate(relationId)
    }

    override fun onOpenSettings(profileId: Long) {
        (callbacks as SymeVexCallbacks?)?.onOpenSettings(profileId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder ignores viewType, so every holder it creates is an
        // SymeVexViewHolder.
        holder as SymeVexViewHolder
        // The adapter, not the outer callbacks, goes to the holder, so every row click passes
        // through the two overrides above.
        holder.bind(getItem(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SymeVexViewHolder.create(inflater, parent)
    }

}
