/*
 * Event for choosing the first location; the reducer sets marker Default.
 */
package app.vaccination.request

object OnLocationSelected : RequestViewModelBase.Event
