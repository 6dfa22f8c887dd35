/*
 * Flattens an activated insurance program model into mutable, display-ready fields inside a single
 * init block. Certificate fields are filled only when a certificate is present, and program fields
 * only when a program is present. In every other case the declared defaults stay: null, an empty
 * list or 0. The service list is joined into one bulleted multi-line string, and the nested clinic
 * and doctor become mini view models.
 */
package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.InsuranceCertificateModel
import me.ondoc.data.models.InsuranceProgramModel
import me.ondoc.patient.data.models.getOriginalUri

class InsuranceActivatedProgramViewModel(model: InsuranceActivatedProgramModel) {

    /**
     * The -1 default is replaced by the model id at the start of init, so it is never seen after
     * construction.
     */
    var id: Long = -1

    var programFiles: List<FileModel> = listOf()

    // Certificate related
    var certificateNumber: String? = null
    var certificateEndDate: String? = null
    var file: FileModel? = null

    // Program related
    var programTitles: List<String>? = null
    var programServices: String? = null
    var servicesAsHtml: String? = null
    var programImageUri: String? = null

    var programAppointmentPhone: String? = null // Номер телефона для записи к врачу
    var programAdditionalAppointmentPhone: String? = null // Дополнительный номер телефона для записи к специалистам
    var programEmergencyPhone: String? = null // Номер телефона скорой помощи
    var programAdditionalEmergencyPhone: String? = null // Дополнительный номер телефона скорой помощи
    var programDoctorPhone: String? = null // Номер телефона врача выездной поликлиники
    var programDispatcherPhone: String? = null // Номер телефона оператора на случай бездействия колцентра

    var programClinicsCount: Int = 0
    var programClinic: MiniClinicViewModel? = null
    var programDoctor: MiniDoctorViewModel? = null

    var url: String? = null // Договор, условия
    var pharmacyUrl: String? = null // Онлайн аптека, заказ лекарств

    init {
        id = model.id
        model.certificate?.let {
            certificateNumber = it.number
            certificateEndDate = it.endDate
            file = it.file
        }
        model.program?.let {
            programTitles = it.titles
            // Each service becomes "• " + service + "\n", and trim drops the trailing newline. For
            // example, ["ECG", "X-ray"] gives "• ECG\n• X-ray". A null or empty list gives "".
            programServices = it.services.getCompositeString { service, builder ->
                builder.append("• ")
                builder.append(service)
            }.trim()
            servicesAsHtml = it.servicesAsHtml
            programImageUri = it.getOriginalUri()
            // A missing file list is stored as empty, so callers can iterate without a null check.
            programFiles = it.files ?: listOf()
            programAppointmentPhone = it.appointmentPhone
            programAdditionalAppointmentPhone = it.additionalAppointmentPhone
            programEmergencyPhone = it.emergencyPhone
            programAdditionalEmergencyPhone = it.additionalEmergencyPhone
            programDoctorPhone = it.doctorPhone
            programDispatcherPhone = it.operatorPhone
            // A missing clinic count reads as 0.
            programClinicsCount = it.clinicsCount ?: 0
            // The safe call inside let returns null when the program has no clinic; the doctor
            // line below works the same way.
            programClinic = it.clinic.let { it?.getMiniClinicViewModel() }
            programDoctor = it.doctor.let { it?.getMiniDoctorViewModel() }
            url = it.url
            pharmacyUrl = it.pharmacyUrl
        }
    }

    /**
     * Appends each item through lineProcessor if one is given, otherwise as is, then adds a
     * newline after every item. The elvis fallback runs only when lineProcessor is null, because
     * the processor returns a non-null builder. A null receiver returns an empty string.
     */
    private fun List<String>?.getCompositeString(lineProcessor: ((String, StringBuilder) -> StringBuilder)? = null): String {
        val builder = StringBuilder()
        this?.forEach { item ->
            lineProcessor?.let {
                it(item, builder)
            } ?: builder.append(item)
            builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * Returns null for a null clinic, so the caller can assign the result directly.
     */
    private fun ClinicModel?.getMiniClinicViewModel(): MiniClinicViewModel? {
        return this?.let { MiniClinicViewModel(it) }
    }

    private fun DoctorModel?.getMiniDoctorViewModel(): MiniDoctorViewModel? {
        return this?.let { MiniDoctorViewModel(it) }
    }
}
