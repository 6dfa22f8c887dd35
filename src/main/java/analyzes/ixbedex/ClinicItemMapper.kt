/*
 * Converts clinic models into picker rows and supplies a fixed list of eight spacer rows that
 * stands in for the list while a page loads. The view model maps each loaded clinic through
 * toClinicItem and resets the list with getPlaceholderItems.
 */
package analyzes.ixbedex

import analyzes.ixbedex.ClinicListItem.ClinicItem
import analyzes.ixbedex.ClinicListItem.SpacerItem
import analyzes.ixbedex.ClinicPickerContract.ClinicListState.ClinicList
import app.clinic.ClinicModel2

object ClinicItemMapper {
    fun toClinicItem(
        clinic: ClinicModel2,
        selectedId: Long?,
    ) = buildClinicItem(
        clinic = clinic,
        selectedId = selectedId
    )

    /**
     * Built once, so every reset hands back the same list instance.
     */
    private val placeholderItems = ClinicList(
        listOf(
            SpacerItem, SpacerItem,
            SpacerItem, SpacerItem,
            SpacerItem, SpacerItem,
            SpacerItem, SpacerItem,
        )
    )

    fun getPlaceholderItems(): ClinicList {
        return placeholderItems
    }

    /**
     * The address falls back to the name when it is null. A row is selected only when selectedId
     * is non-null and equals the clinic id, so a null selection marks no row.
     */
    private fun buildClinicItem(
        clinic: ClinicModel2,
        selectedId: Long?,
    ) = ClinicItem(
        clinicId = clinic.id,
        clinicAddress = clinic.address ?: clinic.name,
        subways = clinic.subways.map { it.name },
        subwayIds = clinic.subways.map { it.id },
        isSelected = selectedId != null && clinic.id == selectedId,
    )
}
