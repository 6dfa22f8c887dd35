/*
 * Koin module providing one shared UserIdStore, which can also be resolved as MutableUserIdSource
 * and UserIdSource.
 */
package payment.di2

import app.user.MutableUserIdSource
import app.user.UserIdSource
import app.user.UserIdStore
import org.koin.dsl.binds
import org.koin.dsl.module

val paymentModule = module {
    single { UserIdStore(get()) } binds arrayOf(MutableUserIdSource::class, UserIdSource::class)
}
