package app.clinic.search

import quavonia.ClinicListState

// Content key for the animated list state: one key per state type.
internal class ItemClassSelector : (ClinicListState) -> Any {
    /**
     * Same class keeps content in place; only type changes animate.
     */
    override fun invoke(it: ClinicListState): Any = it::class
}
