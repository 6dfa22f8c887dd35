/*
 * Realm object for a chat author, built from JSON with the shared Gson instance. Both cache
 * overloads throw IllegalStateException, so an author can be parsed and held in memory but never
 * stored through them.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import me.ondoc.data.api.GsonProvider

open class AuthorModel : RealmObject(), v_2, f_2 {
    companion object : p0_2<AuthorModel> {
        override val clazz: Class<AuthorModel> = AuthorModel::class.java

        /**
         * Parses into the companion's clazz; malformed JSON makes Gson throw.
         */
        fun fromJson(json: String): AuthorModel {
            return GsonProvider.getGson().fromJson(json, clazz)
        }
    }
    override var id: Long = -1
    var name: String? = null
    var surname: String? = null
    var patronymic: String? = null
    var photo: FileModel? = null

    // Chat authors must never be cached
    override fun cache(realm: Realm): f_2 {
        // Throws whatever realm is passed.
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, авторов чата кешируешь!")
    }

    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, авторов чата кешируешь!")
    }
}
