/*
 * Supplies card validation rules for each network. forNetwork builds a rule from hard-coded BIN
 * patterns, lengths, CVV size and spacer positions. forNumber first asks the current
 * RecommendationState which network a number belongs to. getAll lists one rule per enum network. A
 * null network gets one shared permissive rule, and every other call creates fresh instances.
 */
package api.model

/**
 * Validation data for one card network.
 *
 * Spacers are the digit positions where a separator goes:
 * 4-4-4-4 grouping by default, 4-6-5 for Amex.
 */
class CardBrandRule(
    val cardNetwork: CardNetwork?,
    /** BIN prefixes or prefix ranges of this network. */
    val patterns: List<BinRange>,
    val validLengths: List<Int>,
    val cvvLength: Int,
    val spacers: List<Int>,
) {

    companion object {

        /**
         * Separators after digits 4 and 10 split a 15-digit Amex number into groups of 4, 6 and 5.
         */
        private val amexSpacers = listOf(4, 10)
        /**
         * Separators after digits 4, 8 and 12 give a 16-digit number four groups of four.
         */
        private val defaultSpacers = listOf(4, 8, 12)

        /**
         * Used when the card network is unknown.
         */
        private val unknownCard = CardBrandRule(
            cardNetwork = null,
            patterns = mutableListOf(),
            validLengths = listOf(12, 13, 14, 15, 16, 17, 18, 19),
            cvvLength = 3,
            spacers = defaultSpacers,
        )

        /**
         * The when covers null and every enum constant, so a new CardNetwork will not compile
         * until it gets a branch here.
         */
        fun forNetwork(cardNetwork: CardNetwork?): CardBrandRule =
            when (cardNetwork) {
                null -> unknownCard
                CardNetwork.visa -> CardBrandRule(CardNetwork.visa, listOf(single("4")), listOf(13, 16, 18, 19), 3, defaultSpacers)
                // Amex is the only network with a 4-digit CVV and the 4-6-5 spacers.
                CardNetwork.amex -> CardBrandRule(CardNetwork.amex, listOf(single("34"), single("37")), listOf(15), 4, amexSpacers)
                CardNetwork.discover -> CardBrandRule(
                    CardNetwork.discover, listOf(single("6011"), BinRange("622126", "622925"), BinRange("644", "649"), single("65")), listOf(16), 3, defaultSpacers)

                CardNetwork.mir -> CardBrandRule(CardNetwork.mir, listOf(BinRange("2200", "2204")), listOf(16, 17, 18, 19), 3, defaultSpacers)
                // The UzCard list has gaps: prefixes such as 860007 and 860010 appear in no range
                // or single entry.
                CardNetwork.uzCard -> CardBrandRule(
                    CardNetwork.uzCard,
                    listOf(
                        BinRange("860002", "860006"), BinRange("860008", "860009"), BinRange("860011", "860014"), single("860020"),
                        BinRange("860030", "860031"), BinRange("860033", "860034"), single("860038"), single("860043"),
                        BinRange("860048", "860051"), single("860053"), BinRange("860055", "860060")),
                    listOf(16), 3, defaultSpacers)

                CardNetwork.jcb -> CardBrandRule(CardNetwork.jcb, listOf(BinRange("3528", "3589")), listOf(16), 3, defaultSpacers)
                // Prefix 35 overlaps JCB's 3528–3589 range and 62 overlaps Discover's
                // 622126–622925 range, so these rules alone do not pick one network for such
                // numbers.
                CardNetwork.unionPay -> CardBrandRule(CardNetwork.unionPay, listOf(single("35"), single("62"), single("88")), listOf(16, 17, 18, 19), 3, defaultSpacers)

                CardNetwork.maestro -> CardBrandRule(
                    CardNetwork.maestro, listOf(single("50"), BinRange("56", "59"), single("61"), single("63"), BinRange("66", "69")),
                    listOf(12, 13, 14, 15, 16, 17, 18, 19), 3, defaultSpacers)

                CardNetwork.visaElectron -> CardBrandRule(
                    CardNetwork.visaElectron, listOf(single("4026"), single("417500"), single("4405"), single("4508"), single("4844"), single("4913"), single("4917")),
                    listOf(16), 3, defaultSpacers)

                CardNetwork.masterCard -> CardBrandRule(
                    CardNetwork.masterCard, listOf(BinRange("222100", "272099"), BinRange("51", "55")), listOf(16), 3, defaultSpacers)
            }

        /**
         * The network lookup is delegated to RecommendationState.current(), and forNetwork turns
         * its answer into a rule.
         */
        fun forNumber(numStr: String): CardBrandRule =
            forNetwork(
                RecommendationState.current()
                    .cardNetworkFor(numStr)
            )

        /**
         * Returns ten rules, one per network in alphabetical order, and never includes the
         * unknown-card rule.
         */
        fun getAll(): List<CardBrandRule> {
            return listOf(CardNetwork.amex, CardNetwork.discover, CardNetwork.jcb, CardNetwork.maestro, CardNetwork.masterCard, CardNetwork.mir, CardNetwork.unionPay, CardNetwork.uzCard, CardNetwork.visa, CardNetwork.visaElectron)
                .map { network -> forNetwork(network) }
        }

        private fun single(value: String)
            = BinRange(intervalStart = value, intervalEnd = null)
    }
}
