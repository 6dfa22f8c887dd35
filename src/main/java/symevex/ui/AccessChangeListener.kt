/*
 * Declares the callback through which StatusChooserDialog hands a chosen access level for a
 * category back to its host.
 */
package symevex.ui

import me.ondoc.patient.data.models.LorreBexSettingsType
import me.ondoc.patient.data.models.FamilyUserAccessType

interface AccessChangeListener {

    fun onAccessSelected(resultType: LorreBexSettingsType, status: FamilyUserAccessType)
}
