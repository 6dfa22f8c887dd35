package app.clinic.search

import quavonia.ClinicWithSelection
import app.ui.state.CardStyles.CardSpec

// Item key: the clinic id, or the hash code for other cards.
internal class ClinicIdKey : (ClinicWithSelection) -> Any {
    /**
     * LazyColumn keys must be unique; equal Other cards share a hash, so they collide.
     */
    override fun invoke(item: ClinicWithSelection): Any = when (val clinic = item.clinic) {
        is CardSpec.CardModel -> clinic.id
        is CardSpec.Empty -> clinic.hashCode()
    }
}
