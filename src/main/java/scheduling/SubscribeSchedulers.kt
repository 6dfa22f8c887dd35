package scheduling

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that requests are subscribed on: the I/O pool. */
object SubscribeSchedulers {
    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()
}
