/*
 * Realm proxy for SpecializationModelWrapper that stores id, index, type and a model link to a
 * SpecializationModel row in a Row reached through proxyState.
 * SpecializationModelWrapperColumnInfo resolves each column index by the same property names that
 * createExpectedObjectSchemaInfo declares. newProxyInstance loads the BaseRealm.k context, then
 * constructs the proxy, and b() takes column info and state from that context. copyOrUpdate and
 * copy persist a plain object as a new row, sharing a cache map with d9_2 so repeated objects are
 * written once, while createDetachedCopy rebuilds plain objects down to a maximum depth. Identity
 * for equals and hashCode comes from realm path, table name and row key.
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

import me.ondoc.data.models.SpecializationModel;
import me.ondoc.data.wrappers.SpecializationModelWrapper;

/**
 * newProxyInstance creates instances once the context b() reads is filled; columnInfo and
 * proxyState stay null until b() runs.
 */
public class pb_2 extends SpecializationModelWrapper
    implements RealmObjectProxy, qb_2 {

  /**
   * One column index per property, each found by its property name, so names here and in
   * createExpectedObjectSchemaInfo must stay in step.
   */
  public static final class SpecializationModelWrapperColumnInfo extends ColumnInfo {
    public long idIndex;
    public long indexIndex;
    public long typeIndex;
    public long modelIndex;

    public SpecializationModelWrapperColumnInfo(OsSchemaInfo schemaInfo) {
      // The 4 equals the number of addColumnDetails calls; a new property needs a higher count
      // plus lines here, in b(), and in createExpectedObjectSchemaInfo.
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SpecializationModelWrapper");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.indexIndex = addColumnDetails("index", "index", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.modelIndex = addColumnDetails("model", "model", objectSchemaInfo);
    }

    /**
     * Copies every index from src to dst; both are cast to this class, so another ColumnInfo
     * subtype causes ClassCastException.
     */
    @Override
    public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final SpecializationModelWrapperColumnInfo src = (SpecializationModelWrapperColumnInfo) rawSrc;
      final SpecializationModelWrapperColumnInfo dst = (SpecializationModelWrapperColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.indexIndex = src.indexIndex;
      dst.typeIndex = src.typeIndex;
      dst.modelIndex = src.modelIndex;
    }
  }

  /**
   * Created once when the class loads and returned as is by getExpectedObjectSchemaInfo.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  public SpecializationModelWrapperColumnInfo columnInfo;
  public ProxyState<SpecializationModelWrapper> proxyState;

  public pb_2() {
    proxyState.p();
  }

  /**
   * Returns at once when proxyState is set, so only the first call installs state.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    // The cast below needs this class's column info in the context; newProxyInstance puts it there
    // with objectContext.g.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (SpecializationModelWrapperColumnInfo) context.c();
    proxyState = new ProxyState<SpecializationModelWrapper>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  @Override
  public long realmGet$id() {
    // Every getter calls proxyState.f().c() before reading the row at the columnInfo index.
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(long value) {
    // With proxyState.i() true the value goes through row.i() using row key d0() and a trailing
    // true, and nothing is written when proxyState.d() is false; otherwise proxyState.f().c() runs
    // and the row is written directly.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.i().C(columnInfo.idIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      proxyState.g().q(columnInfo.idIndex, value);
    }
  }

  @Override
  public long realmGet$index() {
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.indexIndex);
  }

  @Override
  public void realmSet$index(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.i().C(columnInfo.indexIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      proxyState.g().q(columnInfo.indexIndex, value);
    }
  }

  @Override
  public String realmGet$type() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.typeIndex);
  }

  /**
   * Both branches throw on null, yet the first checks d() first, so null with d() false returns
   * quietly.
   */
  @Override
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

  @Override
  public SpecializationModel realmGet$model() {
    proxyState.f().c();
    // U(modelIndex) being true gives null; otherwise A(modelIndex) is turned into a
    // SpecializationModel by proxyState.f().i with an empty list.
    if (proxyState.g().U(columnInfo.modelIndex)) {
      return null;
    }
    return proxyState.f().i(SpecializationModel.class, proxyState.g().A(columnInfo.modelIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$model(SpecializationModel value) {
    // Cast before branching, so proxyState.f() has to be a Realm even for a null value.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      // If proxyState.e() includes "model", the call leaves the link alone.
      if (proxyState.e().contains("model")) {
        return;
      }
      // Unmanaged values pass through realm.O only here; the other branch casts value to
      // RealmObjectProxy without that step.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.O(value);
      }
      Row row = proxyState.g();
      // Null clears the link via R; a non-null value is given to proxyState.c, then its row key
      // from a().g().d0() becomes the link.
      if (value == null) {
        row.R(columnInfo.modelIndex);
      } else {
        proxyState.c(value);
        row.i().B(columnInfo.modelIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      proxyState.f().c();
      // Null clears and returns here; otherwise the target row key is stored with p after
      // proxyState.c.
      if (value == null) {
        proxyState.g().R(columnInfo.modelIndex);
        return;
      }
      proxyState.c(value);
      proxyState.g().p(columnInfo.modelIndex, ((RealmObjectProxy) value).a().g().d0());
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares id, index and type through b with the same flags and model through a as a link to
    // the SpecializationModel class.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SpecializationModelWrapper", false, 4, 0);
    builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "type", RealmFieldType.STRING, false, false, true);
    builder.a("", "model", RealmFieldType.OBJECT, "SpecializationModel");
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static SpecializationModelWrapperColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SpecializationModelWrapperColumnInfo(schemaInfo);
  }

  public static SpecializationModelWrapper copyOrUpdate(Realm realm,
      SpecializationModelWrapperColumnInfo columnInfo,
      SpecializationModelWrapper object,
      boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Non-proxies and frozen objects bypass these checks and reach the cache lookup and copy.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        final BaseRealm otherRealm = proxy.a().f();
        // Differing b fields on the two realms raise the exception; a proxy whose realm has the
        // same path comes back unchanged.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SpecializationModelWrapper) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static SpecializationModelWrapper copy(Realm realm,
      SpecializationModelWrapperColumnInfo columnInfo,
      SpecializationModelWrapper newObject,
      boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // A source already copied returns its cached copy, so the same wrapper given twice produces a
    // single row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SpecializationModelWrapper) cachedRealmObject;
    }

    // Rows go into the table realm.f0 returns for SpecializationModelWrapper; flags pass to the
    // builder as given.
    Table table = realm.f0(SpecializationModelWrapper.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.Z(columnInfo.indexIndex, newObject.realmGet$index());
    builder.g0(columnInfo.typeIndex, newObject.realmGet$type());

    // Create the underlying object and cache it before setting any object references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.i0();
    pb_2 realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally set the field that references another Realm object
    SpecializationModel modelObj = newObject.realmGet$model();
    // Null model is set explicitly; a cached model is linked directly, otherwise d9_2.copyOrUpdate
    // copies it with the column info realm.p().f returns for SpecializationModel.
    if (modelObj == null) {
      ((qb_2) realmObjectCopy).realmSet$model(null);
      }
      else {
      SpecializationModel cachemodel = (SpecializationModel) cache.get(modelObj);
      if (cachemodel != null) {
        ((qb_2) realmObjectCopy).realmSet$model(cachemodel);
      } else {
        ((qb_2) realmObjectCopy).realmSet$model(d9_2.copyOrUpdate(realm, (d9_2.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class), modelObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Null input or a depth beyond maxDepth returns null; each cache entry pairs the copy with the
   * depth it was filled at.
   */
  public static SpecializationModelWrapper createDetachedCopy(SpecializationModelWrapper realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SpecializationModelWrapper unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SpecializationModelWrapper();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        // Already filled at this depth or shallower, so the earlier instance is reused without
        // refilling.
        return (SpecializationModelWrapper) cachedObject.b;
      }
      // Example: maxDepth 2, object first met at depth 2 gets model null because depth 3 exceeds
      // 2; met later at depth 1, cached 2 is larger, so the same instance is refilled and model
      // copied at depth 2.
      unmanagedObject = (SpecializationModelWrapper) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

    // Deep copy of id
    unmanagedObject.realmSet$id(realmObject.realmGet$id());

    // Deep copy of index
    unmanagedObject.realmSet$index(realmObject.realmGet$index());

    // Deep copy of type
    unmanagedObject.realmSet$type(realmObject.realmGet$type());

    // Deep copy of model
    unmanagedObject.realmSet$model(d9_2.createDetachedCopy(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  public static pb_2 newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The context receives realm, row and column info from realm.p().f before construction, since
    // b() reads them back; objectContext.a() runs only afterwards.
    objectContext.g(realm, row, realm.p().f(SpecializationModelWrapper.class), false, Collections.<String> emptyList());
    pb_2 obj = new pb_2();
    objectContext.a();
    return obj;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // A plain SpecializationModelWrapper fails the getClass test and never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;
    pb_2 aSpecializationModelWrapper = (pb_2)o;

    BaseRealm otherRealm = aSpecializationModelWrapper.proxyState.f();
    BaseRealm thisRealm = proxyState.f();
    String path = thisRealm.getPath();
    String otherPath = otherRealm.getPath();
    // Path, u() result, version ID, table name and row key must all match; identical field values
    // alone are not enough.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (thisRealm.u() != otherRealm.u()) return false;
    if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().i().n();
    String otherTableName = aSpecializationModelWrapper.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    if (proxyState.g().d0() != aSpecializationModelWrapper.proxyState.g().d0()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().i().n();
    long rowIndex = proxyState.g().d0();

    // Only path, table name and row key feed the hash, matching what equals requires; example:
    // null path and table name with row key 7 give 17, 527, 16337, then 506447+7 = 506454.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The shift-and-XOR mixes the high half of the long row key into the int result.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Example output: SpecializationModelWrapper = proxy[{id:3},{index:1},{type:x},{model:null}];
    // the linked model is never printed in full.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SpecializationModelWrapper = proxy[");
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
    stringBuilder.append(realmGet$model() != null ? "SpecializationModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
