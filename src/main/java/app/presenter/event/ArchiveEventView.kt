/*
 * Marker view for archiving, adding nothing beyond ActionView's progress callback.
 */
package app.presenter.event

interface ArchiveEventView : ActionView
