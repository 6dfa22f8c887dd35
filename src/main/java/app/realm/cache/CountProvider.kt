/*
 * Declares two streams of Long counts for implementers to supply.
 */
package app.realm.cache

import io.reactivex.Flowable

interface CountProvider {

    fun count(): Flowable<Long>

    fun getUserProfile(): Flowable<Long>

}
