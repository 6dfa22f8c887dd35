/*
 * Passes RealmAny values to native calls as the long returned by each value's b(): one per
 * dictionary entry or list item, or an array of them for a query filter.
 */
package io.realm;

import io.realm.internal.TableQuery;
import io.realm.internal.n_2;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Map;

public class y0_2 implements n_2 {
    @Override
    public void a(long builderPtr, Map.Entry<String, RealmAny> value) {
        OsObjectBuilder.nativeAddRealmAnyDictionaryEntry(builderPtr, value.getKey(), value.getValue().b());
    }

    @Override
    public void b(long builderPtr, RealmAny value) {
        OsObjectBuilder.nativeAddRealmAnyListItem(builderPtr, value.b());
    }

    /**
     * An IllegalStateException from any value's b() is rethrown as IllegalArgumentException before
     * query.t is reached. With no values, an empty array is passed.
     */
    public void c(TableQuery query, OsKeyPathMapping mapping, String rawKeyPath, RealmAny... values) {
        long[] pointers = new long[values.length];
        try {
            for (int i = 0; i < values.length; i++) {
                pointers[i] = values[i].b();
            }
        } catch (IllegalStateException e) {
            throw new IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e);
        }
        query.t(mapping, rawKeyPath, pointers);
    }

}
