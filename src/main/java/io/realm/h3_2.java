/*
 * Maps the CityModel entity onto a Realm table row, acting as the managed proxy whose getters and
 * setters read and write the row instead of Java fields. Column keys resolved once into a_2 are
 * shared by every accessor and by the static copy helpers, so a_2 must be built against the same
 * schema that g() describes. Objects enter the realm through d(), which either returns an already
 * managed object, overwrites the row with the same id through j(), or inserts a new row through
 * c() and wraps it with i(). f() goes the other way and builds detached CityModel copies, bounded
 * by depth.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.CityModel;

public class h3_2 extends CityModel
    implements RealmObjectProxy, i3_2 {

  /**
   * Holds one column key per persisted property; super(5) reserves room for exactly the five keys
   * added in the constructor.
   */
  public static final class a_2 extends ColumnInfo {
    // Column keys of id, name, subwaysCount, tzOffset and tzName.
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;

    public a_2(OsSchemaInfo schemaInfo) {
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CityModel");
      this.e = addColumnDetails("id", "id", objectSchemaInfo);
      this.f = addColumnDetails("name", "name", objectSchemaInfo);
      this.g = addColumnDetails("subwaysCount", "subwaysCount", objectSchemaInfo);
      this.h = addColumnDetails("tzOffset", "tzOffset", objectSchemaInfo);
      this.i = addColumnDetails("tzName", "tzName", objectSchemaInfo);
    }

    /**
     * Copies only the five keys, so a destination built for another schema ends up pointing at
     * this source's columns.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final a_2 src = (a_2) rawSrc;
      final a_2 dst = (a_2) rawDst;
      dst.e = src.e;
      dst.f = src.f;
      dst.g = src.g;
      dst.h = src.h;
      dst.i = src.i;
    }
  }

  /**
   * Built once at class load and returned unchanged by h().
   */
  public static final OsObjectSchemaInfo c = g();
  public a_2 a;
  /**
   * Stays null until realm$injectObjectContext runs; every accessor dereferences it, so a proxy
   * used before then fails.
   */
  public ProxyState<CityModel> b;

  public h3_2() {
    // Dereferences b, so the proxy state must already exist when this runs;
    // realm$injectObjectContext is the method here that assigns it.
    b.p();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returning early keeps a second call from replacing the state and column info set by the
    // first.
    if (b != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.a = (a_2) context.c();
    this.b = new ProxyState<>(this);
    b.r(context.e());
    b.s(context.f());
    b.o(context.b());
    b.q(context.d());
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return b;
  }

  @Override
  public long realmGet$id() {
    b.f().c();
    return b.g().O(a.e);
  }

  @Override
  public void realmSet$id(long value) {
    // While b.i() holds, the value is discarded rather than written; otherwise the call always
    // throws, so id is only ever stored through the object builder in c() and j().
    if (b.i()) {
      // Primary Key
      return;
    }

    b.f().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$name() {
    b.f().c();
    return b.g().V(a.f);
  }

  @Override
  public void realmSet$name(String value) {
    // When b.i() holds and b.d() does not, the value is silently dropped; when both hold it is
    // written through the table by row key d0() instead of through the row.
    if (b.i()) {
      if (!b.d()) {
        return;
      }
      final Row row = b.g();
      // Null is rejected on both branches, which matches name being declared required in g().
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
      }
      row.i().E(a.f, row.d0(), value, true);
    } else {
      b.f().c();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
      }
      b.g().a(a.f, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$subwaysCount() {
    b.f().c();
    // The column is stored as an integer schema type, and the cast drops the high bits of any
    // stored value outside int range.
    return (int) b.g().O(a.g);
  }

  @Override
  public void realmSet$subwaysCount(int value) {
    if (b.i()) {
      if (!b.d()) {
        return;
      }
      final Row row = b.g();
      row.i().C(a.g, row.d0(), value, true);
    } else {
      b.f().c();
      b.g().q(a.g, value);
    }
  }

  @Override
  public double realmGet$tzOffset() {
    b.f().c();
    return b.g().z(a.h);
  }

  @Override
  public void realmSet$tzOffset(double value) {
    if (b.i()) {
      if (!b.d()) {
        return;
      }
      final Row row = b.g();
      row.i().z(a.h, row.d0(), value, true);
    } else {
      b.f().c();
      b.g().a0(a.h, value);
    }
  }

  @Override
  public String realmGet$tzName() {
    b.f().c();
    return b.g().V(a.i);
  }

  @Override
  public void realmSet$tzName(String value) {
    if (b.i()) {
      if (!b.d()) {
        return;
      }
      final Row row = b.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'tzName' to null.");
      }
      row.i().E(a.i, row.d0(), value, true);
    } else {
      b.f().c();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'tzName' to null.");
      }
      b.g().a(a.i, value);
    }
  }

  // Builds the expected schema of the CityModel table.
  private static OsObjectSchemaInfo g() {
    // The arguments 5 and 0 match the five properties added below and no computed ones; id is the
    // only property with the first flag set.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CityModel", false, 5, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "name", RealmFieldType.STRING, false, false, true);
    builder.b("", "subwaysCount", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "tzOffset", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "tzName", RealmFieldType.STRING, false, false, true);
    return builder.d();
  }

  public static OsObjectSchemaInfo h() {
    return c;
  }

  public static a_2 e(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  // Creates a managed proxy bound to the given row.
  public static h3_2 i(BaseRealm realm, Row row) {
    // The row, its column info and the realm are placed in the shared context before construction
    // so that the new proxy can pick them up, and a() is called once the proxy exists.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(CityModel.class), false, Collections.emptyList());
    h3_2 obj = new h3_2();
    objectContext.a();
    return obj;
  }

  // Returns the object if it is already managed by this realm, otherwise updates the row
  // with the same primary key or copies the object in as a new row.
  public static CityModel d(Realm realm, a_2 columnInfo, CityModel object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen proxies skip this check and are always copied as new data, even when they come from
    // the same realm.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().f() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().f();
        // Comparing realm.b of both realms rejects objects owned by a realm on another thread
        // before any path comparison.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The cache maps source objects to their managed copies, so an object met twice during one
    // copy yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CityModel) cachedRealmObject;
    }

    h3_2 realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.f0(CityModel.class);
      // Looks up the row whose id matches; for example, with update true and no row holding id 42,
      // objKey is -1 and the object falls through to c() as an insert.
      long objKey = table.c(columnInfo.e, object.realmGet$id());
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.emptyList());
          realmObject = new h3_2();
          cache.put(object, realmObject);
        } finally {
          // Clearing in finally keeps a failed construction from leaving this row in the shared
          // context for the next proxy.
          objectContext.a();
        }
      }
    }

    return canUpdate
        ? j(realm, columnInfo, realmObject, object, cache, flags)
        : c(realm, columnInfo, object, update, cache, flags);
  }

  // Copies an object into the realm as a new row.
  public static CityModel c(Realm realm, a_2 columnInfo, CityModel newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Returning the cached copy prevents inserting a duplicate row for an object already copied in
    // this operation.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CityModel) cachedRealmObject;
    }

    Table table = realm.f0(CityModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.e, newObject.realmGet$id());
    builder.g0(columnInfo.f, newObject.realmGet$name());
    builder.X(columnInfo.g, newObject.realmGet$subwaysCount());
    builder.U(columnInfo.h, newObject.realmGet$tzOffset());
    builder.g0(columnInfo.i, newObject.realmGet$tzName());

    // i0() creates the row from the collected values, and i() wraps it in a new proxy.
    h3_2 managedCopy = i(realm, builder.i0());
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  public static CityModel f(CityModel realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Depth limits recursion; with maxDepth 0 a call at depth 0 copies the object, while a call at
    // depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    final CacheData<RealmModel> cachedObject = cache.get(realmObject);
    final CityModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CityModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (CityModel)cachedObject.object;
      }
      unmanagedObject = (CityModel)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$subwaysCount(realmObject.realmGet$subwaysCount());
    unmanagedObject.realmSet$tzOffset(realmObject.realmGet$tzOffset());
    unmanagedObject.realmSet$tzName(realmObject.realmGet$tzName());
    return unmanagedObject;
  }

  /**
   * Overwrites every column of the row already found by d() with newObject's values through j0(),
   * then returns the existing proxy, which reads the new values from the row; the cache is not
   * consulted here.
   */
  public static CityModel j(Realm realm, a_2 columnInfo, CityModel realmObject,
      CityModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    final Table table = realm.f0(CityModel.class);
    final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.e, newObject.realmGet$id());
    builder.g0(columnInfo.f, newObject.realmGet$name());
    builder.X(columnInfo.g, newObject.realmGet$subwaysCount());
    builder.U(columnInfo.h, newObject.realmGet$tzOffset());
    builder.g0(columnInfo.i, newObject.realmGet$tzName());
    builder.j0();
    return realmObject;
  }

  @Override
  public String toString() {
    // Reading fields of a deleted or closed object would fail, so invalid proxies print a fixed
    // text instead.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces text such as CityModel =
    // proxy[{id:1},{name:Oslo},{subwaysCount:0},{tzOffset:1.0},{tzName:UTC}].
    final StringBuilder stringBuilder = new StringBuilder("CityModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subwaysCount:");
    stringBuilder.append(realmGet$subwaysCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tzOffset:");
    stringBuilder.append(realmGet$tzOffset());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tzName:");
    stringBuilder.append(realmGet$tzName());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class is required, so a plain CityModel with the same values never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    h3_2 aCityModel = (h3_2)o;

    BaseRealm realm = b.f();
    BaseRealm otherRealm = aCityModel.b.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Two proxies are equal only when they share realm path, u() result and version ID, and point
    // at the same table and row key; field values are not compared.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = b.g().i().n();
    String otherTableName = aCityModel.b.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (b.g().d0() != aCityModel.b.g().d0()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Uses a subset of what equals compares, so proxies that are equal always produce the same
    // hash.
    String realmName = b.f().getPath();
    String tableName = b.g().i().n();
    long rowIndex = b.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row key into 32 bits by XORing its high and low halves before mixing it in.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }
}
