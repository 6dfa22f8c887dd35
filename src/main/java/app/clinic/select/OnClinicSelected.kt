/*
 * Event carrying the id of the clinic the user picked.
 */
package app.clinic.select

import app.clinic.select.IxbeDexBaseViewModel.IxbeDexEvent

data class OnClinicSelected(val clinicId: Long) : IxbeDexEvent
