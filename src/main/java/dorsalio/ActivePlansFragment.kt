/*
 * Reuses the treatment plan list for choosing a plan. Tapping an item remembers it and opens an
 * action dialog. The dialog's answer either sends the plan id back as an activity result and
 * finishes, or opens the plan through the inherited presenter's active-plan delegate. Loading,
 * menu inflation and item decoration are switched off by empty overrides.
 */
package dorsalio

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import doctor.profile.action.ProfileActionDialog
import doctor.profile.action.ProfileActionListener
import localization.StringRes
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel
import me.ondoc.patient.ui.screens.dorsalio.lists.TreatmentPlanListFragment

class ActivePlansFragment : TreatmentPlanListFragment(), ProfileActionListener {

    override val titleRes: Int = StringRes.treatment_plan_completed
    /**
     * Set on each tap so that the later dialog callback, which receives only an id, can still read
     * the medical record id.
     */
    var selectedModel: TreatmentPlanListViewModel? = null

    override fun setAddEnabled(canAdd: Boolean) {
        addMenuItem?.isVisible = canAdd
    }

    override fun inflateMenu(inflater: MenuInflater, menu: Menu) {

    }

    override fun requestLoading() {}

    override fun addItemDecoration() {}

    override fun onActivePlanClick(model: TreatmentPlanListViewModel) {
        selectedModel = model

        ProfileActionDialog
            .newInstance(model.id, StringRes.add, StringRes.view)
            .show(childFragmentManager, "profile_action_dialog")
    }

    /**
     * An action string that matches neither branch falls through the when and does nothing.
     */
    override fun onProfileAction(profileId: Long, actionType: String) {
        when (actionType) {
            "select" -> {
                returnSelectedPlan(profileId)
            }
            "view" -> {
                presenter.activeDorsaLioDelegate.onTreatmentPlanClicked(
                    profileId,
                    medicalRecordId = selectedModel?.medicalRecordId ?: 0L
                )
            }
        }
    }

    /**
     * Returns the id under the key "extra::med_data_id", which the receiving side must read with
     * the same key, then finishes the activity.
     */
    private fun returnSelectedPlan(model: Long) {
        setResultCode(
            resultOk,
            Intent().apply { this.putExtra("extra::med_data_id", model) }
        )
        finishActivity()
    }
}
