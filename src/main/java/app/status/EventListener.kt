package app.status

/** Receives the referral screens' analytics events (created, deleted, updated, ...). */
fun interface EventListener : events2.EventListener<Any>
