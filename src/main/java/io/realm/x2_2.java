/*
 * Backs a CategoryModel stored in a Realm row of the "CategoryModel" table, which has a long "id"
 * and a non-nullable string "name". Column keys are looked up once into a_2, and b() fills the
 * proxy state from the thread-local object context that i() and d() load just before calling the
 * constructor. The accessors read and write the Row held by that state. d() copies an object in,
 * updating a row found by id through j() or inserting one through c(). f() copies a managed object
 * out to a plain CategoryModel within a depth limit, and equals and hashCode compare realm path,
 * table name and row key.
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

import me.ondoc.data.models.CategoryModel;

public class x2_2 extends me.ondoc.data.models.CategoryModel
    implements RealmObjectProxy, y2_2 {

  /**
   * Holds the column keys for id (e) and name (f), resolved by field name from the "CategoryModel"
   * object schema; super(2) sizes it for two columns.
   */
  public static final class a_2 extends ColumnInfo {
    public long e;
    public long f;

    public a_2(OsSchemaInfo schemaInfo) {
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CategoryModel");
      this.e = a("id", "id", objectSchemaInfo);
      this.f = a("name", "name", objectSchemaInfo);
    }

    /**
     * Copies both keys from one a_2 to another; both arguments must be a_2 instances or the casts
     * throw ClassCastException.
     */
    @Override
    public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final a_2 src = (a_2) rawSrc;
      final a_2 dst = (a_2) rawDst;
      dst.e = src.e;
      dst.f = src.f;
    }
  }

  /**
   * Built once when the class loads, and returned unchanged by h().
   */
  public static final OsObjectSchemaInfo c = g();

  /**
   * Both a and b stay null until b() runs.
   */
  public a_2 a;
  public ProxyState<me.ondoc.data.models.CategoryModel> b;

  public x2_2() {
    b.p();
  }

  @Override
  public void b() {
    // Runs at most once per proxy, so later calls keep the state set the first time.
    if (this.b != null) {
      return;
    }
    // The context must already hold the realm, row and column info, as i() and d() arrange with
    // objectContext.g(...) before calling the constructor.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.a = (a_2) context.c();
    this.b = new ProxyState<me.ondoc.data.models.CategoryModel>(this);
    b.r(context.e());
    b.s(context.f());
    b.o(context.b());
    b.q(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    b.f().c();
    return (long) b.g().O(a.e);
  }

  @Override
  public void realmSet$id(long value) {
    // When b.i() is true the call does nothing, since c() and j() write the id through the
    // builder; otherwise it always throws once the realm check passes.
    if (b.i()) {
      // Primary Key
      return;
    }
    b.f().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$name() {
    b.f().c();
    return (java.lang.String) b.g().V(a.f);
  }

  @Override
  public void realmSet$name(java.lang.String value) {
    if (b.i()) {
      // With b.i() true but b.d() false, the new value is dropped without error.
      if (!b.d()) {
        return;
      }
      // Set the value on the underlying Row in the right type.
      final Row row = b.g();
      // Null is rejected before any write because g() declares name as a required string.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
      }
      // Writes through the row's table using the row's key from d0(), not through the row itself.
      row.i().E(a.f, row.d0(), value, true);
    } else {
      b.f().c();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
      }
      b.g().a(a.f, value);
    }
  }

  private static OsObjectSchemaInfo g() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CategoryModel", false, 2, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "name", RealmFieldType.STRING, false, false, true);
    return builder.d();
  }

  public static OsObjectSchemaInfo h() {
    return c;
  }

  public static a_2 e(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Loads the context for this realm and row, builds the proxy so b() can read that context, then
   * clears it with a().
   */
  public static x2_2 i(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(me.ondoc.data.models.CategoryModel.class), false, Collections.<String> emptyList());
    x2_2 proxy = new x2_2();
    objectContext.a();
    return proxy;
  }

  @SuppressWarnings("cast")
  public static me.ondoc.data.models.CategoryModel d(Realm realm, a_2 columnInfo, me.ondoc.data.models.CategoryModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A proxy from a realm whose b differs from this realm's is rejected; one from a realm with
    // the same path is already managed and comes back unchanged.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        final BaseRealm otherRealm = proxy.a().f();
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by this Realm
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // Returns the copy already made for this object during the same copy, so an object reached
    // twice maps to one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (me.ondoc.data.models.CategoryModel) cachedRealmObject;
    }

    x2_2 realmObject = null;
    boolean canUpdate = update;
    // With update set, the id is looked up in the table; -1 means no such row, so the code falls
    // back to inserting through c().
    if (canUpdate) {
      Table table = realm.f0(me.ondoc.data.models.CategoryModel.class);
      long pkColumnIndex = columnInfo.e;
      long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The context is cleared in finally, so it is reset even if building the proxy throws.
          objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new x2_2();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }
    if (canUpdate) {
      return j(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return c(realm, columnInfo, object, update, cache, flags);
    }
  }

  public static me.ondoc.data.models.CategoryModel c(Realm realm, a_2 columnInfo, me.ondoc.data.models.CategoryModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (me.ondoc.data.models.CategoryModel) cachedRealmObject;
    }

    // Writes id and name into a new row; the Row from i0() is then wrapped by i() and cached
    // before it is returned.
    OsObjectBuilder builder = new OsObjectBuilder(realm.f0(me.ondoc.data.models.CategoryModel.class), flags);

    // Add all non-"object reference" fields
    builder.Z(columnInfo.e, newObject.realmGet$id());
    builder.g0(columnInfo.f, newObject.realmGet$name());

    x2_2 realmObject = i(realm, builder.i0());
    cache.put(newObject, realmObject);
    return realmObject;
  }

  public static me.ondoc.data.models.CategoryModel f(me.ondoc.data.models.CategoryModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null for a null object or once currentDepth exceeds maxDepth; for example, depth 3
    // with maxDepth 2 gives null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    me.ondoc.data.models.CategoryModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new me.ondoc.data.models.CategoryModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse the copy that was made at the same or a shallower depth
      if (currentDepth >= cachedObject.a) {
        return (me.ondoc.data.models.CategoryModel) cachedObject.b;
      }
      unmanagedObject = (me.ondoc.data.models.CategoryModel) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    return unmanagedObject;
  }

  @SuppressWarnings("cast")
  public static me.ondoc.data.models.CategoryModel j(Realm realm, a_2 columnInfo, CategoryModel realmObject, CategoryModel newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Overwrites id and name on the row found in d() with j0(), then returns the proxy d() already
    // bound to that row.
    OsObjectBuilder builder = new OsObjectBuilder(realm.f0(me.ondoc.data.models.CategoryModel.class), flags);

    // Add all non-"object reference" fields
    builder.Z(columnInfo.e, newObject.realmGet$id());
    builder.g0(columnInfo.f, newObject.realmGet$name());

    builder.j0();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object is reported without reading the row; a valid one prints, for example,
    // "CategoryModel = proxy[{id:5},{name:Tea}]".
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CategoryModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> a() {
    return b;
  }

  @Override
  public int hashCode() {
    // Combines path, table name and row key with the usual 17 and 31 scheme; the shift and XOR
    // fold the 64-bit key into an int.
    String realmName = b.f().getPath();
    String tableName = b.g().i().n();
    long rowIndex = b.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class check means only instances of this proxy class can be equal.
    if (o == null || getClass() != o.getClass()) return false;

    x2_2 aCategoryModel = (x2_2)o;

    BaseRealm realm = b.f();
    BaseRealm otherRealm = aCategoryModel.b.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    // The same row seen at two different versions of the realm is not equal.
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = b.g().i().n();
    String otherTableName = aCategoryModel.b.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row keys are compared last, after realm and table have matched.
    if (b.g().d0() != aCategoryModel.b.g().d0()) return false;

    return true;
  }
}
