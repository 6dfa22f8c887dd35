package app.rx

/** Where a request tracked by [SubscriptionManager] stands. */
enum class RequestState {
    IDLE,
    SUBSCRIBED,
    UNSUBSCRIBED,
}
