/*
 * Prescription list screen that can also enable or disable adding a medicine.
 */
package prescription

interface MedicineListView: PrescriptionListView {

    fun setAddMedicineEnabled(canAdd: Boolean)

}
