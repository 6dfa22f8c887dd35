/*
 * Callback contract for reporting which medicament reaction type was chosen.
 */
package app.medical.delegate

import me.ondoc.patient.data.models.MedicamentReactionType

interface MedicamentReactionListener {
    fun onReactionSelected(reaction: MedicamentReactionType)
}
