/*
 * Wraps one native mixed value and picks a typed subclass for it from its runtime type. The
 * factory b() reads the native type and builds the matching wrapper; each wrapper keeps the type
 * in b and the native handle in a_7, which d() creates through a() when a subclass was built
 * without one.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.core.NativeRealmAny;

public abstract class z0_2 {
    public NativeRealmAny a_7;
    public RealmAny.Type b;

    public abstract <T> T g(Class<T> valueClass);

    public abstract NativeRealmAny a();

    /**
     * For OBJECT the typed proxy wrapper is tried only on a Realm instance; any other realm, or a
     * model class missing from the schema, yields the dynamic-object wrapper p_2. Any type not
     * listed throws ClassCastException.
     */
    public static z0_2 b(BaseRealm realm, NativeRealmAny nativeAny) {
        RealmAny.Type type = nativeAny.getType();
        switch (type) {
            case INTEGER:
                return new c0_2(nativeAny);
            case STRING:
                return new v1_2(nativeAny);
            case BOOLEAN:
                return new e_2(nativeAny);
            case DATE:
                return new j_2(nativeAny);
            case FLOAT:
                return new s_2(nativeAny);
            case DOUBLE:
                return new n_2(nativeAny);
            case DECIMAL128:
                return new l_2(nativeAny);
            case OBJECT_ID:
                return new l0_2(nativeAny);
            case UUID:
                return new x1_2(nativeAny);
            case BINARY:
                return new c_2(nativeAny);
            case OBJECT:
                if (realm instanceof Realm) {
                    try {
                        return new l1_2(realm, nativeAny, nativeAny.getModelClass(realm.e, realm.c.o()));
                    } catch (RealmException e) {
                        // model class not in the schema: handled as a dynamic object below
                    }
                }
                return new p_2(realm, nativeAny);
            case NULL:
                return new i0_2(nativeAny);
            default:
                throw new ClassCastException("Couldn't cast to " + type);
        }
    }

    /**
     * Goes through d(), so asking for the pointer forces the native value into existence.
     */
    public long c() {
        return d().getNativePtr();
    }

    // native value is created lazily on first access
    public final synchronized NativeRealmAny d() {
        if (this.a_7 == null) {
            this.a_7 = a();
        }
        return this.a_7;
    }

    public z0_2(RealmAny.Type type, NativeRealmAny nativeAny) {
        this.b = type;
        this.a_7 = nativeAny;
    }

    public z0_2(RealmAny.Type type) {
        this.b = type;
    }

    public RealmAny.Type e() {
        return this.b;
    }

    public Class<?> f() {
        return this.b.b();
    }
}
