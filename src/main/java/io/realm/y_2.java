/*
 * Resolves schema objects for model classes: d() maps one class name to its table and wraps it
 * with its column info, and e() runs every model class known to the mediator through d().
 */
package io.realm;

import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

public class y_2 extends RealmSchema {
    public y_2(BaseRealm realm, io.realm.internal.b_2 indices) {
        super(realm, indices);
    }

    /**
     * Returns null rather than throwing when the name maps to no table; Table.p turns the class
     * name into the internal table name before the lookup.
     */
    @Override
    public RealmObjectSchema d(String className) {
        b(className, "Null or empty class names are not allowed");
        String internalTableName = Table.p(className);
        if (!this.f.q().hasTable(internalTableName)) {
            return null;
        }
        Table table = this.f.q().getTable(internalTableName);
        return new x_2(this.f, this, table, g(className));
    }

    @Override
    public Set<RealmObjectSchema> e() {
        RealmProxyMediator mediator = this.f.n().o();
        Set<Class<? extends RealmModel>> modelClasses = mediator.k();
        Set<RealmObjectSchema> dynamicRealmObjectSchemas = new LinkedHashSet<>(modelClasses.size());
        for (Class<? extends RealmModel> modelClass : modelClasses) {
            dynamicRealmObjectSchemas.add(d(mediator.m(modelClass)));
        }
        return dynamicRealmObjectSchemas;
    }
}
