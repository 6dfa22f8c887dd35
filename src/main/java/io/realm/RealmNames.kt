package io.realm

// The app's Realm helpers under the short names that the models and caches import.
typealias f_2 = CacheableRealmObject
typealias v_2 = IdentifiedRealmModel
typealias p0_2<Model> = PrimaryKeyRealmObjectCompanion<Model>
typealias u_2<Model> = IdentifiedRealmObjectQueries<Model>
typealias c1_2<Model> = RealmObjectCompanion<Model>
typealias j1_2 = RealmModel
typealias ModelChangeListener<Model> = RealmChangeListener<Model>
typealias v0_2 = Realm

/** A RealmChangeListener whose callback is named b. */
fun interface s1_2<Model> : RealmChangeListener<Model> {
    fun b(model: Model)

    override fun onChange(model: Model) = b(model)
}

/** The default Realm, as DefaultRealm.kt gives it. */
object f1_2 {
    fun a(): Realm = getDefaultRealm()

    fun b(): Lazy<Realm> = defaultRealmLazies
}

typealias p1_2<E> = RealmResults<E>

/** RealmResults' change-listener calls under their short names: p adds, v removes. */
fun <E> RealmResults<E>.p(listener: RealmChangeListener<RealmResults<E>>) = addChangeListener(listener)

fun <E> RealmResults<E>.v(listener: RealmChangeListener<RealmResults<E>>) = removeChangeListener(listener)
