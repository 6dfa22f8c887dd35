/*
 * Holds the app-wide badge and counter snapshot that Gson fills from a JSON object, with one
 * property per serialized key. Nested objects group the medical card, finance and marketing
 * figures. Properties without defaults must be passed when the class is built in Kotlin, while the
 * rest fall back to zero, false, an empty list or a zero Counter.
 */
package app.clinic

import com.google.gson.annotations.SerializedName

data class CountersRootModel(
    @SerializedName("medicalCardUnread")
    val medicalCardUnread: MedicalCardCounters,
    @SerializedName("finance")
    val finance: FinanceCounters,
    @SerializedName("marketing")
    val marketing: BaseViewModel2,
    @SerializedName("events")
    val events: Int,
    @SerializedName("hasUpcomingEvent")
    val hasUpcomingEvent: Boolean,
    @SerializedName("chatMessages")
    val chatMessages: Int,
    @SerializedName("familyProfilesRequested")
    val familyProfilesRequested: Int,
    @SerializedName("feed")
    val feed: Int,
    @SerializedName("helpDesk")
    val helpDesk: Int,
    @SerializedName("analyzesShowcase")
    val analyzesShowcase: Int,
    @SerializedName("notificationsCount")
    val notificationsCount: Int = 0,
    @SerializedName("publicOffersCount")
    val publicOffersCount: Int = 0,
    @SerializedName("analyzesOrdersCount")
    val analyzesOrdersCount: Int = 0,
    @SerializedName("servicesCounters")
    val servicesCounters: Counter = Counter(),
    @SerializedName("financesCounters")
    val financesCounters: Counter = Counter(),
    @SerializedName("paymentCards")
    val paymentCards: List<Any> = emptyList(),
    @SerializedName("d2cCount")
    val d2cCount: Int = 0,
    @SerializedName("hasNewPostponedResults")
    val hasNewPostponedResults: Boolean = false,
    @SerializedName("availableContactsCount")
    val availableContactsCount: Int = 0,
    @SerializedName("unreadNews")
    val unreadNews: Counter = Counter(),
) {
    // These three getters have no backing fields, so they only rename existing counters and add no
    // keys of their own to the JSON.
    val medicalCard: MedicalCardCounters get() = medicalCardUnread
    val chatsCount: Int get() = chatMessages
    val eventsCount: Int get() = events

    // Wraps one number read from the "count" key and defaults it to zero.
    data class Counter(
        @SerializedName("count")
        val count: Int = 0,
    )
}
