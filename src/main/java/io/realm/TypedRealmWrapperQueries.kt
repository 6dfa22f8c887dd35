/*
 * Looks up wrapper objects by id and type string. Each Type overload converts its argument through
 * toType() and calls the String overload, so both run one query.
 */
package io.realm

interface TypedRealmWrapperQueries<Wrapper : WrapperRealmObject<Model, Type>, Model: IdentifiedRealmModel, Type : RealmTypeConverter> :
    IndexedRealmObject<Wrapper> {
    /**
     * Implementations build a Wrapper from id, index and type; nothing here stores it.
     */
    fun create(
        id: Long,
        index: Long,
        type: Type,
    ): Wrapper

    /**
     * Matches every type for this id, unsorted.
     */
    fun findAllById(
        realm: Realm,
        id: Long,
    ): RealmResults<Wrapper> =
        realm
            .where(clazz)
            .equalTo("id", id)
            .findAll()

    /**
     * Sorted ascending by "index".
     */
    fun findAllByType(
        realm: Realm,
        type: String,
    ): RealmResults<Wrapper> =
        realm
            .where(clazz)
            .equalTo("type", type)
            .sort("index")
            .findAll()

    fun findAllByType(
        realm: Realm,
        type: Type,
    ): RealmResults<Wrapper> = findAllByType(realm, type.toType())

    /**
     * Returns the first match or null, unsorted.
     */
    fun findByIdAndType(
        realm: Realm,
        id: Long,
        type: String,
    ): Wrapper? =
        realm
            .where(clazz)
            .equalTo("id", id)
            .equalTo("type", type)
            .findFirst()

    fun findByIdAndType(
        realm: Realm,
        id: Long,
        type: Type,
    ): Wrapper? = findByIdAndType(realm, id, type.toType())
}
