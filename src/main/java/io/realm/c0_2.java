/*
 * An integer-typed RealmAny value built from a Long, an Integer or a NativeRealmAny, and stored
 * through r0_2 with RealmAny.Type.INTEGER.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

public final class c0_2 extends r0_2 {

    public c0_2(Long integer) {
        super(integer, RealmAny.Type.INTEGER);
    }

    public c0_2(Integer integer) {
        super(integer, RealmAny.Type.INTEGER);
    }

    public c0_2(NativeRealmAny value) {
        super(Long.valueOf(value.asLong()), RealmAny.Type.INTEGER, value);
    }

    @Override
    public NativeRealmAny a() {
        return new NativeRealmAny(this.g(Number.class));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !c0_2.class.equals(obj.getClass())) {
            return false;
        }

        // Compares as longs, so a c0_2 made from Integer 5 equals one made from Long 5. Any other
        // runtime class never matches.
        return this.g(Number.class).longValue() == ((z0_2) obj).g(Number.class).longValue();
    }
}
