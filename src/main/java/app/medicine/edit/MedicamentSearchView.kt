/*
 * A medicament search screen that takes selections, loaded names and errors.
 */
package app.medicine.edit

interface MedicamentSearchView : MedicamentSelectionCallbacks {
    fun onNameLoaded(name: String)
    fun onError2(error: Throwable)
}
