/*
 * Gson model of the health plan connection status. The root holds the period, the unread counters
 * and two people, and each nested type is read from the JSON object under its own key. Person and
 * Curator share the name, avatar and gender fields but are separate types: Person adds a phone and
 * Curator adds categories, so one cannot stand in for the other. The goal mark has nullable
 * layers: the goals object itself and each of its two fields.
 */
package app.medical

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.HumanGender

/**
 * The patient's connection to the health plan: its period, the personal manager and the curating
 * doctor, the goals' update mark and the unread counters.
 */
data class ConnectionStatusRootModel(
    @SerializedName("startDate")
    val startDate: ZonedDateTime,
    @SerializedName("endDate")
    val endDate: ZonedDateTime,
    @SerializedName("personalManager")
    val personalManager: Person,
    @SerializedName("curator")
    val curator: Curator,
    @SerializedName("goals")
    val goals: GoalsMark?,
    @SerializedName("unreadNotesCount")
    val unreadNotesCount: Int,
    @SerializedName("unreadActiveReferralsCount")
    val unreadActiveReferralsCount: Int,
    @SerializedName("hasArchivedReferrals")
    val hasArchivedReferrals: Boolean,
    @SerializedName("hasUnreadArchivedReferrals")
    val hasUnreadArchivedReferrals: Boolean,
) {
    /**
     * The personal manager. Only id, firstName and lastName are non-null; middleName, avatar,
     * gender and phone may all be missing.
     */
    data class Person(
        @SerializedName("id")
        val id: Long,
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("middleName")
        val middleName: String?,
        @SerializedName("avatar")
        val avatar: FileModel?,
        @SerializedName("gender")
        val gender: HumanGender?,
        @SerializedName("phone")
        val phone: String?,
    )

    /**
     * The curating doctor. categories is a non-null list, so "no categories" arrives as an empty
     * list rather than null.
     */
    data class Curator(
        @SerializedName("id")
        val id: Long,
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("middleName")
        val middleName: String?,
        @SerializedName("avatar")
        val avatar: FileModel?,
        @SerializedName("gender")
        val gender: HumanGender?,
        @SerializedName("categories")
        val categories: List<Category>,
    )

    /**
     * A curator category holds only its display name.
     */
    data class Category(
        @SerializedName("name")
        val name: String,
    )

    /**
     * Both fields are nullable on top of the nullable goals field, so a goals object may come with
     * no update time or no read mark.
     */
    data class GoalsMark(
        @SerializedName("updatedAt")
        val updatedAt: ZonedDateTime?,
        @SerializedName("isRead")
        val isRead: Boolean?,
    )
}
