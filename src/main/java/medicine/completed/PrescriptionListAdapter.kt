/*
 * Turns prescription models into rows, picking an active or a completed row holder from each
 * model's viewType and passing itself to the holders as their listener. Row events it receives are
 * forwarded to the callbacks object given at construction, cast to PrescriptionsView. On every
 * bind of an active row it looks up the logged-in family user in Realm to decide whether that row
 * may be edited.
 */
package medicine.completed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

class PrescriptionListAdapter(
        private val userLoggedIdProvider: UserIdSource,
        context: Context,
        callbacks: PrescriptionsView
) : HeaderFooterAdapter<MedicinePrescriptionListViewModel, MedicinePrescriptionListViewModel>(context, callbacks), PrescriptionsView {

    private val realmConfig = f1_2.b()

    override fun getIdSelector(): (MedicinePrescriptionListViewModel) -> Long = { it.id }

    override fun onMedicationStatusChanged(model: MedicinePrescriptionListViewModel, medicationTimeId: Long, medicationStatus: MedicationStatus) {
       (callbacks as PrescriptionsView?)?.onMedicationStatusChanged(model, medicationTimeId, medicationStatus)
    }

    override fun getItemType(position: Int): Int {
        val item = getItem(position)

        return item.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)

        if (holder is ActiveMedicinePrescriptionViewHolder) {
            val realm = findFamilyUser()
            // Editing is allowed only when the user is found and its medicaments access level is
            // exactly "edit"; a missing user gives false.
            holder.bind(model, this, realm?.medicamentsAccessLevel == "edit")

        } else if(holder is CompletedMedicinePrescriptionViewHolder) {

            holder.bind(model, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 9100 must match the viewType that models carry for active prescriptions; every other
        // view type gets a completed-row holder.
        return if(viewType == 9100) {
            ActiveMedicinePrescriptionViewHolder.create(inflater, parent)
        } else {
            CompletedMedicinePrescriptionViewHolder.create(inflater, parent)
        }
    }

    override fun onPrescriptionRemoved(model: MedicinePrescriptionListViewModel) {
        (callbacks as PrescriptionsView?)?.onPrescriptionRemoved(model)
    }

    override fun onAddMedicationIntakeClick(model: MedicinePrescriptionListViewModel) {
        (callbacks as PrescriptionsView?)?.onAddMedicationIntakeClick(model)
    }

    /**
     * Reads the user inside a transaction. On any failure an open transaction is cancelled and the
     * error is rethrown, and onBindViewHolder does not catch it.
     */
    fun findFamilyUser(): FamilyUserModel? {

        val realm = realm
        return try {
            realm.beginTransaction()
            val user = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
            realm.commitTransaction()
            user
        } catch (e: Throwable) {
            if(realm.isInTransaction) { // roll back the unfinished transaction before rethrowing
                realm.cancelTransaction()
            }
            throw e
        }
    }

    private val realm: Realm
        get() = realmConfig.value

}
