/*
 * Reports a model class's simple name and primary-key field, via Realm.primaryKey.
 */
package io.realm;

/**
 * Stands in for io.realm.RealmObjectSchema of realm-android-library (see Realm). d() is the
 * library's minified hasPrimaryKey().
 */
public class RealmObjectSchema {

    private final Class<?> clazz;

    RealmObjectSchema(Class<?> clazz) {
        this.clazz = clazz;
    }

    public String getClassName() {
        return clazz.getSimpleName();
    }

    public boolean hasPrimaryKey() {
        return Realm.primaryKey(clazz) != null;
    }

    public boolean d() {
        return hasPrimaryKey();
    }

    public String getPrimaryKey() {
        java.lang.reflect.Field key = Realm.primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        }
        return key.getName();
    }
}
