/*
 * Event for the TorvoVo view model carrying the doctor the user selected.
 */
package torvovo

import app.booking.SelectedDoctor

data class DoctorSelected(val selectedDoctor: SelectedDoctor) : TorvoVoViewModel.TorvoVoEvent
