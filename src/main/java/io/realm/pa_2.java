/*
 * Acts as the Realm proxy for CertificateModelWrapper, reading and writing four columns through
 * the Row held by proxyState: the integers id and index, the string type, and model, a link to a
 * CertificateModel row. The nested column-info class looks up each column index by property name,
 * and createExpectedObjectSchemaInfo declares those same four names. newProxyInstance fills the
 * shared BaseRealm.k context before constructing a proxy, and b() later pulls column info and
 * state back out of it. copyOrUpdate and copy write a plain object into a new row, using a cache
 * map so a repeated object is written once; createDetachedCopy builds plain objects back, up to a
 * depth limit. equals and hashCode work on realm path, table name and row key, not on field
 * values.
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

import me.ondoc.data.models.emc.CertificateModel;
import me.ondoc.data.wrappers.CertificateModelWrapper;

/**
 * newProxyInstance builds instances after filling the context that b() reads; until b() has run,
 * columnInfo and proxyState are null.
 */
public class pa_2 extends me.ondoc.data.wrappers.CertificateModelWrapper
    implements RealmObjectProxy, qa_2 {

  /**
   * Holds one column index per property, each resolved by the same name used in
   * createExpectedObjectSchemaInfo, so a renamed property must change in both places.
   */
  public static final class CertificateModelWrapperColumnInfo extends ColumnInfo {
    public long idIndex;
    public long indexIndex;
    public long typeIndex;
    public long modelIndex;

    public CertificateModelWrapperColumnInfo(OsSchemaInfo schemaInfo) {
      // The 4 matches the four addColumnDetails calls below; adding a property means raising it
      // and adding lines here, in b(), and in createExpectedObjectSchemaInfo.
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CertificateModelWrapper");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.indexIndex = addColumnDetails("index", "index", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.modelIndex = addColumnDetails("model", "model", objectSchemaInfo);
    }

    /**
     * Copies all four indices from src to dst; both arguments are cast to this class, so any other
     * ColumnInfo subtype throws ClassCastException.
     */
    @Override
    public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CertificateModelWrapperColumnInfo src = (CertificateModelWrapperColumnInfo) rawSrc;
      final CertificateModelWrapperColumnInfo dst = (CertificateModelWrapperColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.indexIndex = src.indexIndex;
      dst.typeIndex = src.typeIndex;
      dst.modelIndex = src.modelIndex;
    }
  }

  /**
   * Built once at class load and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  public CertificateModelWrapperColumnInfo columnInfo;
  public ProxyState<me.ondoc.data.wrappers.CertificateModelWrapper> proxyState;

  public pa_2() {
    proxyState.p();
  }

  /**
   * A non-null proxyState marks setup as done, so repeated calls keep the first state instead of
   * replacing it.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    // The context must already hold this class's column info, or the cast on the next line throws;
    // newProxyInstance fills it through objectContext.g.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (CertificateModelWrapperColumnInfo) context.c();
    proxyState = new ProxyState<me.ondoc.data.wrappers.CertificateModelWrapper>(this);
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
    // Each getter calls proxyState.f().c() before reading the row at the index stored in
    // columnInfo.
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(long value) {
    // Setters split on proxyState.i(): when true the write goes through row.i() with the row key
    // d0() and a trailing true, and is dropped silently if proxyState.d() is false; otherwise the
    // row is written directly after proxyState.f().c().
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
   * Null is refused in both branches, but in the first only after the d() check, so a null passed
   * while d() is false returns without an exception.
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
  public CertificateModel realmGet$model() {
    proxyState.f().c();
    // A true result from U(modelIndex) yields null; otherwise the value A(modelIndex) is resolved
    // to a CertificateModel through proxyState.f().i with an empty list.
    if (proxyState.g().U(columnInfo.modelIndex)) {
      return null;
    }
    return proxyState.f().i(CertificateModel.class, proxyState.g().A(columnInfo.modelIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$model(CertificateModel value) {
    // This cast runs before any branch, so proxyState.f() must be a Realm even when value is null.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      // While proxyState.e() contains "model", the link is left as it is.
      if (proxyState.e().contains("model")) {
        return;
      }
      // Only this branch passes an unmanaged value through realm.O; the second branch casts value
      // to RealmObjectProxy as given.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.O(value);
      }
      Row row = proxyState.g();
      // Null clears the link with R; otherwise value goes to proxyState.c first and then its own
      // row key, read through a().g().d0(), is stored as the link.
      if (value == null) {
        row.R(columnInfo.modelIndex);
      } else {
        proxyState.c(value);
        row.i().B(columnInfo.modelIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      proxyState.f().c();
      // Same rule as above, except the target row key is written with p and null returns right
      // after clearing.
      if (value == null) {
        proxyState.g().R(columnInfo.modelIndex);
        return;
      }
      proxyState.c(value);
      proxyState.g().p(columnInfo.modelIndex, ((RealmObjectProxy) value).a().g().d0());
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Four properties are declared: id, index and type through b with identical flags, and model
    // through a as a link to the CertificateModel class.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CertificateModelWrapper", false, 4, 0);
    builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "type", RealmFieldType.STRING, false, false, true);
    builder.a("", "model", RealmFieldType.OBJECT, "CertificateModel");
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static CertificateModelWrapperColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CertificateModelWrapperColumnInfo(schemaInfo);
  }

  public static CertificateModelWrapper copyOrUpdate(Realm realm,
      CertificateModelWrapperColumnInfo columnInfo,
      CertificateModelWrapper object,
      boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects and non-proxies skip these checks and go straight to the cache lookup and
    // copy.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        final BaseRealm otherRealm = proxy.a().f();
        // Realms whose b fields differ are refused; a proxy from a realm with the same path is
        // returned unchanged rather than copied.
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
      return (CertificateModelWrapper) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static CertificateModelWrapper copy(Realm realm,
      CertificateModelWrapperColumnInfo columnInfo,
      CertificateModelWrapper newObject,
      boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // A source object met before returns its earlier copy, so a wrapper listed twice yields one
    // row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CertificateModelWrapper) cachedRealmObject;
    }

    // The builder writes into the table realm.f0 returns for CertificateModelWrapper, and flags
    // are handed to it unchanged.
    Table table = realm.f0(CertificateModelWrapper.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.Z(columnInfo.indexIndex, newObject.realmGet$index());
    builder.g0(columnInfo.typeIndex, newObject.realmGet$type());

    // Create the underlying object and cache it before setting any object references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.i0();
    pa_2 realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally set the field that references another Realm object
    CertificateModel modelObj = newObject.realmGet$model();
    // A null model is still set explicitly on the new proxy; a model already in the cache is
    // linked directly, else fa_2.copyOrUpdate copies it using the column info realm.p().f gives
    // for CertificateModel.
    if (modelObj == null) {
      ((qa_2) realmObjectCopy).realmSet$model(null);
      }
      else {
      CertificateModel cachemodel = (CertificateModel) cache.get(modelObj);
      if (cachemodel != null) {
        ((qa_2) realmObjectCopy).realmSet$model(cachemodel);
      } else {
        ((qa_2) realmObjectCopy).realmSet$model(fa_2.copyOrUpdate(realm, (io.realm.CertificateModelColumnInfo) realm.p().f(CertificateModel.class), modelObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Returns null past maxDepth or for null input; the cache keeps, per source object, the copy and
   * the depth it was filled at.
   */
  public static CertificateModelWrapper createDetachedCopy(CertificateModelWrapper realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CertificateModelWrapper unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CertificateModelWrapper();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        // Seen already at this depth or a shallower one: the earlier copy is returned without
        // refilling.
        return (CertificateModelWrapper) cachedObject.b;
      }
      // Example: with maxDepth 1, an object first reached at depth 1 gets a null model since depth
      // 2 exceeds 1; reached again at depth 0, cached depth 1 is larger, so the same instance is
      // refilled and its model copied at depth 1.
      unmanagedObject = (CertificateModelWrapper) cachedObject.b;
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
    unmanagedObject.realmSet$model(fa_2.createDetachedCopy(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  public static pa_2 newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // objectContext.g stores realm, row and the column info from realm.p().f; b() reads these
    // back, so the fill precedes construction and objectContext.a() follows it.
    objectContext.g(realm, row, realm.p().f(CertificateModelWrapper.class), false, Collections.<String> emptyList());
    pa_2 obj = new pa_2();
    objectContext.a();
    return obj;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass test means a plain CertificateModelWrapper never equals a proxy, even with the
    // same values.
    if (o == null || getClass() != o.getClass()) return false;
    pa_2 aCertificateModelWrapper = (pa_2)o;

    BaseRealm otherRealm = aCertificateModelWrapper.proxyState.f();
    BaseRealm thisRealm = proxyState.f();
    String path = thisRealm.getPath();
    String otherPath = otherRealm.getPath();
    // Equal proxies must share path, u() result, version ID, table name and row key; two rows
    // holding identical data still differ.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (thisRealm.u() != otherRealm.u()) return false;
    if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().i().n();
    String otherTableName = aCertificateModelWrapper.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    if (proxyState.g().d0() != aCertificateModelWrapper.proxyState.g().d0()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().i().n();
    long rowIndex = proxyState.g().d0();

    // Uses only path, table name and row key, which equal proxies share, so hashCode agrees with
    // equals; example: null path, null table name and row key 5 give 17, 527, 16337, then
    // 16337*31+5 = 506452.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // XOR with the upper 32 bits folds a long key into the int hash.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Output looks like CertificateModelWrapper =
    // proxy[{id:1},{index:0},{type:x},{model:CertificateModel}]; model shows only whether a link
    // exists, so the linked object is never expanded.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CertificateModelWrapper = proxy[");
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
    stringBuilder.append(realmGet$model() != null ? "CertificateModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
