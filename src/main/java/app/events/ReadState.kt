/*
 * Two-valued read status of an item, NotRead or Read, with no payload.
 */
package app.events

sealed class ReadState {
    data object NotRead : ReadState()
    data object Read : ReadState()
}
