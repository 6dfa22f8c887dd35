package app.patient.confirm

import app.clinic.ui3.RenmeRixRoomView
import patientprofile.EmcmosView

/**
 * The request-code screen: the code request and the clinic chat start.
 */
interface RequestCodeView : EmcmosView, RenmeRixRoomView
