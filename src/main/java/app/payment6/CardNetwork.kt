/*
 * Converts each app card network to the constant of the same network in the imported api.model
 * CardNetwork, one to one.
 */
package app.payment6

import api.model.CardNetwork as XplatCardNetwork

/**
 * Card payment network.
 */
enum class CardNetwork {
    Amex, Discover, JCB, MasterCard, Visa, Mir, UnionPay, UzCard, Maestro, VisaElectron;

    /**
     * The when lists every constant without else, so a new constant without a branch stops the
     * build.
     */
    fun toModel(): XplatCardNetwork =
        when (this) {
            Amex -> XplatCardNetwork.amex
            Discover -> XplatCardNetwork.discover
            JCB -> XplatCardNetwork.jcb
            MasterCard -> XplatCardNetwork.masterCard
            Visa -> XplatCardNetwork.visa
            Mir -> XplatCardNetwork.mir
            UnionPay -> XplatCardNetwork.unionPay
            UzCard -> XplatCardNetwork.uzCard
            Maestro -> XplatCardNetwork.maestro
            VisaElectron -> XplatCardNetwork.visaElectron
        }
}
