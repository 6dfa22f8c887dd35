package app.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The app's Rx schedulers: main is Android's main thread. */
object AppSchedulers {
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
