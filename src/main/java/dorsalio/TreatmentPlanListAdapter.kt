/*
 * Lists treatment plans with one row type, taking the row callbacks from the base adapter. A left
 * swipe reports the plan for completion and then redraws the list.
 */
package dorsalio

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.MembershipStatus
import app.widgets.HeaderFooterAdapter
import app.widgets.SwipeableAdapter
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel

/**
 * Treatment-plan rows. A left swipe asks the callbacks to complete the plan.
 */
class TreatmentPlanListAdapter(
    context: Context,
    callbacks: TreatmentPlanListCallbacks,
    private val membershipStatus: MembershipStatus,
) : HeaderFooterAdapter<TreatmentPlanListViewModel, TreatmentPlanListViewModel>(context, callbacks),
    SwipeableAdapter {

    /**
     * Read on each use with a nullable cast, so it is null when the base adapter holds no
     * callbacks.
     */
    private val planCallbacks: TreatmentPlanListCallbacks?
        get() = getCallbacks() as TreatmentPlanListCallbacks?

    override fun getIdSelector(): (TreatmentPlanListViewModel) -> Long = { it.id }

    /**
     * viewType is ignored because every row is a treatment plan, including any header or footer
     * the base adapter places.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TreatmentPlanViewHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no callbacks the holder is left unbound and keeps whatever it last showed.
        val callbacks = planCallbacks ?: return
        (holder as TreatmentPlanViewHolder).bind(getItem(position), callbacks, membershipStatus)
    }

    override fun onItemSwiped(position: Int) {
        val callbacks = planCallbacks ?: return
        // Completion is reported first, so refreshAdapter runs after the callbacks have seen the
        // swiped plan.
        callbacks.onCompletePlanClick(getItem(position))
        callbacks.refreshAdapter()
    }

    /**
     * Moving rows has no effect on the plans.
     */
    override fun onItemMoved(position: Int) {}

    /**
     * No row is locked, so each plan can be swiped.
     */
    override fun isSwipeLocked(position: Int): Boolean = false
}
