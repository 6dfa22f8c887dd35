package observation

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The scheduler that results are observed on: the main thread, where views are touched. */
object ObserveSchedulers {
    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
