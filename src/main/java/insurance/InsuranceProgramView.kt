/*
 * Screen operations driven by the insurance program presenter: drawing program sections, toggling
 * buttons, dialing numbers and opening clinics, files and links.
 */
package insurance

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FileModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import app.mvp.LoadingView

interface InsuranceProgramView: LoadingView {

    /**
     * Shown carries the map link and HiddenWorkArea carries none, so the work area can only be
     * shown together with a link.
     */
    sealed interface WorkAreaState {
        data class Shown(val link: String): WorkAreaState
        object HiddenWorkArea: WorkAreaState
    }

    fun showFile(file: FileModel?)
    fun setAppointmentButtonVisible(visible: Boolean)
    fun openClinic(clinicId: Long)
    fun showClinic(clinic: ClinicModel?, isAvailableOther: Boolean)
    fun showServices(services: String?, servicesAsHtml: String?)
    fun openProgramDetails(programId: Long, clinicIdForProgram: Long?)
    fun showDocuments(documents: List<FileModel>?)
    fun showCertificate(certificateNumber: String?, endDate: String?, dateOfBirthOwner: String?,
                        ownerFullName: String?)
    fun showTitles(titles: List<String>?)
    fun dialPhone(phone: String)
    fun showDoctor(doctorViewModel: MiniDoctorViewModel?, isCallAvailable: Boolean)
    fun setDispatcherPhone(dispatcherPhone: String?)
    fun setEmergencyVisible(visible: Boolean)
    fun setCallbackVisible(visible: Boolean)
    fun selectFiles(selectedId: Long, fileIds: LongArray)
    fun showProgramImage(uri: String?)
    /**
     * Called only when both the main and the additional number are non-empty.
     */
    fun showPhoneChoice(phone: String, additionalPhone: String)
    fun openPharmacyUrl(url: String?)
    fun setDispatchCenterClinic(clinicId: Long?)
    /**
     * message is a string resource id, such as a StringRes value.
     */
    fun showMessage(message: Int)

    fun setWorkAreaState(state: WorkAreaState)

    /**
     * Filled positionally from config flags in this exact order. buyTravelingPolicyWithUrl
     * receives the TravelingPolicySite flag.
     */
    fun setButtonsVisibility(
            emergencyCall: Boolean,
            appointmentCall: Boolean,
            callback: Boolean,
            dispatchCenterChat: Boolean,
            buyTravelingPolicy: Boolean,
            pharmacy: Boolean,
            buyTravelingPolicyWithUrl: Boolean,
            appointmentDoctorCall: Boolean,
            chat: Boolean
    )

}
