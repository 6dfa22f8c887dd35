/*
 * A compact cold-start view: one horizontal row of small icons using the small item layout, with
 * the title kept hidden at all times. The data flow and presenter handling are inherited unchanged
 * from BaseColdStartView.
 */
package app.coldstart

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.SpecializationGroupViewHolder
import app.ui.ext.setGone
import app.ui.ext.setVisible
import coldstartdelegate.ColdStartType
import coldstartres.LayoutResources
import me.ondoc.data.models.filters.SpecializationGroup

open class SmallColdStartView @JvmOverloads constructor(
        context: Context,
        type: ColdStartType? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseColdStartView(context, type, attrs, defStyleAttr) {

    override fun setupViews() {
        // This runs from the base init block, so the title is already gone before any data
        // arrives.
        super.setupViews()
        titleView.setGone()
    }

    override fun getAdapter(): ColdStartAdapter {
        return ColdStartAdapter(
                context,
                this,
                SpecializationGroupViewHolder.SignedDocumentStatus.SMALL,
                LayoutResources.item_cold_start_small
        )
    }

    /**
     * This replaces the base three-column grid with a single row that scrolls sideways.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun showSpecializations(list: List<SpecializationGroup>) {
        super.showSpecializations(list)
        // The base call shows the title whenever the list is not empty, so it is hidden again
        // right after.
        titleView.setVisible(false)
    }
}
