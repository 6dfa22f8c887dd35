/*
 * Maps InsuranceActivatedProgramModel onto a stored table with three columns: an integer primary
 * key id and links to a certificate and a program. The nested a_2 resolves the column keys, which
 * are kept in field a, and each proxy's row state lives in field b, which b() fills from the
 * thread-local BaseRealm.k context. The field accessors read and write through that row. Static d
 * either returns a managed object as is, updates the row found by id through j, or inserts a new
 * row through c, and f builds an unmanaged copy down to a depth limit. Both paths share an
 * identity cache so that repeated or cyclic references map to one copy.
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

import me.ondoc.data.models.InsuranceActivatedProgramModel;
import me.ondoc.data.models.InsuranceCertificateModel;
import me.ondoc.data.models.InsuranceProgramModel;

public class d6_2 extends InsuranceActivatedProgramModel
    implements RealmObjectProxy, e6_2 {

  /**
   * Looks up each column key by field name in the "InsuranceActivatedProgramModel" entry of the
   * schema; super(3) sizes the info for exactly three columns.
   */
  public static final class a_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    public a_2(OsSchemaInfo schemaInfo) {
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("InsuranceActivatedProgramModel");
      this.e = addColumnDetails("id", "id", objectSchemaInfo);
      this.f = addColumnDetails("certificate", "certificate", objectSchemaInfo);
      this.g = addColumnDetails("program", "program", objectSchemaInfo);
    }

    @Override
    public final void b(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.e = srcInfo.e;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
    }
  }

  /**
   * Column keys read by every accessor below; assigned in b() from the thread-local context.
   */
  public a_2 a;
  /**
   * Stays null until b() runs; b() uses the null check to decide whether to initialise.
   */
  public ProxyState<InsuranceActivatedProgramModel> b;

  public d6_2() {
    b.p();
  }

  @Override
  public void b() {
    if (b != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    a = (a_2) context.c();
    b = new ProxyState<InsuranceActivatedProgramModel>(this);
    b.r(context.e());
    b.s(context.f());
    b.o(context.b());
    b.q(context.d());
  }

  @Override
  public ProxyState<?> a() {
    return b;
  }

  @Override
  public long realmGet$id() {
    b.f().c();
    return b.g().O(a.e);
  }

  @Override
  public void realmSet$id(long value) {
    if (b.i()) {
      // Primary Key
      return;
    }
    b.f().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public InsuranceCertificateModel realmGet$certificate() {
    b.f().c();
    if (b.g().U(a.f)) {
      return null;
    }
    return b.f().i(InsuranceCertificateModel.class, b.g().A(a.f), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$certificate(InsuranceCertificateModel value) {
    final Realm realm = (Realm) b.f();
    if (b.i()) {
      if (!b.d() || b.e().contains("certificate")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.O(value);
      }
      final Row row = b.g();
      if (value == null) {
        row.R(a.f);
      } else {
        b.c(value);
        // The link is set on the table with this row's key and the target's row key, rather than
        // through the row as in the other branch.
        row.i().B(a.f, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      b.f().c();
      if (value == null) {
        b.g().R(a.f);
      } else {
        b.c(value);
        b.g().p(a.f, ((RealmObjectProxy) value).a().g().d0());
      }
    }
  }

  @Override
  public InsuranceProgramModel realmGet$program() {
    b.f().c();
    if (b.g().U(a.g)) {
      return null;
    }
    return b.f().i(InsuranceProgramModel.class, b.g().A(a.g), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$program(InsuranceProgramModel value) {
    final Realm realm = (Realm) b.f();
    if (b.i()) {
      if (!b.d() || b.e().contains("program")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.O(value);
      }
      final Row row = b.g();
      if (value == null) {
        row.R(a.g);
      } else {
        b.c(value);
        row.i().B(a.g, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      b.f().c();
      if (value == null) {
        b.g().R(a.g);
      } else {
        b.c(value);
        b.g().p(a.g, ((RealmObjectProxy) value).a().g().d0());
      }
    }
  }

  public static OsObjectSchemaInfo h() {
    return c;
  }

  /**
   * Built once during class initialisation by g(); h() returns this same instance.
   */
  public static final OsObjectSchemaInfo c = g();

  private static OsObjectSchemaInfo g() {
    // Declares three properties and zero computed ones. id is an INTEGER with the given flags, and
    // each link names the class it points to.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "InsuranceActivatedProgramModel", false, 3, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.a("", "certificate", RealmFieldType.OBJECT, "InsuranceCertificateModel");
    builder.a("", "program", RealmFieldType.OBJECT, "InsuranceProgramModel");
    return builder.d();
  }

  public static a_2 e(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * d uses the update flag and the cache to choose between three results: the existing object, an
   * updated row reached through j, or a new row from c.
   */
  public static InsuranceActivatedProgramModel d(Realm realm, a_2 columnInfo, InsuranceActivatedProgramModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        final BaseRealm otherRealm = proxy.a().f();
        // A managed, non-frozen object whose realm has a different b field is rejected; one from
        // the same path is returned without copying.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // An earlier copy made during this same operation is reused, which keeps shared references
    // shared.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (InsuranceActivatedProgramModel) cachedRealmObject;
    }

    d6_2 realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.f0(InsuranceActivatedProgramModel.class);
      // A lookup of -1 means there is no row with this id. For example, with update true and id 42
      // absent, canUpdate becomes false and c inserts a new row.
      long objKey = table.c(columnInfo.e, object.realmGet$id());
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        try {
          // The proxy is built against the found row while the context is set; the finally block
          // clears the context even if construction throws.
          objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
          realmObject = new d6_2();
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
  }

  public static InsuranceActivatedProgramModel c(Realm realm, a_2 columnInfo, InsuranceActivatedProgramModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Checked again because c is also reached from other callers that never passed through d.
    RealmObjectProxy cacheRealmObject = cache.get(newObject);
    if (cacheRealmObject != null) {
      return (InsuranceActivatedProgramModel) cacheRealmObject;
    }

    Table table = realm.f0(InsuranceActivatedProgramModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Only id is set before the row is created; the links are filled in afterwards through the
    // setters.
    builder.Z(columnInfo.e, newObject.realmGet$id());

    // Create the underlying object and cache it before setting any object/objectlist references
    d6_2 managedCopy = i(realm, builder.i0());
    // Caching before following links lets a cycle that leads back to newObject resolve to
    // managedCopy instead of recursing forever.
    cache.put(newObject, managedCopy);

    InsuranceCertificateModel certificateObj = newObject.realmGet$certificate();
    if (certificateObj == null) {
      managedCopy.realmSet$certificate(null);
    } else {
      InsuranceCertificateModel cachedCertificate = (InsuranceCertificateModel) cache.get(certificateObj);
      if (cachedCertificate != null) {
        managedCopy.realmSet$certificate(cachedCertificate);
      } else {
        // Uncached targets are copied recursively with the same update flag and cache, which can
        // update an existing certificate row.
        managedCopy.realmSet$certificate(f6_2.d(realm, (f6_2.a_2) realm.p().f(InsuranceCertificateModel.class), certificateObj, update, cache, flags));
      }
    }

    InsuranceProgramModel programObj = newObject.realmGet$program();
    if (programObj == null) {
      managedCopy.realmSet$program(null);
    } else {
      InsuranceProgramModel cachedProgram = (InsuranceProgramModel) cache.get(programObj);
      if (cachedProgram != null) {
        managedCopy.realmSet$program(cachedProgram);
      } else {
        managedCopy.realmSet$program(h6_2.d(realm, (h6_2.a_2) realm.p().f(InsuranceProgramModel.class), programObj, update, cache, flags));
      }
    }

    return managedCopy;
  }

  /**
   * Binds a new proxy to an existing row. The thread-local context is set just around
   * construction, so the proxy picks up this row and this realm's column info.
   */
  public static d6_2 i(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(InsuranceActivatedProgramModel.class), false, Collections.<String>emptyList());
    d6_2 obj = new d6_2();
    objectContext.a();
    return obj;
  }

  /**
   * Overwrites every column of the row that realmObject already wraps and returns that same proxy.
   * A null link is written as an explicit clear, and nested targets are copied with update forced
   * to true.
   */
  public static InsuranceActivatedProgramModel j(Realm realm, a_2 columnInfo, InsuranceActivatedProgramModel realmObject, InsuranceActivatedProgramModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.f0(InsuranceActivatedProgramModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.e, newObject.realmGet$id());

    InsuranceCertificateModel certificateObj = newObject.realmGet$certificate();
    if (certificateObj == null) {
      builder.d0(columnInfo.f);
    } else {
      InsuranceCertificateModel cachedCertificate = (InsuranceCertificateModel) cache.get(certificateObj);
      if (cachedCertificate != null) {
        builder.e0(columnInfo.f, cachedCertificate);
      } else {
        builder.e0(columnInfo.f, f6_2.d(realm, (f6_2.a_2) realm.p().f(InsuranceCertificateModel.class), certificateObj, true, cache, flags));
      }
    }

    InsuranceProgramModel programObj = newObject.realmGet$program();
    if (programObj == null) {
      builder.d0(columnInfo.g);
    } else {
      InsuranceProgramModel cachedProgram = (InsuranceProgramModel) cache.get(programObj);
      if (cachedProgram != null) {
        builder.e0(columnInfo.g, cachedProgram);
      } else {
        builder.e0(columnInfo.g, h6_2.d(realm, (h6_2.a_2) realm.p().f(InsuranceProgramModel.class), programObj, true, cache, flags));
      }
    }

    // Nothing reaches the row until this call; the earlier builder calls only stage the values.
    builder.j0();
    return realmObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("InsuranceActivatedProgramModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{certificate:");
    stringBuilder.append(realmGet$certificate() != null ? "InsuranceCertificateModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{program:");
    stringBuilder.append(realmGet$program() != null ? "InsuranceProgramModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Built from the realm path, table name and row key, the same three values equals compares, so
    // equal proxies get equal hashes.
    String realmName = b.f().getPath();
    String tableName = b.g().i().n();
    long rowIndex = b.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row key into an int by XOR-ing its high half into its low half.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    d6_2 aInsuranceActivatedProgramModel = (d6_2)o;

    final BaseRealm realm = b.f();
    final BaseRealm otherRealm = aInsuranceActivatedProgramModel.b.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = b.g().i().n();
    String otherTableName = aInsuranceActivatedProgramModel.b.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (b.g().d0() != aInsuranceActivatedProgramModel.b.g().d0()) return false;

    return true;
  }

  /**
   * Returns null past maxDepth or for null input. The cache records, for each copy, the shallowest
   * depth at which it was reached. A copy reached again at that depth or deeper is returned as is;
   * one reached shallower is refilled so its links get the larger remaining budget. For example,
   * with maxDepth 1 the top object is copied at depth 0, its links at depth 1, and their links
   * come back as null.
   */
  public static InsuranceActivatedProgramModel f(InsuranceActivatedProgramModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    InsuranceActivatedProgramModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new InsuranceActivatedProgramModel();
      // The copy is cached before its fields are filled, so a cycle back to realmObject returns
      // this object.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.a) {
        return (InsuranceActivatedProgramModel) cachedObject.b;
      } else {
        unmanagedObject = (InsuranceActivatedProgramModel) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    final Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

    // Deep copy of id.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());

    // Deep copy of certificate.
    unmanagedObject.realmSet$certificate(f6_2.f(realmObject.realmGet$certificate(), currentDepth + 1, maxDepth, cache));

    // Deep copy of program.
    unmanagedObject.realmSet$program(h6_2.f(realmObject.realmGet$program(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }
}
