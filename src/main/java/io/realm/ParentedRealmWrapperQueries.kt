/*
 * Queries wrapper objects by parent id and type string, optionally also by id. Each Type overload
 * turns its argument into a string with toType() and calls the String overload, so both run the
 * same query.
 */
package io.realm

interface ParentedRealmWrapperQueries<
    Wrapper : WrapperRealmObjectWithParentId<Model, Type>,
    Model: ParentedRealmModel,
    Type : RealmTypeConverter,
    > : IndexedRealmObject<Wrapper> {
    /**
     * Implementations build a Wrapper from these values; nothing here stores it.
     */
    fun create(
        parentId: Long,
        id: Long,
        index: Long,
        type: Type,
    ): Wrapper

    /**
     * Results are sorted ascending by "index".
     */
    fun findAllByParentIdAndType(
        realm: Realm,
        parentId: Long,
        type: String,
    ): RealmResults<Wrapper> =
        realm
            .where(clazz)
            .equalTo("parentId", parentId)
            .equalTo("type", type)
            .sort("index")
            .findAll()

    fun findAllByParentIdAndType(
        realm: Realm,
        parentId: Long,
        type: Type,
    ): RealmResults<Wrapper> = findAllByParentIdAndType(realm, parentId, type.toType())

    /**
     * Returns the first object matching id, parentId and type, or null. No sort is applied, so if
     * several objects match, this query does not fix which one is returned.
     */
    fun findByParentIdAndIdAndType(
        realm: Realm,
        parentId: Long,
        id: Long,
        type: String,
    ): Wrapper? =
        realm
            .where(clazz)
            .equalTo("id", id)
            .equalTo("parentId", parentId)
            .equalTo("id", id)
            .equalTo("type", type)
            .findFirst()

    fun findByParentIdAndIdAndType(
        realm: Realm,
        parentId: Long,
        id: Long,
        type: Type,
    ): Wrapper? = findByParentIdAndIdAndType(realm, parentId, id, type.toType())
}
