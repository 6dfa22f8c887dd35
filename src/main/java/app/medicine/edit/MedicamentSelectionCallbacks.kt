/*
 * Receives a chosen medicament's id, title and homeopathy flag.
 */
package app.medicine.edit

interface MedicamentSelectionCallbacks {
    fun onMedicamentSelected(id: Long, title: String, isHomeopathy: Boolean)
}
