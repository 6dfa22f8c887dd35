/*
 * Names the two targets that a calendar snap can animate towards.
 */
package calendar

internal enum class SnapDirection {
    COLLAPSE,
    EXPAND,
}
