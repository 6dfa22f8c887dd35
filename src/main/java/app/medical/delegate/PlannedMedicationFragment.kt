/*
 * Specializes the medication list for planned courses. The plus button is hidden, and an empty
 * period shows a fixed notice. The recipe flag from the arguments is handed to the presenter's
 * times delegate.
 */
package app.medical.delegate

import android.os.Bundle
import android.view.View
import app.bootstrap.DependencyAccess
import app.strings.R as StringsR
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import app.user.UserIdSource
import auth.presenter.LogoutAware
import medication.intake.ScheduleTimesView
import org.koin.android.ext.android.get

class PlannedMedicationFragment : BaseMedicationFragment<PlannedMedicationPresenter>(),
        ScheduleTimesView,
        LogoutAware {

    override lateinit var presenter: PlannedMedicationPresenter

    override fun initPresenter() {
        presenter = PlannedMedicationPresenter(get<UserIdSource>(), DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun setPeriodLabel(period: String, isNextPeriod: Boolean) {
        // Both branches show infoContainer. An empty period replaces the label with the
        // necessity-state string instead of a formatted period.
        if (period.isEmpty()) {
            infoContainer.setVisible()
            periodLabel.setText(getString(StringsR.string.medicine_notification_state_of_necessity))
        } else {
            infoContainer.setVisible()
            super.setPeriodLabel(period, isNextPeriod)
        }
    }

    override fun setAddEnabled(canAdd: Boolean) {
        plusButton.isEnabled = canAdd
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        plusButton.setInvisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so initPresenter must have run by this point or the access
        // throws. A missing flag becomes false.
        presenter.plannedMedicationDelegate.setRecipe(arguments?.getBoolean("is_recipe", false)?: false)
    }

    companion object {

        fun newInstance(medicineId: Long, isRecipe : Boolean) : PlannedMedicationFragment {
            val fragment = PlannedMedicationFragment()
            val arguments = Bundle()

            // These keys must match the reads: the base class reads the medicine id, and onCreate
            // here reads is_recipe.
            arguments.putLong("extra::medicine_id", medicineId)
            arguments.putBoolean("is_recipe", isRecipe)
            fragment.arguments = arguments
            return fragment
        }

    }

}
