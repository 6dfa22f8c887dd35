/*
 * Payload-free profile event object; its handlers can only tell it apart by type.
 */
package app.clinic.mapper

internal object OnEventAfterShare : ProfileEventSink.ProfileEvent
