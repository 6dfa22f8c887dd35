package app.ui.state

/**
 * How a clinic card shows on a screen: a filled card ([CardSpec.CardModel]), a card still loading
 * ([CardSpec.Empty], drawn as a shimmer), or no card at all ([Empty]).
 */
sealed interface CardStyles {

    sealed interface CardSpec : CardStyles {

        /** A clinic's card: its logo, name and address line. */
        data class CardModel(
            val id: Long,
            val image: String?,
            val title: String,
            val address: Address,
        ) : CardSpec

        data object Empty : CardSpec
    }

    /** The card's second line: the clinic's address, or how many clinics a group has. */
    sealed interface Address {

        data class CardAddress(val address: String) : Address

        data class Clinics(val clinicsCount: Int) : Address
    }

    data object Empty : CardStyles
}
