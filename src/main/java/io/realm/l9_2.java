/*
 * Maps a SurveyAdditionInfoModel onto one database row: an integer primary key id, two nullable
 * strings title and endMessage, and a link clinic to a ClinicModel row. Column keys live in a_2
 * and are found by name in the schema, while b() takes the realm, row and column keys from the
 * thread-local BaseRealm.k context, so a proxy must be constructed while that context is set and
 * the context cleared afterwards, as i and d do. The static d decides between reusing, updating
 * and creating: it hands existing rows to j, which overwrites them through OsObjectBuilder, and
 * new ones to c, which inserts a row and binds a proxy to it. f builds detached copies down to a
 * depth limit, and equals and hashCode identify a proxy by realm path, table name and row key.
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

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.SurveyAdditionInfoModel;

public class l9_2 extends SurveyAdditionInfoModel
    implements RealmObjectProxy, m9_2 {

  // Column keys of the SurveyAdditionInfoModel table: e = id, f = title, g = endMessage, h = clinic.
  public static final class a_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;

    /**
     * super(4) matches the four keys filled below, and each key is taken from the
     * SurveyAdditionInfoModel entry fetched from the schema by class name.
     */
    public a_2(OsSchemaInfo schemaInfo) {
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SurveyAdditionInfoModel");
      this.e = a("id", "id", objectSchemaInfo);
      this.f = a("title", "title", objectSchemaInfo);
      this.g = a("endMessage", "endMessage", objectSchemaInfo);
      this.h = a("clinic", "clinic", objectSchemaInfo);
    }

    // Copies the column keys from src into dst.
    @Override
    @SuppressWarnings("unchecked")
    public final void b(ColumnInfo src, ColumnInfo dst) {
      // Both casts throw ClassCastException unless src and dst are a_2 instances; all four keys
      // are copied, so dst ends up pointing at the same columns as src.
      final a_2 src1 = (a_2) src;
      final a_2 dst1 = (a_2) dst;
      dst1.e = src1.e;
      dst1.f = src1.f;
      dst1.g = src1.g;
      dst1.h = src1.h;
    }
  }

  // Expected schema of SurveyAdditionInfoModel.
  public static final OsObjectSchemaInfo c = g();

  // Column keys of this object.
  public a_2 a;
  // State of this managed object.
  public ProxyState<SurveyAdditionInfoModel> b;

  public l9_2() {
    b.p();
  }

  // Sets up the column keys and proxy state from the current object context.
  @Override
  public void b() {
    // Makes b() run once per proxy, so later calls keep the context captured the first time.
    if (this.b != null) {
      return;
    }
    // Reads whatever context the current thread holds; i and d fill it with g(...) just before
    // constructing a proxy and clear it with a() right after.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.a = (a_2) context.c();
    this.b = new ProxyState<SurveyAdditionInfoModel>(this);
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
    // Unless b.i() is true this setter always throws after calling b.f().c(), so id cannot be
    // rewritten on a proxy; new values must go through c or j instead.
    if (b.i()) {
      // Primary Key
      return;
    }

    b.f().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$title() {
    b.f().c();
    return (java.lang.String) b.g().V(a.f);
  }

  @Override
  public void realmSet$title(String value) {
    // When b.i() is true, writes go through the row's table using the row key d0() and happen only
    // if b.d() also holds; otherwise null and non-null values use separate row calls on column f.
    if (b.i()) {
      if (!b.d()) {
        return;
      }
      final Row row = b.g();
      if (value == null) {
        row.i().D(a.f, row.d0(), true);
      } else {
        row.i().E(a.f, row.d0(), value, true);
      }
      return;
    }

    b.f().c();
    if (value == null) {
      b.g().x(a.f);
      return;
    }
    b.g().a(a.f, value);
  }

  @Override
  public String realmGet$endMessage() {
    b.f().c();
    return (java.lang.String) b.g().V(a.g);
  }

  @Override
  public void realmSet$endMessage(String value) {
    // Same two write paths as realmSet$title, applied to column g.
    if (b.i()) {
      if (!b.d()) {
        return;
      }
      final Row row = b.g();
      if (value == null) {
        row.i().D(a.g, row.d0(), true);
      } else {
        row.i().E(a.g, row.d0(), value, true);
      }
      return;
    }

    b.f().c();
    if (value == null) {
      b.g().x(a.g);
      return;
    }
    b.g().a(a.g, value);
  }

  @Override
  public ClinicModel realmGet$clinic() {
    b.f().c();
    // A true result from U on column h means no clinic is linked and null is returned; otherwise
    // the key read by A is turned into a ClinicModel through the realm.
    if (b.g().U(a.h)) {
      return null;
    }
    return b.f().i(ClinicModel.class, b.g().A(a.h), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$clinic(ClinicModel value) {
    // The cast throws ClassCastException if the owning realm is some other BaseRealm subclass, and
    // it runs before either branch.
    Realm realm = (Realm) b.f();
    if (b.i()) {
      if (!b.d()) {
        return;
      }
      // Skip fields excluded from this construction.
      if (b.e().contains("clinic")) {
        return;
      }
      // The link write below casts value to RealmObjectProxy and reads its row key, so an
      // unmanaged ClinicModel is first passed through realm.O to get a proxy.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.O(value);
      }

      final Row row = b.g();
      if (value == null) {
        row.R(a.h);
        return;
      }
      b.c(value);
      row.i()
          .B(a.h, row.d0(), ((RealmObjectProxy)value).a().g().d0(), true);
      return;
    }

    b.f().c();
    if (value == null) {
      b.g().R(a.h);
      return;
    }
    b.c(value);
    // The link column stores only the target's row key d0(), not a copy of the clinic's fields.
    b.g().p(a.h, ((RealmObjectProxy)value).a().g().d0());
  }

  // Builds the expected schema of SurveyAdditionInfoModel.
  private static OsObjectSchemaInfo g() {
    // Sized for the four properties added below; the three booleans on id differ from those on
    // title and endMessage, and clinic is declared as a link to the ClinicModel class.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SurveyAdditionInfoModel", false, 4, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "title", RealmFieldType.STRING, false, false, false);
    builder.b("", "endMessage", RealmFieldType.STRING, false, false, false);
    builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
    return builder.d();
  }

  // Returns the expected schema of SurveyAdditionInfoModel.
  public static OsObjectSchemaInfo h() {
    return c;
  }

  // Creates the column keys from the given schema.
  @SuppressWarnings("cast")
  public static a_2 e(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  // Copies the object into the realm, or updates the stored object with the same id when update is set.
  public static SurveyAdditionInfoModel d(Realm realm, a_2 columnInfo, SurveyAdditionInfoModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A live proxy whose realm has a different b field throws; one from a realm with the same path
    // is returned unchanged, so no copy is made.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
      if (cachedProxy.a().f() != null) {
        BaseRealm otherRealm = cachedProxy.a().f();
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The cache maps source objects to their copies, so an object reached twice, or through a
    // cycle of links, yields one copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SurveyAdditionInfoModel) cachedRealmObject;
    }

    l9_2 realmObject = null;
    boolean canUpdate = update;
    // With update set the row is looked up by id in column e: for id 7 with no stored row,
    // rowIndex is -1 and the call falls through to c; if a row exists, a proxy bound to it is
    // cached and j overwrites it.
    if (canUpdate) {
      Table table = realm.f0(SurveyAdditionInfoModel.class);
      long pkColumnIndex = columnInfo.e;
      long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new l9_2();
          cache.put(object, realmObject);
        } finally {
          // The finally block clears the context even if the constructor throws, so no stale row
          // is left for the next proxy built on this thread.
          objectContext.a();
        }
      }
    }

    return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
  }

  // Creates a new managed copy of the object in the realm.
  public static SurveyAdditionInfoModel c(Realm realm, a_2 columnInfo, SurveyAdditionInfoModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The proxy is put in the cache before clinic is followed, so a link chain that leads back to
    // newObject reuses this copy instead of inserting it twice.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SurveyAdditionInfoModel) cachedRealmObject;
    }

    Table table = realm.f0(SurveyAdditionInfoModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.e, newObject.realmGet$id());
    builder.g0(columnInfo.f, newObject.realmGet$title());
    builder.g0(columnInfo.g, newObject.realmGet$endMessage());

    l9_2 realmObject = i(realm, builder.i0());
    cache.put(newObject, realmObject);

    // A null clinic clears the link, an already copied clinic is reused from the cache, and any
    // other clinic is copied through p3_2.d with the same update flag.
    ClinicModel clinicObj = newObject.realmGet$clinic();
    if (clinicObj == null) {
      realmObject.realmSet$clinic(null);
    } else {
      ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
      if (cacheclinic != null) {
        realmObject.realmSet$clinic(cacheclinic);
      } else {
        realmObject.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
      }
    }
    return realmObject;
  }

  // Makes an unmanaged copy of the object, following links up to maxDepth.
  public static SurveyAdditionInfoModel f(SurveyAdditionInfoModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // With maxDepth 1, this object is copied at depth 0, its clinic at depth 1, and the clinic's
    // own links at depth 2 become null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SurveyAdditionInfoModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SurveyAdditionInfoModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (SurveyAdditionInfoModel) cachedObject.b;
      } else {
        unmanagedObject = (SurveyAdditionInfoModel) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$title(realmObject.realmGet$title());
    unmanagedObject.realmSet$endMessage(realmObject.realmGet$endMessage());

    // Deep copy of clinic
    unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  // Creates a proxy bound to the given row.
  public static l9_2 i(BaseRealm realm, Row row) {
    // The context is set only for the constructor call, which reads it in b(), and is cleared
    // right after.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(SurveyAdditionInfoModel.class), false, Collections.<String> emptyList());
    l9_2 proxy = new l9_2();
    objectContext.a();
    return proxy;
  }

  // Writes the values of newObject into the stored object realmObject.
  public static SurveyAdditionInfoModel j(Realm realm, a_2 columnInfo, SurveyAdditionInfoModel realmObject, SurveyAdditionInfoModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // All fields of newObject, the link included, are gathered in the builder and written to the
    // row in one j0() call; realmObject is returned as it was passed in.
    Table table = realm.f0(SurveyAdditionInfoModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.e, newObject.realmGet$id());
    builder.g0(columnInfo.f, newObject.realmGet$title());
    builder.g0(columnInfo.g, newObject.realmGet$endMessage());

    ClinicModel clinicObj = newObject.realmGet$clinic();
    if (clinicObj == null) {
      // A null clinic is recorded with d0 on column h.
      builder.d0(columnInfo.h);
    } else {
      ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
      if (cacheclinic != null) {
        builder.e0(columnInfo.h, cacheclinic);
      } else {
        // The clinic is passed to p3_2.d with update forced to true, so a stored clinic with the
        // same key is overwritten rather than copied again.
        builder.e0(columnInfo.h, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
      }
    }

    builder.j0();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Only the type name of a linked clinic is printed, so the string does not grow with the
    // linked object's fields.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SurveyAdditionInfoModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{endMessage:");
    stringBuilder.append(realmGet$endMessage() != null ? realmGet$endMessage() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{clinic:");
    stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  @SuppressWarnings("cast")
  public ProxyState<?> a() {
    return b;
  }

  @Override
  public int hashCode() {
    // Built from the realm path, table name and row key, the same values equals compares, so equal
    // proxies get equal hashes; the row key's upper and lower 32 bits are folded together before
    // mixing.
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
    if (o == null || getClass() != o.getClass()) return false;

    l9_2 aSurveyAdditionInfoModel = (l9_2)o;

    BaseRealm realm = b.f();
    BaseRealm otherRealm = aSurveyAdditionInfoModel.b.f();
    String path1 = realm.getPath();
    String path2 = otherRealm.getPath();
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    // Besides path, table and row key, both realms must give the same u() result and the same
    // version ID, so proxies for one row taken from different versions are not equal.
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName1 = b.g().i().n();
    String tableName2 = aSurveyAdditionInfoModel.b.g().i().n();
    if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

    if (b.g().d0() != aSurveyAdditionInfoModel.b.g().d0()) return false;

    return true;
  }
}
