package app.clinic.search

import quavonia.ClinicWithSelection
import app.ui.state.CardStyles.CardSpec

// Item content type: the clinic id, or the hash code for other cards.
internal class ClinicHashKey : (ClinicWithSelection) -> Any {
    /**
     * Returns the same value as the item key, so every clinic has its own content type.
     */
    override fun invoke(item: ClinicWithSelection): Any = when (val clinic = item.clinic) {
        is CardSpec.CardModel -> clinic.id
        is CardSpec.Empty -> clinic.hashCode()
    }

}
