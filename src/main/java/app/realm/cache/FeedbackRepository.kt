/*
 * Declares one call that sends feedback; email and phone may be null.
 */
package app.realm.cache

import io.reactivex.Flowable

interface FeedbackRepository {

    fun sendFeedback(
        name: String,
        text: String,
        email: String?,
        phone: String?,
        additionalData: String
    ): Flowable<Unit>
}
