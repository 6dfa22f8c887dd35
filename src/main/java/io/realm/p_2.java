/*
 * Wraps a linked object held in a NativeRealmAny: the constructor resolves it through i and passes
 * it to l1_2, and f reports q_2 as the value class.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

public final class p_2 extends l1_2 
{
    public p_2(BaseRealm baseRealm, NativeRealmAny nativeRealmAny) 
    {
        super(i(baseRealm, nativeRealmAny));
    }

    // Looks up the linked object by its table name and row key
    public static <T extends RealmModel> T i(BaseRealm baseRealm, NativeRealmAny nativeRealmAny) 
    {
        return baseRealm.j((Class<T>) q_2.class, Table.g(nativeRealmAny.getRealmModelTableName(baseRealm.q())), nativeRealmAny.getRealmModelRowKey());
    }

    @Override
    public Class<?> f() 
    {
        return q_2.class;
    }
}
