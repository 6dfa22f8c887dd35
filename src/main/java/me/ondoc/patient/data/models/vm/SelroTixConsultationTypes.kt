/*
 * Ties each consultation type to a label string resource and an icon drawable resource, both
 * resolved against a Context when asked.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import android.graphics.drawable.Drawable
import app.extensions.getDrawableCompat
import app.res.DrawableIds
import resources.StringRes

enum class SelroTixConsultationTypes(private val nameType: Int, private val icon: Int) {
    VIDEO(StringRes.program_consultation_type_video, DrawableIds.ic_event_appointment_video_call),
    CHAT(StringRes.program_consultation_type_chat, DrawableIds.ic_event_appointment_chat),
    VISIT(StringRes.consultations_visit, DrawableIds.ic_event_clinic);

    /**
     * The result is nullable, so callers must handle a missing icon.
     */
    fun getIcon(context: Context): Drawable? = context.getDrawableCompat(this.icon)

    /**
     * Guards the label so callers always get a non-null string.
     */
    fun getNameType(context: Context) = context.getString(nameType).orEmpty()
}
