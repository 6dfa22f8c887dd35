/*
 * Realm proxy for DirectionModelWrapper. It serves id, index, type and a link called model to a
 * DirectionModel from a ProxyState's row, with column indexes held in the nested a_2. Here id is
 * an ordinary writable long, and copyOrUpdate never looks up an existing row, so anything not
 * already in this realm or the cache is inserted as a new row. copy writes the three scalar fields
 * through OsObjectBuilder, then wraps and caches the new row, and only then resolves the model
 * link through the cache or p4_2.copyOrUpdate. createDetachedCopy follows the same link under a
 * depth limit.
 */
package io.realm;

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

import me.ondoc.data.models.DirectionModel;
import me.ondoc.data.wrappers.DirectionModelWrapper;

public class bb_2 extends DirectionModelWrapper
    implements RealmObjectProxy, cb_2 {

  /**
   * Column indexes for the four DirectionModelWrapper fields, resolved by name in the constructor.
   * b copies all four from one a_2 to another.
   */
  public static final class a_2 extends ColumnInfo {
    public long idIndex;
    public long indexIndex;
    public long typeIndex;
    public long modelIndex;

    public a_2(OsSchemaInfo schemaInfo) {
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DirectionModelWrapper");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.indexIndex = addColumnDetails("index", "index", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.modelIndex = addColumnDetails("model", "model", objectSchemaInfo);
    }

    @Override
    public final void b(ColumnInfo src, ColumnInfo dst) {
      final a_2 src_ = (a_2) src;
      final a_2 dst_ = (a_2) dst;
      dst_.idIndex = src_.idIndex;
      dst_.indexIndex = src_.indexIndex;
      dst_.typeIndex = src_.typeIndex;
      dst_.modelIndex = src_.modelIndex;
    }
  }

  public a_2 columnInfo;
  public ProxyState<DirectionModelWrapper> proxyState;
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public bb_2() {
    proxyState.p();
  }

  /**
   * Runs at most once per instance. A non-null proxyState ends it at once. Otherwise columnInfo
   * and the new ProxyState's values are taken from the context that newInstance loads through g
   * before construction.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (a_2) context.c();
    proxyState = new ProxyState<DirectionModelWrapper>(this);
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
   * id can be rewritten here. When i() is true the write goes through the table with the row's
   * d0(), and otherwise it goes directly to the row. realmSet$index has the same shape.
   */
  public void realmSet$id(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.i().C(columnInfo.idIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      proxyState.g().q(columnInfo.idIndex, (long) value);
    }
  }

  @SuppressWarnings("cast")
  public long realmGet$index() {
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.indexIndex);
  }

  public void realmSet$index(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.i().C(columnInfo.indexIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      proxyState.g().q(columnInfo.indexIndex, (long) value);
    }
  }

  public String realmGet$type() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.typeIndex);
  }

  /**
   * type is required, so null throws IllegalArgumentException in both branches. Because the d()
   * check comes first, when i() is true and d() is false even a null is dropped without an
   * exception.
   */
  public void realmSet$type(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      }
      row.i().E(columnInfo.typeIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      }
      proxyState.g().a(columnInfo.typeIndex, value);
    }
  }

  /**
   * Returns null when U() is true for the model column. Otherwise it asks the realm for a
   * DirectionModel from the value A() gives for that column.
   */
  public DirectionModel realmGet$model() {
    proxyState.f().c();
    if (proxyState.g().U(columnInfo.modelIndex)) {
      return null;
    }
    return proxyState.f().i(DirectionModel.class, proxyState.g().A(columnInfo.modelIndex), false, Collections.<String>emptyList());
  }

  /**
   * Sets or clears the model link. In the i() branch the call returns early when d() is false or
   * when "model" is in proxyState.e(), and a value that isManaged rejects is first passed through
   * realm.O. Outside that branch the value must already be a proxy, since it is cast to
   * RealmObjectProxy to read its row index.
   */
  public void realmSet$model(DirectionModel value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("model")) {
        return;
      }
      if (value != null && !(m1_2.isManaged(value))) {
        value = realm.O(value);
      }
      Row row = proxyState.g();
      if (value == null) {
        row.R(columnInfo.modelIndex);
      } else {
        proxyState.c(value);
        row.i().B(columnInfo.modelIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().R(columnInfo.modelIndex);
      } else {
        proxyState.c(value);
        proxyState.g().p(columnInfo.modelIndex, ((RealmObjectProxy)value).a().g().d0());
      }
    }
  }

  /**
   * Declares the wrapper's schema, with 4 as the field count. The three scalar fields share one
   * flag pattern. model is added with a separate call that names DirectionModel as its target
   * class.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "DirectionModelWrapper", false, 4, 0);
    builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "type", RealmFieldType.STRING, false, false, true);
    builder.a("", "model", RealmFieldType.OBJECT, "DirectionModel");
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  public static bb_2 newInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(DirectionModelWrapper.class), false, Collections.<String> emptyList());
    bb_2 proxy = new bb_2();
    objectContext.a();
    return proxy;
  }


  /**
   * Refuses a proxy from a realm whose b differs, returns an object already in a realm with the
   * same path as is, and reuses a cached mapping. With no id lookup there is no update branch, so
   * update only reaches copy, which forwards it for the linked model.
   */
  @SuppressWarnings("cast")
  public static DirectionModelWrapper copyOrUpdate(Realm realm,
      a_2 columnInfo, DirectionModelWrapper object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !m1_2.isFrozen(object)
        && ((RealmObjectProxy) object).a().f() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
      if (otherRealm.b != realm.b) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    Object cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DirectionModelWrapper) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Inserts a new row from newObject unless the cache already maps it. The three scalar fields go
   * into the builder. The row that i0() creates is wrapped and cached, and the model link is set
   * afterward on the managed copy.
   */
  public static DirectionModelWrapper copy(Realm realm, a_2 columnInfo,
      DirectionModelWrapper newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Object cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DirectionModelWrapper) cachedRealmObject;
    }

    DirectionModelWrapper realmObjectSource = newObject;
    Table table = realm.f0(DirectionModelWrapper.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    builder.Z(columnInfo.idIndex, realmObjectSource.realmGet$id());
    builder.Z(columnInfo.indexIndex, realmObjectSource.realmGet$index());
    builder.g0(columnInfo.typeIndex, realmObjectSource.realmGet$type());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    bb_2 realmObjectCopy = newInstance(realm, builder.i0());
    cache.put(newObject, realmObjectCopy);

    // The link has three cases. A null model clears it, a model already in the cache reuses that
    // managed object, and any other model goes to p4_2.copyOrUpdate with the same realm, update
    // flag, cache and flags.
    DirectionModel modelObj = realmObjectSource.realmGet$model();
    if (modelObj == null) {
      realmObjectCopy.realmSet$model(null);
    } else {
      DirectionModel cachemodel = (DirectionModel) cache.get(modelObj);
      if (cachemodel != null) {
        realmObjectCopy.realmSet$model(cachemodel);
      } else {
        p4_2.a_2 modelColumnInfo = (p4_2.a_2) realm.p().f(DirectionModel.class);
        realmObjectCopy.realmSet$model(p4_2.copyOrUpdate(realm, modelColumnInfo, modelObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Builds an unmanaged DirectionModelWrapper, or returns null when realmObject is null or
   * currentDepth is above maxDepth. A source cached at the same or a shallower depth returns the
   * earlier copy. One cached deeper is refilled, and its depth is lowered to currentDepth.
   */
  public static DirectionModelWrapper createDetachedCopy(DirectionModelWrapper realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DirectionModelWrapper unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new DirectionModelWrapper();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.a) {
        return (DirectionModelWrapper) cachedObject.b;
      } else {
        unmanagedObject = (DirectionModelWrapper) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy)realmObject).a().f();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$index(realmObject.realmGet$index());
    unmanagedObject.realmSet$type(realmObject.realmGet$type());
    // The linked model is detached with currentDepth + 1 and the same maxDepth and cache. For
    // example, with maxDepth 0 the wrapper is copied at depth 0 and the model call starts at depth
    // 1.
    unmanagedObject.realmSet$model(p4_2.createDetachedCopy(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  /**
   * Equality depends on the backing row: the same class, realm path, u() result, version id, table
   * name and row index. Field values and the linked model are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    bb_2 aDirectionModelWrapper = (bb_2)o;

    final BaseRealm realm = proxyState.f();
    final BaseRealm otherRealm = aDirectionModelWrapper.proxyState.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().i().n();
    String otherTableName = aDirectionModelWrapper.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().d0() != aDirectionModelWrapper.proxyState.g().d0()) return false;

    return true;
  }

  /**
   * Hashes only the path, table name and row index, which is a subset of what equals checks, so
   * equal proxies hash alike.
   */
  @Override
  public int hashCode() {
    final String realmName = proxyState.f().getPath();
    final String tableName = proxyState.g().i().n();
    final long rowIndex = proxyState.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Returns Invalid object when m1_2.isValid is false. type is appended without a null check.
   * model appears only as the word DirectionModel or null, never its fields.
   */
  @Override
  public String toString() {
    if (!m1_2.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("DirectionModelWrapper = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{index:");
    stringBuilder.append(realmGet$index());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{model:");
    stringBuilder.append(realmGet$model() != null ? "DirectionModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }
}
