/*
 * Event for choosing the other location; the reducer sets marker Alternate.
 */
package app.vaccination.request

object OnOtherLocationSelected : RequestViewModelBase.Event
