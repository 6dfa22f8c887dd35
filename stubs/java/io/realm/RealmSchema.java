package io.realm;

/**
 * Stands in for io.realm.RealmSchema of realm-android-library (see Realm): the model classes known
 * so far, by simple name. d(name) is the library's minified get(name).
 */
public class RealmSchema {

    public RealmObjectSchema get(String className) {
        synchronized (Realm.LOCK) {
            Class<?> clazz = Realm.CLASSES.get(className);
            return clazz == null ? null : new RealmObjectSchema(clazz);
        }
    }

    public RealmObjectSchema d(String className) {
        return get(className);
    }

    public boolean contains(String className) {
        return get(className) != null;
    }
}
