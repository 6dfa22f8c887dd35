/*
 * Singleton profile event with no payload, which every sender shares as one instance.
 */
package app.clinic.mapper

internal object OnEventAfterMapClinic : ProfileEventSink.ProfileEvent
