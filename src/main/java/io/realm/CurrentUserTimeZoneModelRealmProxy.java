/*
 * Maps a CurrentUserTimeZoneModel onto a Realm table row: this subclass overrides the accessors
 * for five columns (id, name, localizedName, currentUTCOffsetLabel, currentUTCOffsetInSeconds) so
 * they read and write a Row instead of plain fields. Static helpers describe the expected schema,
 * resolve column indices through the nested ColumnInfo, and move objects into a Realm
 * (copyOrUpdate picks update or copy by primary key) or out of it (createDetachedCopy). Proxies
 * are built through a shared object context: callers fill it with g(...), construct the proxy,
 * then call a(), and realm$injectObjectContext takes columnInfo and ProxyState from it. Each
 * column getter calls c() on the owning realm before reading the row.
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

import me.ondoc.data.models.CurrentUserTimeZoneModel;

public class CurrentUserTimeZoneModelRealmProxy extends CurrentUserTimeZoneModel
    implements RealmObjectProxy, CurrentUserTimeZoneModelRealmProxyInterface {

  /**
   * Built once when the class is initialised and returned as the same instance by every
   * getExpectedObjectSchemaInfo call.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until realm$injectObjectContext runs; every accessor except
   * realmGet$proxyState dereferences proxyState.
   */
  public CurrentUserTimeZoneModelColumnInfo columnInfo;
  public ProxyState<CurrentUserTimeZoneModel> proxyState;

  @SuppressWarnings("unused")
  public CurrentUserTimeZoneModelRealmProxy() {
    // proxyState must already be non-null here, or this line throws NullPointerException.
    proxyState.p();
  }

  @Override
  public void realm$injectObjectContext() {
    // A second call returns at once, so the first context's column info and state are kept even if
    // the shared context has changed since.
    if (proxyState != null) {
      return;
    }
    // Reads whatever newProxyInstance or copyOrUpdate placed in the shared context just before
    // constructing the proxy, which is why they call g(...) first and a() only after construction.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (CurrentUserTimeZoneModelColumnInfo) context.c();
    this.proxyState = new ProxyState<CurrentUserTimeZoneModel>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  public long realmGet$id() {
    proxyState.f().c();
    return proxyState.g().O(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(long value) {
    // When i() is true the new id is dropped silently; otherwise the call always ends in
    // RealmException, so id cannot be changed through this setter.
    if (proxyState.i()) {
      // Primary Key
      return;
    }
    proxyState.f().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$name() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    // Two write paths: when i() is true, the value goes through the row's table (row.i()) keyed by
    // row.d0(), and nothing is written if d() is false; otherwise it goes through the row itself.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.nameIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.nameIndex, row.d0(), value, true);
      }
      return;
    }

    proxyState.f().c();
    // A null name is written with x() rather than a(), so the column is cleared instead of given a
    // string.
    if (value == null) {
      proxyState.g().x(columnInfo.nameIndex);
      return;
    }
    proxyState.g().a(columnInfo.nameIndex, value);
  }

  @Override
  public String realmGet$localizedName() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.localizedNameIndex);
  }

  @Override
  public void realmSet$localizedName(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.localizedNameIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.localizedNameIndex, row.d0(), value, true);
      }
      return;
    }

    proxyState.f().c();
    if (value == null) {
      proxyState.g().x(columnInfo.localizedNameIndex);
      return;
    }
    proxyState.g().a(columnInfo.localizedNameIndex, value);
  }

  @Override
  public String realmGet$currentUTCOffsetLabel() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.currentUTCOffsetLabelIndex);
  }

  @Override
  public void realmSet$currentUTCOffsetLabel(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.currentUTCOffsetLabelIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.currentUTCOffsetLabelIndex, row.d0(), value, true);
      }
      return;
    }

    proxyState.f().c();
    if (value == null) {
      proxyState.g().x(columnInfo.currentUTCOffsetLabelIndex);
      return;
    }
    proxyState.g().a(columnInfo.currentUTCOffsetLabelIndex, value);
  }

  @Override
  public Double realmGet$currentUTCOffsetInSeconds() {
    proxyState.f().c();
    // Checks r() first, so a cleared column comes back as null rather than as a number; this is
    // why the property is a boxed Double.
    if (proxyState.g().r(columnInfo.currentUTCOffsetInSecondsIndex)) {
      return null;
    }
    return proxyState.g().z(columnInfo.currentUTCOffsetInSecondsIndex);
  }

  @Override
  public void realmSet$currentUTCOffsetInSeconds(Double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.currentUTCOffsetInSecondsIndex, row.d0(), true);
      } else {
        // Same two-path pattern as the string setters, but non-null values go through z() on the
        // table and a0() on the row instead of the string writers.
        row.i().z(columnInfo.currentUTCOffsetInSecondsIndex, row.d0(), value, true);
      }
      return;
    }

    proxyState.f().c();
    if (value == null) {
      proxyState.g().x(columnInfo.currentUTCOffsetInSecondsIndex);
      return;
    }
    proxyState.g().a0(columnInfo.currentUTCOffsetInSecondsIndex, value);
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 5 matches the five properties added below; id is added with a flag set different from
    // the other four.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CurrentUserTimeZoneModel", false, 5, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    RealmFieldType stringType = RealmFieldType.STRING;
    builder.b("", "name", stringType, false, false, false);
    builder.b("", "localizedName", stringType, false, false, false);
    builder.b("", "currentUTCOffsetLabel", stringType, false, false, false);
    builder.b("", "currentUTCOffsetInSeconds", RealmFieldType.DOUBLE, false, false, false);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static CurrentUserTimeZoneModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CurrentUserTimeZoneModelColumnInfo(schemaInfo);
  }

  /**
   * Holds the column index of each property, looked up by name in the object schema so accessors
   * need no name lookups per call.
   */
  public static final class CurrentUserTimeZoneModelColumnInfo extends ColumnInfo {
    public long idIndex;
    public long nameIndex;
    public long localizedNameIndex;
    public long currentUTCOffsetLabelIndex;
    public long currentUTCOffsetInSecondsIndex;

    @SuppressWarnings("UnusedDeclaration")
    public CurrentUserTimeZoneModelColumnInfo(OsSchemaInfo schemaInfo) {
      // super(5) sizes the base for exactly the five addColumnDetails calls that follow; adding a
      // property means changing both.
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CurrentUserTimeZoneModel");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.localizedNameIndex = addColumnDetails("localizedName", "localizedName", objectSchemaInfo);
      this.currentUTCOffsetLabelIndex = addColumnDetails("currentUTCOffsetLabel", "currentUTCOffsetLabel", objectSchemaInfo);
      this.currentUTCOffsetInSecondsIndex = addColumnDetails("currentUTCOffsetInSeconds", "currentUTCOffsetInSeconds", objectSchemaInfo);
    }

    @Override
    public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CurrentUserTimeZoneModelColumnInfo src = (CurrentUserTimeZoneModelColumnInfo) rawSrc;
      final CurrentUserTimeZoneModelColumnInfo dst = (CurrentUserTimeZoneModelColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
      dst.localizedNameIndex = src.localizedNameIndex;
      dst.currentUTCOffsetLabelIndex = src.currentUTCOffsetLabelIndex;
      dst.currentUTCOffsetInSecondsIndex = src.currentUTCOffsetInSecondsIndex;
    }
  }

  public static CurrentUserTimeZoneModelRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Fills the shared context with this row and the column info for CurrentUserTimeZoneModel
    // before the constructor runs; a() is called afterwards.
    objectContext.g(otherRealm, row, otherRealm.p().f(CurrentUserTimeZoneModel.class), false, Collections.<String> emptyList());
    CurrentUserTimeZoneModelRealmProxy proxyObject = new CurrentUserTimeZoneModelRealmProxy();
    objectContext.a();
    return proxyObject;
  }

  public static CurrentUserTimeZoneModel copyOrUpdate(Realm realm, CurrentUserTimeZoneModelColumnInfo columnInfo, CurrentUserTimeZoneModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An unfrozen proxy already tied to a realm gets two checks: a realm on another thread is
    // rejected with IllegalArgumentException, and a realm at the same path returns the object
    // itself, so nothing is copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      if (((RealmObjectProxy) object).realmGet$proxyState().f() != null) {
        final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().f();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed counterpart, so an object met twice in one
    // import yields one row, not two.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CurrentUserTimeZoneModel) cachedRealmObject;
    }

    CurrentUserTimeZoneModel realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.f0(CurrentUserTimeZoneModel.class);
      long pkColumnIndex = columnInfo.idIndex;
      // Looks up an existing row by id; for example update=true with id 42 not in the table gives
      // -1, canUpdate turns false, and the call falls through to copy, which inserts a new row.
      long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.CurrentUserTimeZoneModelRealmProxy();
          // The proxy for the existing row is cached before update runs, so later references to
          // the same source object reuse it.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // In finally so the shared context is reset by a() even when building the proxy throws.
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static CurrentUserTimeZoneModel copy(Realm realm, CurrentUserTimeZoneModelColumnInfo columnInfo, CurrentUserTimeZoneModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CurrentUserTimeZoneModel) cachedRealmObject;
    }

    Table table = realm.f0(CurrentUserTimeZoneModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // All five columns, including the id, are taken from newObject's getters, so the new row
    // mirrors the source object field for field.
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
    builder.g0(columnInfo.localizedNameIndex, newObject.realmGet$localizedName());
    builder.g0(columnInfo.currentUTCOffsetLabelIndex, newObject.realmGet$currentUTCOffsetLabel());
    builder.U(columnInfo.currentUTCOffsetInSecondsIndex, newObject.realmGet$currentUTCOffsetInSeconds());
    // i0() yields the Row that the new proxy wraps; caching it under newObject keeps repeated
    // copies of that object pointing at one row.
    CurrentUserTimeZoneModelRealmProxy realmObject = newProxyInstance(realm, builder.i0());
    cache.put(newObject, realmObject);
    return realmObject;
  }

  public static CurrentUserTimeZoneModel createDetachedCopy(CurrentUserTimeZoneModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Stops at maxDepth or on null input, returning null in both cases.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CurrentUserTimeZoneModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CurrentUserTimeZoneModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuses a cached copy made at the same or a shallower depth; for example cached at depth 2
      // and now reached at depth 1, 1 >= 2 is false, so the copy is refilled and its minDepth
      // lowered to 1.
      if (currentDepth >= cachedObject.minDepth) {
        return (CurrentUserTimeZoneModel) cachedObject.object;
      }
      unmanagedObject = (CurrentUserTimeZoneModel) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
    // Each value is read through the managed getters, so the unmanaged copy holds a snapshot that
    // later changes to the row do not touch.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$localizedName(realmObject.realmGet$localizedName());
    unmanagedObject.realmSet$currentUTCOffsetLabel(realmObject.realmGet$currentUTCOffsetLabel());
    unmanagedObject.realmSet$currentUTCOffsetInSeconds(realmObject.realmGet$currentUTCOffsetInSeconds());
    return unmanagedObject;
  }

  public static CurrentUserTimeZoneModel update(Realm realm, CurrentUserTimeZoneModelColumnInfo columnInfo, CurrentUserTimeZoneModel realmObject, CurrentUserTimeZoneModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.f0(CurrentUserTimeZoneModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // Writes every column, including the unchanged id, from newObject; j0() then applies the
    // builder, and the managed proxy passed in is returned, not newObject.
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
    builder.g0(columnInfo.localizedNameIndex, newObject.realmGet$localizedName());
    builder.g0(columnInfo.currentUTCOffsetLabelIndex, newObject.realmGet$currentUTCOffsetLabel());
    builder.U(columnInfo.currentUTCOffsetInSecondsIndex, newObject.realmGet$currentUTCOffsetInSeconds());
    builder.j0();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Objects that fail isValid are never read, so the getters below only run on a valid object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // For example id 3 with every other value null prints "CurrentUserTimeZoneModel =
    // proxy[{id:3},{name:null},{localizedName:null},{currentUTCOffsetLabel:null},{currentUTCOffsetInSeconds:null}]".
    StringBuilder stringBuilder = new StringBuilder("CurrentUserTimeZoneModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{localizedName:");
    stringBuilder.append(realmGet$localizedName() != null ? realmGet$localizedName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currentUTCOffsetLabel:");
    stringBuilder.append(realmGet$currentUTCOffsetLabel() != null ? realmGet$currentUTCOffsetLabel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currentUTCOffsetInSeconds:");
    stringBuilder.append(realmGet$currentUTCOffsetInSeconds() != null ? (Object) realmGet$currentUTCOffsetInSeconds() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass() rather than instanceof, so only two instances of this exact proxy class can be
    // equal.
    if (o == null || getClass() != o.getClass()) return false;

    CurrentUserTimeZoneModelRealmProxy aCurrentUserTimeZoneModel = (CurrentUserTimeZoneModelRealmProxy)o;

    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = aCurrentUserTimeZoneModel.proxyState.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Equal proxies need the same realm path, the same u() result and the same version ID, so the
    // same row seen at two versions compares unequal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

    String tableName = proxyState.g().i().n();
    String otherTableName = aCurrentUserTimeZoneModel.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The last check compares the rows' d0() values within the same table name.
    if (proxyState.g().d0() != aCurrentUserTimeZoneModel.proxyState.g().d0()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same path, table name and d0() value as equals but leaves out the version, so equal
    // objects always share a hash.
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().i().n();
    long rowIndex = proxyState.g().d0();

    int result = 17;
    result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    // Folds the 64-bit value into 32 bits; for example 0x1_00000002 gives 2 ^ 1 = 3.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }
}
