package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.Date;

/**
 * Holds a date value read from a {@link NativeRealmAny}.
 */
public final class j_2 extends r0_2 {

    public j_2(NativeRealmAny value) {
        super(value.asDate(), w0_2.a_2.DATE, value);
    }

    /**
     * Rebuilds the value from the stored Date.
     */
    @Override
    public NativeRealmAny a() {
        Date value = super.g(Date.class);
        return new NativeRealmAny(value);
    }
}
