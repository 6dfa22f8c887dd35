package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Each constant has a same-named FeedPlaceholderNavItem, and toFeedPlaceholderNavItem maps them
 * one to one.
 */
enum class FeedPlaceholder {
    @ApiField("medicaments")
    Medicaments,

    @ApiField("medicalCard")
    MedicalCard,

    @ApiField("doctors")
    Doctors,

    @ApiField("monitoring")
    Monitoring,

    @ApiField("events")
    Events,

    @ApiField("familyProfiles")
    FamilyProfiles,

    @ApiField("notification")
    Notification
}
