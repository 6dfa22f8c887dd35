/*
 * Feed placeholder kinds read from JSON by their annotated strings; toFeedPlaceholderNavItem maps
 * each one to the FeedPlaceholderNavItem of the same name.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class FeedPlaceholder {
    @SerializedName("medicaments")
    Medicaments,

    @SerializedName("medicalCard")
    MedicalCard,

    @SerializedName("doctors")
    Doctors,

    @SerializedName("monitoring")
    Monitoring,

    @SerializedName("events")
    Events,

    @SerializedName("familyProfiles")
    FamilyProfiles,

    @SerializedName("notification")
    Notification
}
