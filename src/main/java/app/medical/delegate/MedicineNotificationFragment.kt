/*
 * Today's medication page: it extends the base medication fragment with an icon showing the
 * notification type and an add button whose enabled state the presenter controls. newInstance
 * stores the medicine id in the arguments. initPresenter builds a TodayMedicationDelegator from
 * the Koin user id source and the stores from DependencyAccess.
 */
package app.medical.delegate

import android.os.Bundle
import android.widget.ImageView

import app.viewfinder.fragmentView
import app.ui.ext.setVisible
import app.bootstrap.DependencyAccess
import auth.presenter.LogoutAware
import org.koin.android.ext.android.get
import app.res.DrawableIds
import app.resources2.ResourceIds
import app.user.UserIdSource
import medication.intake.MedicationNotificationView as MedicineNotificationView
import me.ondoc.data.models.MedicineNotificationType

class MedicineNotificationFragment : BaseMedicationFragment<TodayMedicationDelegator>(), MedicineNotificationView, LogoutAware {

    override lateinit var presenter: TodayMedicationDelegator
    val notificationTypeView: ImageView by fragmentView(ResourceIds.ftm_notificationType)

    companion object {
        fun newInstance(medicineId: Long): MedicineNotificationFragment {
            val f = MedicineNotificationFragment()
            f.arguments = Bundle().apply {
                // The id is stored under this literal key in the fragment arguments.
                putLong("extra::medicine_id", medicineId)
            }
            return f
        }
    }

    override fun showNotificationType(notificationType: MedicineNotificationType?) {
        // The when has no else branch, so a new MedicineNotificationType constant needs an icon
        // added here.
        notificationType?.let {
            val iconRes = when (it) {
                MedicineNotificationType.ACTIVE -> DrawableIds.ic_notifications_active
                MedicineNotificationType.BASIC -> DrawableIds.ic_notifications_standard
                MedicineNotificationType.DISABLED -> DrawableIds.ic_notifications_disconnected
            }
            notificationTypeView.setImageResource(iconRes)
        }
        // A null type hides the icon and leaves its previous image in place.
        notificationTypeView.setVisible(notificationType != null)
    }

    override fun initPresenter() {
        val userLoggedIdProvider: UserIdSource = get()
        presenter = TodayMedicationDelegator(
                userLoggedIdProvider,
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore()
        )
    }

    override fun setAddEnabled(canAdd: Boolean) {
        // plusButton is inherited from BaseMedicationFragment.
        plusButton.isEnabled = canAdd
    }
}
