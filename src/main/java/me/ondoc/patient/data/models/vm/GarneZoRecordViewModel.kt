/*
 * Wraps a med-card record model as a list item of view type MED_CARD_RECORD, copying its fields
 * once at construction. Nested clinic and doctor become mini view models, or null when absent.
 * Comment and file counts become yes/no flags. Text needing a Context is resolved later:
 * getUiTitle falls back to a default string for the record's type when the stored title is null or
 * empty.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import app.widgets.TypedItem
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.getTypeIconRes
import me.ondoc.patient.data.models.getUiTypeName
import resources.StringRes

class GarneZoRecordViewModel(model: GarneZoRecordModel) : TypedItem {

    override var id: Long = model.id
    override var viewType: Int = ListViewModelViewType.GarneZoRecord.MED_CARD_RECORD

    /**
     * The server-side type value is mapped once here, and the icon, type name and default title
     * all read this mapped value.
     */
    val type = MedRecordType.fromServerSideType(model.medicalDataType)
    val medicalDataId = model.medicalDataId
    val title = model.title
    val clinic = model.clinic.getMiniClinic()
    val doctor = model.doctor.getMiniDoctor()
    val date = model.creationTime
    /**
     * True for a count of 1 or more; a count of 0 gives false, and so does any negative value.
     */
    val hasMessages = model.commentsCount > 0
    val hasAttachments = model.filesCount > 0
    val isRead = model.isRead


    /**
     * Only six types have their own string; every other type, including any added later, gets the
     * generic default title.
     */
    private fun getDefaultTitleByType(context: Context) : String {
        return when(type) {
            MedRecordType.CONSULTATION -> context.getString(StringRes.empty_list_title_med_record_type_consultations)
            MedRecordType.ANALYSIS -> context.getString(StringRes.analysis)
            MedRecordType.DENTAL_CHECKUP -> context.getString(StringRes.quick_filter_doctor_dentist)
            MedRecordType.EXAMINATION -> context.getString(StringRes.examination)
            MedRecordType.ALLERGY -> context.getString(StringRes.medrecord_type_allergy)
            MedRecordType.VACCINATION -> context.getString(StringRes.medrecord_type_vaccination)
            else -> context.getString(StringRes.empty_list_title_med_record_type_default)
        }
    }

    private fun ClinicModel?.getMiniClinic() : MiniClinicViewModel? {
        return this?.let {
            MiniClinicViewModel(it)
        }
    }

    private fun DoctorModel?.getMiniDoctor(): MiniDoctorViewModel? {
        return this?.let {
            MiniDoctorViewModel(it)
        }
    }

    fun getTypeIconRes() = type.getTypeIconRes()

    /**
     * For example, an ANALYSIS record with title "" shows the analysis string, while a title of
     * "Blood test" is shown unchanged.
     */
    fun getUiTitle(context: Context) = if (title.isNullOrEmpty()) {
        getDefaultTitleByType(context)
    } else {
        title
    }

    fun getUiTypeName(context: Context) : String = type.getUiTypeName(context)
}
