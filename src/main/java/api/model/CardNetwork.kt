/*
 * Enumerates the ten card networks that CardBrandRule holds validation data for.
 */
package api.model

enum class CardNetwork {
    amex, discover, jcb, masterCard, visa,
    mir, unionPay, uzCard, maestro, visaElectron;
}
