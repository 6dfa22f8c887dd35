package io.realm

// The wrapper helpers under the short names that the wrappers and list caches import.
typealias c2_2 = RealmTypeConverter
typealias a2_2<Model, Type> = WrapperRealmObject<Model, Type>
typealias y1_2<Wrapper, Model, Type> = TypedRealmWrapperQueries<Wrapper, Model, Type>
typealias b2_2<Model, Type> = WrapperRealmObjectWithParentId<Model, Type>
typealias w_2 = ParentedRealmModel
typealias z1_2<Wrapper, Model, Type> = ParentedRealmWrapperQueries<Wrapper, Model, Type>

/** A wrapper type stored in a wrapper's "type" field. */
interface RealmTypeConverter {
    fun toType(): String
}

/** A cached object with an id and a position ("index") in its list. */
interface ManagedRealmObject : IdentifiedRealmModel {
    override var id: Long
    var index: Long
}

/** A cached object that belongs to a parent record. */
interface ParentedRealmModel : IdentifiedRealmModel {
    var parentId: Long
}
