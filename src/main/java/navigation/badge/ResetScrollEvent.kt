/*
 * Marker event with no data, used as a signal to reset scrolling.
 */
package navigation.badge

data object ResetScrollEvent
