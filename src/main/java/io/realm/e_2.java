/*
 * Wraps a Boolean under RealmAny.Type.BOOLEAN, either directly or read with asBoolean from a
 * NativeRealmAny; a() returns a new NativeRealmAny built from super.g(Boolean.class).
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

public final class e_2 extends r0_2 {

    public e_2(Boolean value) {
        super(value, RealmAny.Type.BOOLEAN);
    }

    public e_2(NativeRealmAny value) {
        super(value.asBoolean(), RealmAny.Type.BOOLEAN, value);
    }

    @Override
    public NativeRealmAny a() {
        return new NativeRealmAny(super.g(Boolean.class));
    }
}
