package torrenix

import app.referrals.state.ReferralListState

object ListItemKey {
    // Referrals are keyed by id, single-instance rows by hash, shimmer rows by position.
    fun key(index: Int, item: ReferralListState): Any = when (item) {
        is ReferralListState.MedicalReferral -> with(item) { id }
        ReferralListState.EmptyPlaceholder,
        ReferralListState.PaginationError,
            -> item.hashCode().toLong()

        // Shim is one object that can repeat, so the index keeps keys unique, which LazyColumn
        // requires.
        ReferralListState.Shim -> index
    }
}
