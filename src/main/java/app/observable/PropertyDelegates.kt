package app.observable

import app.user.UserIdSource
import kotlin.reflect.KProperty

object PropertyDelegates {
    /** A read-only property that reads the signed-in user's id from [source] on every access. */
    fun of(source: UserIdSource): ReadOnlyProperty<Any?, Long> = object : ReadOnlyProperty<Any?, Long> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Long = source.userIdValue
    }
}
