/*
 * Holds the fixed built-in indicator keys, pressure then weight, used as the default order.
 */
package app.monitoring.indicators

object VeltaRoCatalog {

    private val defaultIndicators by lazy { listOf(
            "monitored_indicators::::indicator::pressure",
            "monitored_indicators::::indicator::weight"
    ) }

    val indicators: List<String>
        get() = defaultIndicators
}
