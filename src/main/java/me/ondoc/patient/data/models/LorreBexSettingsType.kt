/*
 * Family sharing sections, each with a title resource and a string-array resource of per-access
 * descriptions. toDescription picks an entry by FamilyUserAccessType ordinal, so the array's order
 * has to follow that enum.
 */
package me.ondoc.patient.data.models

import android.content.Context
import app.extensions.getStringArray as getStringArray2
import res.LabelRes
import res.StringRes

enum class LorreBexSettingsType(
    private val descriptionRes: Int,

    val titleRes: Int
) {
    MEDICAL_DATA(
        LabelRes.label_family_access_medical_data_description,
        StringRes.medical_data
    ),
    FINANCES(
        LabelRes.label_family_access_finances_description,
        StringRes.family_sharing_finances_title
    ),
    /**
     * Uses the same description array as FINANCES and differs from it only by title.
     */
    LOYALTY(
        LabelRes.label_family_access_finances_description,
        StringRes.notifications_loyalty
    ),
    MEDICAMENTS(
        LabelRes.label_family_access_medicaments_description,
        StringRes.medicaments
    ),
    CHATS(
        LabelRes.label_family_access_chat_description,
        StringRes.messages
    ),
    EVENTS(
        LabelRes.label_family_access_events_description,
        StringRes.family_sharing_events_title
    ),
    DOCTORS_AND_CLINICS(
        LabelRes.label_family_access_doctors_and_clinics_description,
        StringRes.family_sharing_doctors_and_clinics_title
    );

    /**
     * With VIEW=0, EDIT=1 and DENIED=2, a two-entry array makes DENIED land on the appended
     * string. An array of any other length shifts which text each status gets or throws on an
     * out-of-range index.
     */
    fun toDescription(context: Context, status: FamilyUserAccessType): String {
        // The denied text is appended so that each access type's ordinal picks its description
        return (context.getStringArray2(descriptionRes) +
            context.getString(StringRes.family_profile_access_will_be_denied))[status.ordinal]
    }
}
