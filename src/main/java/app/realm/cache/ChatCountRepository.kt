/*
 * Exposes the chat count as an Int stream, shaped by a clearTop flag.
 */
package app.realm.cache

import io.reactivex.Flowable

interface ChatCountRepository {

    fun getChatCount(clearTop: Boolean): Flowable<Int>
}
