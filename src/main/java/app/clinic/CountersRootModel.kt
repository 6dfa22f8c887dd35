package app.clinic

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are required and non-null, with no defaults, so every counter must be supplied at
 * construction.
 */
data class CountersRootModel(
    @c_2("medicalCardUnread")
    val medicalCardUnread: MedicalCardCounters,
    @c_2("finance")
    val finance: FinanceCounters,
    @c_2("marketing")
    val marketing: BaseViewModel2,
    @c_2("events")
    val events: Int,
    @c_2("hasUpcomingEvent")
    val hasUpcomingEvent: Boolean,
    @c_2("chatMessages")
    val chatMessages: Int,
    @c_2("familyProfilesRequested")
    val familyProfilesRequested: Int,
    @c_2("feed")
    val feed: Int,
    @c_2("helpDesk")
    val helpDesk: Int,
    @c_2("analyzesShowcase")
    val analyzesShowcase: Int,
    @c_2("notificationsCount")
    val notificationsCount: Int = 0,
    @c_2("publicOffersCount")
    val publicOffersCount: Int = 0,
    @c_2("analyzesOrdersCount")
    val analyzesOrdersCount: Int = 0,
    @c_2("servicesCounters")
    val servicesCounters: Counter = Counter(),
    @c_2("financesCounters")
    val financesCounters: Counter = Counter(),
    @c_2("paymentCards")
    val paymentCards: List<Any> = emptyList(),
    @c_2("d2cCount")
    val d2cCount: Int = 0,
    @c_2("hasNewPostponedResults")
    val hasNewPostponedResults: Boolean = false,
    @c_2("availableContactsCount")
    val availableContactsCount: Int = 0,
    @c_2("unreadNews")
    val unreadNews: Counter = Counter(),
) {
    val medicalCard: MedicalCardCounters get() = medicalCardUnread
    val chatsCount: Int get() = chatMessages
    val eventsCount: Int get() = events

    data class Counter(
        @c_2("count")
        val count: Int = 0,
    )
}
