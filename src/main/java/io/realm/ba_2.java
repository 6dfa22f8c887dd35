/*
 * Realm proxy for VaccineIntakeModel. It subclasses the model and serves its four fields, id,
 * title, intakeTime and serialNumber, from a row held by a ProxyState rather than from Java
 * fields. Column indexes are resolved by name into the nested a_2 and kept in columnInfo, which
 * every accessor reads. The static helpers wrap an existing row (newInstance), insert or overwrite
 * rows from another object through OsObjectBuilder (copyOrUpdate, copy, update) and build
 * unmanaged copies (createDetachedCopy). Proxies are constructed between objectContext.g and
 * objectContext.a, and b() takes its values from the context returned by BaseRealm.k.get().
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

import me.ondoc.data.models.VaccineIntakeModel;

public class ba_2 extends VaccineIntakeModel
    implements RealmObjectProxy, ca_2 {

  /**
   * Holds the column index of each VaccineIntakeModel field, looked up by field name in the schema
   * given to the constructor, so accessors address columns without name lookups.
   */
  public static final class a_2 extends ColumnInfo {
    public long idIndex;
    public long titleIndex;
    public long intakeTimeIndex;
    public long serialNumberIndex;

    public a_2(OsSchemaInfo schemaInfo) {
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("VaccineIntakeModel");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
      this.intakeTimeIndex = addColumnDetails("intakeTime", "intakeTime", objectSchemaInfo);
      this.serialNumberIndex = addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
    }

    /**
     * Copies all four indexes from src into dst. Both arguments are cast to a_2, so any other
     * ColumnInfo subclass throws ClassCastException.
     */
    @Override
    public final void b(ColumnInfo src, ColumnInfo dst) {
      final a_2 src_ = (a_2) src;
      final a_2 dst_ = (a_2) dst;
      dst_.idIndex = src_.idIndex;
      dst_.titleIndex = src_.titleIndex;
      dst_.intakeTimeIndex = src_.intakeTimeIndex;
      dst_.serialNumberIndex = src_.serialNumberIndex;
    }
  }

  public a_2 columnInfo;
  /**
   * Stays null until b() runs, and b() uses that null to tell whether it has already run.
   */
  public ProxyState<VaccineIntakeModel> proxyState;
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public ba_2() {
    proxyState.p();
  }

  /**
   * Runs its body at most once per instance. While proxyState is null it takes columnInfo from
   * context.c() and feeds four more context values into a new ProxyState. Later calls return at
   * once and keep the first state.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (a_2) context.c();
    proxyState = new ProxyState<VaccineIntakeModel>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.idIndex);
  }

  /**
   * id is the primary key and is never rewritten through a proxy. In the i() branch the call does
   * nothing, and otherwise it throws RealmException, so an id only enters a row through the
   * builder in copy.
   */
  public void realmSet$id(long value) {
    if (proxyState.i()) {
      // Primary Key
    } else {
      proxyState.f().c();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  public String realmGet$title() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.titleIndex);
  }

  /**
   * When i() is true the value goes through the row's table, using row.d0() as the row and true as
   * the last argument. Otherwise it goes straight to the row. In both branches null takes its own
   * call, because title is nullable.
   */
  public void realmSet$title(String value) {
    if (proxyState.i()) {
      // When d() is false the value is dropped silently, neither written nor rejected.
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.titleIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.titleIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.titleIndex);
        return;
      }
      proxyState.g().a(columnInfo.titleIndex, value);
    }
  }

  /**
   * The result is a boxed Long that is null whenever r() reports true for the intakeTime column.
   * In every other case the long value is boxed.
   */
  public Long realmGet$intakeTime() {
    proxyState.f().c();
    if (proxyState.g().r(columnInfo.intakeTimeIndex)) {
      return null;
    }
    return (long) proxyState.g().O(columnInfo.intakeTimeIndex);
  }

  public void realmSet$intakeTime(Long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.intakeTimeIndex, row.d0(), true);
      } else {
        row.i().C(columnInfo.intakeTimeIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.intakeTimeIndex);
      } else {
        proxyState.g().q(columnInfo.intakeTimeIndex, value);
      }
    }
  }

  public String realmGet$serialNumber() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.serialNumberIndex);
  }

  public void realmSet$serialNumber(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.serialNumberIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.serialNumberIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.serialNumberIndex);
        return;
      }
      proxyState.g().a(columnInfo.serialNumberIndex, value);
    }
  }

  /**
   * Declares VaccineIntakeModel with its four fields in the order the a_2 constructor reads them,
   * and the 4 is that field count. id is the only field whose flags are not all false.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "VaccineIntakeModel", false, 4, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "title", RealmFieldType.STRING, false, false, false);
    builder.b("", "intakeTime", RealmFieldType.INTEGER, false, false, false);
    builder.b("", "serialNumber", RealmFieldType.STRING, false, false, false);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Wraps an existing row. The object context is loaded through g with the realm, the row and the
   * column info registered for VaccineIntakeModel. The proxy is then constructed, and a is called
   * afterward.
   */
  public static ba_2 newInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(VaccineIntakeModel.class), false, Collections.<String> emptyList());
    ba_2 proxy = new ba_2();
    objectContext.a();
    return proxy;
  }

  /**
   * Returns a managed counterpart of object. A proxy from a realm whose b differs is refused, an
   * object already in a realm with the same path is returned as is, and a cached one is reused.
   * Anything else is updated in place or copied. Example: with update true and no row whose id is
   * 42, canUpdate becomes false and copy inserts a new row with id 42.
   */
  public static VaccineIntakeModel copyOrUpdate(Realm realm,
      a_2 columnInfo, VaccineIntakeModel object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen proxies, and proxies whose state has no realm, skip these checks and go on to the
    // cache and copy path.
    if (object instanceof RealmObjectProxy && !m1_2.isFrozen(object)
        && ((RealmObjectProxy) object).a().f() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
      if (otherRealm.b != realm.b) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // The same path means the object is already in this realm's file, so no copy is made and the
      // same instance comes back.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    Object cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (VaccineIntakeModel) cachedRealmObject;
    }

    VaccineIntakeModel realmObject = null;
    boolean canUpdate = update;
    // The update path passes the id column index and object.realmGet$id() to table.c, and it
    // treats Table.NO_MATCH as meaning there is no existing row.
    if (canUpdate) {
      Table table = realm.f0(VaccineIntakeModel.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The proxy for the found row is built while the context is loaded, and it is cached
        // before update runs. The finally block makes sure a is called even if construction
        // throws.
        try {
          objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new ba_2();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static VaccineIntakeModel copy(Realm realm, a_2 columnInfo,
      VaccineIntakeModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Object cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (VaccineIntakeModel) cachedRealmObject;
    }

    VaccineIntakeModel realmObjectSource = newObject;
    Table table = realm.f0(VaccineIntakeModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    builder.Z(columnInfo.idIndex, realmObjectSource.realmGet$id());
    builder.g0(columnInfo.titleIndex, realmObjectSource.realmGet$title());
    // intakeTime is passed as the boxed Long, so a null value reaches the builder as null rather
    // than as zero.
    builder.Z(columnInfo.intakeTimeIndex, realmObjectSource.realmGet$intakeTime());
    builder.g0(columnInfo.serialNumberIndex, realmObjectSource.realmGet$serialNumber());

    ba_2 realmObjectCopy = newInstance(realm, builder.i0());
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Builds an unmanaged VaccineIntakeModel with the same field values. It returns null when
   * realmObject is null or when currentDepth exceeds maxDepth; for example, depth 3 with maxDepth
   * 2 gives null. The cache records each source's detached object and the depth it was made at.
   */
  public static VaccineIntakeModel createDetachedCopy(VaccineIntakeModel realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    VaccineIntakeModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new VaccineIntakeModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // If the source was seen at the same or a shallower depth, the earlier copy is returned
      // untouched. If it was seen only deeper, for example cached at depth 2 and now reached at
      // depth 1, the same object is refilled and its recorded depth is lowered to 1.
      if (currentDepth >= cachedObject.a) {
        return (VaccineIntakeModel) cachedObject.b;
      } else {
        unmanagedObject = (VaccineIntakeModel) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy)realmObject).a().f();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$title(realmObject.realmGet$title());
    unmanagedObject.realmSet$intakeTime(realmObject.realmGet$intakeTime());
    unmanagedObject.realmSet$serialNumber(realmObject.realmGet$serialNumber());
    return unmanagedObject;
  }

  /**
   * Writes all four of newObject's values, including null title, intakeTime or serialNumber, and
   * finishes with j0() instead of i0(). It returns the realmObject proxy passed in rather than a
   * new one.
   */
  public static VaccineIntakeModel update(Realm realm, a_2 columnInfo, VaccineIntakeModel realmObject, VaccineIntakeModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.f0(VaccineIntakeModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.g0(columnInfo.titleIndex, newObject.realmGet$title());
    builder.Z(columnInfo.intakeTimeIndex, newObject.realmGet$intakeTime());
    builder.g0(columnInfo.serialNumberIndex, newObject.realmGet$serialNumber());
    builder.j0();
    return realmObject;
  }


  /**
   * Two proxies are equal only if they have the same class, realm path, u() result, version id
   * from each realm's e, table name and row index from d0(). Field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ba_2 aVaccineIntakeModel = (ba_2)o;

    final BaseRealm realm = proxyState.f();
    final BaseRealm otherRealm = aVaccineIntakeModel.proxyState.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().i().n();
    String otherTableName = aVaccineIntakeModel.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().d0() != aVaccineIntakeModel.proxyState.g().d0()) return false;

    return true;
  }

  /**
   * Combines the realm path, table name and row index using the usual 17 and 31 multipliers. u()
   * and the version are left out, which still gives equal objects equal hashes.
   */
  @Override
  public int hashCode() {
    final String realmName = proxyState.f().getPath();
    final String tableName = proxyState.g().i().n();
    final long rowIndex = proxyState.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XORing its high and low halves. For rowIndex 5 the
    // high half is 0, so the term is 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Returns Invalid object before any getter runs when m1_2.isValid is false. Otherwise it
   * produces text such as VaccineIntakeModel =
   * proxy[{id:7},{title:null},{intakeTime:null},{serialNumber:null}], and each non-null nullable
   * field is read twice.
   */
  @Override
  public String toString() {
    if (!m1_2.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("VaccineIntakeModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{intakeTime:");
    stringBuilder.append(realmGet$intakeTime() != null ? realmGet$intakeTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{serialNumber:");
    stringBuilder.append(realmGet$serialNumber() != null ? realmGet$serialNumber() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }
}
