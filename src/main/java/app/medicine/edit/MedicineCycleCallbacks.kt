/*
 * Contract for reacting when a reception cycle is cleared or changed.
 */
package app.medicine.edit

interface MedicineCycleCallbacks {

    fun onCycleCleared()

    fun onCycleChanged()

}
