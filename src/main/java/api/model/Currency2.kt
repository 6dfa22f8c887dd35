package api.model

/**
 * Currency codes
 */
enum class Currency2 {
    /** United Arab Emirates Dirham */
    AED,
    /** Armenian Dram */
    AMD,
    /** Australian Dollar */
    AUD,
    /** Azerbaijani Manat */
    AZN,
    /** Bulgarian Lev */
    BGN,
    /** Brazilian Real */
    BRL,
    /** Belarusian Ruble */
    BYN,
    /** Canadian Dollar */
    CAD,
    /** Swiss Franc */
    CHF,
    /** Chinese Yuan */
    CNY,
    /** Czech Koruna */
    CZK,
    /** Euro */
    EUR,
    /** Pound Sterling */
    GBP,
    /** Georgian Lari */
    GEL,
    /** Hong Kong Dollar */
    HKD,
    /** Indian Rupee */
    INR,
    /** Kyrgyzstani Som */
    KGS,
    /** Kazakhstani Tenge */
    KZT,
    /** Polish Zloty */
    PLN,
    /** Romanian Leu */
    RON,
    /** Russian Ruble */
    RUB,
    /** Swedish Krona */
    SEK,
    /** Turkish Lira */
    TRY,
    /** Ukrainian Hryvnia */
    UAH,
    /** United States Dollar */
    USD,
    /** Uzbekistan Som */
    UZS,
    /** South African Rand */
    ZAR;
}
