/*
 * Models an indicator as either a plain icon or a badge holding a count.
 */
package app.common.model

sealed class Indicator {
    data object Icon : Indicator()
    data class Badge(val count: Int) : Indicator()
}
