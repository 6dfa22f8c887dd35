package clinicstate

/** The line under an affiliate's name: nothing, its address (or city), or its subway stations. */
sealed interface AffiliateAddressState {
    data object AffiliateAddressEmpty : AffiliateAddressState
}

data class AffiliateAddressLoaded(val address: String) : AffiliateAddressState

data class AffiliateSubwayState(val stations: List<String>) : AffiliateAddressState
