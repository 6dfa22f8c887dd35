/*
 * Public currency enum in which each constant wraps the api.model Currency2 constant of the same
 * name. The xplat field is internal, so only code in this module can read the Currency2 value.
 */
package app.payment6

import api.model.Currency2

/**
 * A new currency needs a matching Currency2 constant, passed as the constructor argument.
 */
public enum class CurrencyCode(internal val xplat: Currency2) {
    AED(Currency2.AED),
    AMD(Currency2.AMD),
    AUD(Currency2.AUD),
    AZN(Currency2.AZN),
    BGN(Currency2.BGN),
    BRL(Currency2.BRL),
    BYN(Currency2.BYN),
    CAD(Currency2.CAD),
    CHF(Currency2.CHF),
    CNY(Currency2.CNY),
    CZK(Currency2.CZK),
    EUR(Currency2.EUR),
    GBP(Currency2.GBP),
    GEL(Currency2.GEL),
    HKD(Currency2.HKD),
    INR(Currency2.INR),
    KGS(Currency2.KGS),
    KZT(Currency2.KZT),
    PLN(Currency2.PLN),
    RON(Currency2.RON),
    RUB(Currency2.RUB),
    SEK(Currency2.SEK),
    TRY(Currency2.TRY),
    UAH(Currency2.UAH),
    USD(Currency2.USD),
    UZS(Currency2.UZS),
    ZAR(Currency2.ZAR);
}
