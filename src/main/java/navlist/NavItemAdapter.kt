/*
 * RecyclerView adapter whose row types are registered at runtime: registerViewType stores a create
 * function and a bind function for each view type. onCreateViewHolder runs the create function and
 * then applies the current text colors, icon, tint and background to the new holder. bindItem runs
 * the bind function with the holder, the item and the current callbacks. Both throw
 * IllegalArgumentException for a view type with no registered pair, so types must be registered
 * before rows of that type are shown. Every setter stores its value and calls
 * notifyDataSetChanged.
 */
package navlist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.TypedListAdapter
import androidx.collection.SparseArrayCompat

class NavItemAdapter<Callbacks>(context: Context) : TypedListAdapter<NavItem>(context) {

    private var textColors: ColorStateList? = null
    private var iconRes: Int = 0
    private var iconTint: ColorStateList? = null
    private var background: Drawable? = null
    /**
     * Cleared in destroy, so the adapter stops holding the callback object.
     */
    private var callbacks: Callbacks? = null

    // Each view type maps to a pair of the corresponding viewHolder create
    // and item bind functions.
    private val bindPairs:
                SparseArrayCompat<Pair<(LayoutInflater, ViewGroup) -> NavItemViewHolder, (NavItemViewHolder, NavItem, Callbacks?) -> Unit>> =
            SparseArrayCompat(5)

    override fun destroy() {
        callbacks = null
        super.destroy()
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, viewType: Int, item: NavItem) {
        @Suppress("UNCHECKED_CAST")
        bindPairs[viewType]?.second?.invoke(
            holder as NavItemViewHolder,
            item,
            callbacks
        ) ?: throw IllegalArgumentException("Unsupported view type: $viewType")
    }

    fun registerViewType(
        viewType: Int,
        createBindPair: Pair<(LayoutInflater, ViewGroup) -> NavItemViewHolder,
                (NavItemViewHolder, NavItem, Callbacks?) -> Unit>
    ) {
        // A later call with the same viewType replaces the earlier pair.
        bindPairs.put(
            viewType,
            createBindPair
        )
    }

    fun setCallbacks(callbacks: Callbacks?) {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        this.callbacks = callbacks

        // Rebinds all rows so they receive the new callbacks.
        notifyDataSetChanged()
    }

    fun setBackground(background: Drawable?) {
        this.background = background
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The style values are applied once, when each holder is created.
        return bindPairs[viewType]?.first?.invoke(
            inflater,
            parent
        )?.apply {
            setTextColors(textColors)
            setIconRes(iconRes)
            setIconTint(iconTint)
            setBackground(background)
        } ?: throw IllegalArgumentException("Unsupported view type: $viewType")
    }

    fun setTextColors(colorStateList: ColorStateList?) {
        textColors = colorStateList
        notifyDataSetChanged()
    }

    fun setIconRes(resId: Int) {
        iconRes = resId
        notifyDataSetChanged()
    }

    fun setIconTint(colorStateList: ColorStateList?) {
        iconTint = colorStateList
        notifyDataSetChanged()
    }
}
