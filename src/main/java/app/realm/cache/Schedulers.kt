/*
 * Moves stream work onto RxJava's io scheduler and delivers results on the app's main scheduler,
 * for Flowable and Observable alike.
 */
package app.realm.cache

import io.reactivex.Flowable
import io.reactivex.Observable
import app.rx.AppSchedulers as MainSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * subscribeOn acts upstream wherever it sits, so placing it after observeOn still works.
 */
fun <T> Flowable<T>.withIoSchedulers(): Flowable<T> = this.observeOn(MainSchedulers.main()).subscribeOn(Schedulers.io())

fun <T> Observable<T>.withObservableSchedulers(): Observable<T> = this.observeOn(MainSchedulers.main()).subscribeOn(Schedulers.io())

/**
 * withIoSchedulers for callers that pass the stream as the argument.
 */
@JvmName("withIoSchedulersOf")
fun <T> withIoSchedulers(flowable: Flowable<T>): Flowable<T> = flowable.withIoSchedulers()
