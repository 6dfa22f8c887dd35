/*
 * Maps FamilyUserModel objects onto a sixteen-column table: the nested column-info type looks each
 * field up by name once per schema, and the accessors read and write the current row through
 * proxyState using those indexes. Static helpers declare the expected schema, wrap rows in
 * proxies, copy unmanaged objects into a Realm or update the row that shares their id, and build
 * detached unmanaged copies down to a depth limit. The copy paths share an identity cache, so a
 * source object met twice, including a linked PatientModel, is written once and then reused.
 * equals and hashCode work from the Realm path, table name and the row's d0() value, never from
 * field values.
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

import me.ondoc.data.models.FamilyUserModel;
import me.ondoc.data.models.PatientModel;

@SuppressWarnings("all")
public class FamilyUserModelRealmProxy extends FamilyUserModel
    implements RealmObjectProxy, FamilyUserModelRealmProxyInterface {

  /**
   * Holds one column index per model field, resolved by name against the FamilyUserModel object
   * schema; every accessor and copy helper addresses columns through these indexes rather than
   * through names.
   */
  public static final class FamilyUserModelColumnInfo extends ColumnInfo {
    /**
     * Each index pairs with the same-named model field; all sixteen are set by the constructor and
     * copied together by b, so a new field needs an entry in both places.
     */
    public long idIndex;
    public long profileIndex;
    public long relationIdIndex;
    public long otherProfileRelationsCountIndex;
    public long medicalDataAccessLevelIndex;
    public long medicamentsAccessLevelIndex;
    public long eventsAccessLevelIndex;
    public long financesAccessLevelIndex;
    public long loyaltyAccessLevelIndex;
    public long chatAccessLevelIndex;
    public long doctorsAndClinicsAccessLevelIndex;
    public long hasAccountProfileMoveRequestIndex;
    public long isOwnerIndex;
    public long isMyIndex;
    public long statusIndex;
    public long frozenIndex;

    public FamilyUserModelColumnInfo(OsSchemaInfo schemaInfo) {
      // The 16 here equals the number of a(...) lookups below and the field count given to the
      // schema builder in createExpectedObjectSchemaInfo; keep the three in step when adding a
      // field.
      super(16);
      // Every lookup below reads from this single object schema, so all indexes belong to the
      // FamilyUserModel table.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FamilyUserModel");
      // Both name arguments are identical for every field of this model.
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.profileIndex = a("profile", "profile", objectSchemaInfo);
      this.relationIdIndex = a("relationId", "relationId", objectSchemaInfo);
      this.otherProfileRelationsCountIndex = a("otherProfileRelationsCount", "otherProfileRelationsCount", objectSchemaInfo);
      this.medicalDataAccessLevelIndex = a("medicalDataAccessLevel", "medicalDataAccessLevel", objectSchemaInfo);
      this.medicamentsAccessLevelIndex = a("medicamentsAccessLevel", "medicamentsAccessLevel", objectSchemaInfo);
      this.eventsAccessLevelIndex = a("eventsAccessLevel", "eventsAccessLevel", objectSchemaInfo);
      this.financesAccessLevelIndex = a("financesAccessLevel", "financesAccessLevel", objectSchemaInfo);
      this.loyaltyAccessLevelIndex = a("loyaltyAccessLevel", "loyaltyAccessLevel", objectSchemaInfo);
      this.chatAccessLevelIndex = a("chatAccessLevel", "chatAccessLevel", objectSchemaInfo);
      this.doctorsAndClinicsAccessLevelIndex = a("doctorsAndClinicsAccessLevel", "doctorsAndClinicsAccessLevel", objectSchemaInfo);
      this.hasAccountProfileMoveRequestIndex = a("hasAccountProfileMoveRequest", "hasAccountProfileMoveRequest", objectSchemaInfo);
      this.isOwnerIndex = a("isOwner", "isOwner", objectSchemaInfo);
      this.isMyIndex = a("isMy", "isMy", objectSchemaInfo);
      this.statusIndex = a("status", "status", objectSchemaInfo);
      this.frozenIndex = a("frozen", "frozen", objectSchemaInfo);
    }

    @Override
    public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final FamilyUserModelColumnInfo src = (FamilyUserModelColumnInfo) rawSrc;
      final FamilyUserModelColumnInfo dst = (FamilyUserModelColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.profileIndex = src.profileIndex;
      dst.relationIdIndex = src.relationIdIndex;
      dst.otherProfileRelationsCountIndex = src.otherProfileRelationsCountIndex;
      dst.medicalDataAccessLevelIndex = src.medicalDataAccessLevelIndex;
      dst.medicamentsAccessLevelIndex = src.medicamentsAccessLevelIndex;
      dst.eventsAccessLevelIndex = src.eventsAccessLevelIndex;
      dst.financesAccessLevelIndex = src.financesAccessLevelIndex;
      dst.loyaltyAccessLevelIndex = src.loyaltyAccessLevelIndex;
      dst.chatAccessLevelIndex = src.chatAccessLevelIndex;
      dst.doctorsAndClinicsAccessLevelIndex = src.doctorsAndClinicsAccessLevelIndex;
      dst.hasAccountProfileMoveRequestIndex = src.hasAccountProfileMoveRequestIndex;
      dst.isOwnerIndex = src.isOwnerIndex;
      dst.isMyIndex = src.isMyIndex;
      dst.statusIndex = src.statusIndex;
      dst.frozenIndex = src.frozenIndex;
    }
  }

  /**
   * Assigned in b() from the object context, not in a constructor; every accessor indexes the row
   * with it.
   */
  public FamilyUserModelColumnInfo columnInfo;
  /**
   * Null until b() runs, and b() uses that null as its guard so the state is set up only once.
   */
  public ProxyState<FamilyUserModel> proxyState;

  /**
   * Built once at class load and shared by every caller of getExpectedObjectSchemaInfo.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public FamilyUserModelRealmProxy() {
    proxyState.p();
  }

  @Override
  public void b() {
    // A non-null proxyState means setup already ran; returning keeps the existing state instead of
    // replacing it.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.columnInfo = (FamilyUserModelColumnInfo) context.c();
    this.proxyState = new ProxyState<FamilyUserModel>(this);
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
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(long value) {
    if (proxyState.i()) {
      // Primary Key
      return;
    }
    proxyState.f().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public PatientModel realmGet$profile() {
    proxyState.f().c();
    if (proxyState.g().U(columnInfo.profileIndex)) {
      return null;
    }
    return proxyState.f().i(PatientModel.class, proxyState.g().A(columnInfo.profileIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$profile(PatientModel value) {
    // The cast makes this setter require the proxy's Realm to be a Realm; any other BaseRealm
    // subclass throws ClassCastException before anything is written.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      // A field named in e() is skipped entirely, leaving the existing link unchanged.
      if (proxyState.d() && !proxyState.e().contains("profile")) {
        // An unmanaged PatientModel is replaced by realm.O(value) first, because the cast to
        // RealmObjectProxy further down needs a proxy.
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.O(value);
        }

        Row row = proxyState.g();
        if (value == null) {
          row.R(columnInfo.profileIndex);
        } else {
          proxyState.c(value);
          row.i().B(columnInfo.profileIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().R(columnInfo.profileIndex);
        return;
      }
      // On this path the value is cast without the O conversion, so it must already be a
      // RealmObjectProxy.
      proxyState.c(value);
      proxyState.g().p(columnInfo.profileIndex, ((RealmObjectProxy) value).a().g().d0());
    }
  }

  @Override
  public long realmGet$relationId() {
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.relationIdIndex);
  }

  @Override
  public void realmSet$relationId(long value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        row.i().C(columnInfo.relationIdIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      proxyState.g().q(columnInfo.relationIdIndex, value);
    }
  }

  @Override
  public Integer realmGet$otherProfileRelationsCount() {
    proxyState.f().c();
    if (proxyState.g().r(columnInfo.otherProfileRelationsCountIndex)) {
      return null;
    }
    return (int) proxyState.g().O(columnInfo.otherProfileRelationsCountIndex);
  }

  @Override
  public void realmSet$otherProfileRelationsCount(Integer value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.otherProfileRelationsCountIndex, row.d0(), true);
        } else {
          row.i().C(columnInfo.otherProfileRelationsCountIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.otherProfileRelationsCountIndex);
      } else {
        proxyState.g().q(columnInfo.otherProfileRelationsCountIndex, value);
      }
    }
  }

  @Override
  public String realmGet$medicalDataAccessLevel() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.medicalDataAccessLevelIndex);
  }

  @Override
  public void realmSet$medicalDataAccessLevel(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.medicalDataAccessLevelIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.medicalDataAccessLevelIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.medicalDataAccessLevelIndex);
      } else {
        proxyState.g().a(columnInfo.medicalDataAccessLevelIndex, value);
      }
    }
  }

  @Override
  public String realmGet$medicamentsAccessLevel() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.medicamentsAccessLevelIndex);
  }

  @Override
  public void realmSet$medicamentsAccessLevel(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.medicamentsAccessLevelIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.medicamentsAccessLevelIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.medicamentsAccessLevelIndex);
      } else {
        proxyState.g().a(columnInfo.medicamentsAccessLevelIndex, value);
      }
    }
  }

  @Override
  public String realmGet$eventsAccessLevel() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.eventsAccessLevelIndex);
  }

  @Override
  public void realmSet$eventsAccessLevel(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.eventsAccessLevelIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.eventsAccessLevelIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.eventsAccessLevelIndex);
      } else {
        proxyState.g().a(columnInfo.eventsAccessLevelIndex, value);
      }
    }
  }

  @Override
  public String realmGet$financesAccessLevel() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.financesAccessLevelIndex);
  }

  @Override
  public void realmSet$financesAccessLevel(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.financesAccessLevelIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.financesAccessLevelIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.financesAccessLevelIndex);
      } else {
        proxyState.g().a(columnInfo.financesAccessLevelIndex, value);
      }
    }
  }

  @Override
  public String realmGet$loyaltyAccessLevel() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.loyaltyAccessLevelIndex);
  }

  @Override
  public void realmSet$loyaltyAccessLevel(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.loyaltyAccessLevelIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.loyaltyAccessLevelIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.loyaltyAccessLevelIndex);
      } else {
        proxyState.g().a(columnInfo.loyaltyAccessLevelIndex, value);
      }
    }
  }

  @Override
  public String realmGet$chatAccessLevel() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.chatAccessLevelIndex);
  }

  @Override
  public void realmSet$chatAccessLevel(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.chatAccessLevelIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.chatAccessLevelIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.chatAccessLevelIndex);
      } else {
        proxyState.g().a(columnInfo.chatAccessLevelIndex, value);
      }
    }
  }

  @Override
  public String realmGet$doctorsAndClinicsAccessLevel() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.doctorsAndClinicsAccessLevelIndex);
  }

  @Override
  public void realmSet$doctorsAndClinicsAccessLevel(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.doctorsAndClinicsAccessLevelIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.doctorsAndClinicsAccessLevelIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.doctorsAndClinicsAccessLevelIndex);
      } else {
        proxyState.g().a(columnInfo.doctorsAndClinicsAccessLevelIndex, value);
      }
    }
  }

  @Override
  public boolean realmGet$hasAccountProfileMoveRequest() {
    proxyState.f().c();
    return (boolean) proxyState.g().M(columnInfo.hasAccountProfileMoveRequestIndex);
  }

  @Override
  public void realmSet$hasAccountProfileMoveRequest(boolean value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        row.i().x(columnInfo.hasAccountProfileMoveRequestIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      proxyState.g().J(columnInfo.hasAccountProfileMoveRequestIndex, value);
    }
  }

  @Override
  public boolean realmGet$isOwner() {
    proxyState.f().c();
    return (boolean) proxyState.g().M(columnInfo.isOwnerIndex);
  }

  @Override
  public void realmSet$isOwner(boolean value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        row.i().x(columnInfo.isOwnerIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      proxyState.g().J(columnInfo.isOwnerIndex, value);
    }
  }

  @Override
  public boolean realmGet$isMy() {
    proxyState.f().c();
    return (boolean) proxyState.g().M(columnInfo.isMyIndex);
  }

  @Override
  public void realmSet$isMy(boolean value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        row.i().x(columnInfo.isMyIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      proxyState.g().J(columnInfo.isMyIndex, value);
    }
  }

  @Override
  public String realmGet$status() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.statusIndex);
  }

  @Override
  public void realmSet$status(String value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        if (value == null) {
          row.i().D(columnInfo.statusIndex, row.d0(), true);
        } else {
          row.i().E(columnInfo.statusIndex, row.d0(), value, true);
        }
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.statusIndex);
      } else {
        proxyState.g().a(columnInfo.statusIndex, value);
      }
    }
  }

  @Override
  public boolean realmGet$frozen() {
    proxyState.f().c();
    return (boolean) proxyState.g().M(columnInfo.frozenIndex);
  }

  @Override
  public void realmSet$frozen(boolean value) {
    if (proxyState.i()) {
      if (proxyState.d()) {
        Row row = proxyState.g();
        row.i().x(columnInfo.frozenIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      proxyState.g().J(columnInfo.frozenIndex, value);
    }
  }

  /**
   * Declares the sixteen fields in the same order as the column-info lookups. profile alone goes
   * through a, as an OBJECT link naming PatientModel; the others go through b with their
   * RealmFieldType.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FamilyUserModel", false, 16, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.a("", "profile", RealmFieldType.OBJECT, "PatientModel");
    builder.b("", "relationId", RealmFieldType.INTEGER, false, false, true);
    // The last boolean is true for id, relationId and the four booleans, whose getters return
    // primitives, and false for the Integer and String fields, whose getters can return null.
    builder.b("", "otherProfileRelationsCount", RealmFieldType.INTEGER, false, false, false);
    builder.b("", "medicalDataAccessLevel", RealmFieldType.STRING, false, false, false);
    builder.b("", "medicamentsAccessLevel", RealmFieldType.STRING, false, false, false);
    builder.b("", "eventsAccessLevel", RealmFieldType.STRING, false, false, false);
    builder.b("", "financesAccessLevel", RealmFieldType.STRING, false, false, false);
    builder.b("", "loyaltyAccessLevel", RealmFieldType.STRING, false, false, false);
    builder.b("", "chatAccessLevel", RealmFieldType.STRING, false, false, false);
    builder.b("", "doctorsAndClinicsAccessLevel", RealmFieldType.STRING, false, false, false);
    builder.b("", "hasAccountProfileMoveRequest", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isOwner", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isMy", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "status", RealmFieldType.STRING, false, false, false);
    builder.b("", "frozen", RealmFieldType.BOOLEAN, false, false, true);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    // Returns the instance built at class load, so every caller gets the same object.
    return expectedObjectSchemaInfo;
  }

  public static FamilyUserModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Each call does a fresh by-name lookup against the given schema, so indexes follow that
    // schema rather than any earlier one.
    return new FamilyUserModelColumnInfo(schemaInfo);
  }

  public static FamilyUserModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Loads the object context with the Realm, the row, this class's column info from
    // realm.p().f(...), false and an empty list, constructs the proxy while the context holds
    // them, then calls a() on the context once construction ends.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(FamilyUserModel.class), false, Collections.<String>emptyList());
    FamilyUserModelRealmProxy proxy = new FamilyUserModelRealmProxy();
    objectContext.a();
    return proxy;
  }

  // Returns the object itself if it already lives in this Realm; otherwise updates the row
  // with the same id (when updating is requested and such a row exists) or creates a new one.
  public static FamilyUserModel copyOrUpdate(Realm realm, FamilyUserModelColumnInfo columnInfo, FamilyUserModel object,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects skip this block, so even one already stored in this Realm goes on to be
    // copied rather than returned unchanged.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        final BaseRealm otherRealm = proxy.a().f();
        // A managed object whose Realm has a different b value is rejected with
        // IllegalArgumentException instead of being copied.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same b and same path means the object already lives here, so it is returned as is and
        // nothing is written.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The cache maps each source object to the proxy already made for it during this operation; a
    // hit returns that proxy so the same source is never written twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FamilyUserModel) cachedRealmObject;
    }

    FamilyUserModelRealmProxy realmObject = null;
    boolean canUpdate;
    // With update requested, the id is looked up in the table through c; -1 means no row carries
    // it. Example: for id 42 and no row holding 42, canUpdate becomes false and copy inserts a
    // row; if a row holds 42 it is wrapped in a proxy and update overwrites it.
    if (update) {
      Table table = realm.f0(FamilyUserModel.class);
      long objectKey = table.c(columnInfo.idIndex, object.realmGet$id());
      if (objectKey == -1L) {
        canUpdate = false;
      } else {
        try {
          // The proxy is created between objectContext.g(...) and a(), and the finally block makes
          // a() run even when construction throws.
          objectContext.g(realm, table.q(objectKey), columnInfo, false, Collections.<String>emptyList());
          realmObject = new FamilyUserModelRealmProxy();
          // Caching before update runs means another visit to the same source object during this
          // operation returns this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
        canUpdate = update;
      }
    } else {
      canUpdate = update;
    }

    // canUpdate is true only when update was requested and a row with that id exists.
    return canUpdate
        ? update(realm, columnInfo, realmObject, object, cache, flags)
        : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static FamilyUserModel copy(Realm realm, FamilyUserModelColumnInfo columnInfo, FamilyUserModel newObject,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FamilyUserModel) cachedRealmObject;
    }

    Table table = realm.f0(FamilyUserModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.Z(columnInfo.relationIdIndex, newObject.realmGet$relationId());
    // X takes the boxed Integer and g0 the String, so null values of these fields reach the
    // builder as null rather than failing on unboxing.
    builder.X(columnInfo.otherProfileRelationsCountIndex, newObject.realmGet$otherProfileRelationsCount());
    builder.g0(columnInfo.medicalDataAccessLevelIndex, newObject.realmGet$medicalDataAccessLevel());
    builder.g0(columnInfo.medicamentsAccessLevelIndex, newObject.realmGet$medicamentsAccessLevel());
    builder.g0(columnInfo.eventsAccessLevelIndex, newObject.realmGet$eventsAccessLevel());
    builder.g0(columnInfo.financesAccessLevelIndex, newObject.realmGet$financesAccessLevel());
    builder.g0(columnInfo.loyaltyAccessLevelIndex, newObject.realmGet$loyaltyAccessLevel());
    builder.g0(columnInfo.chatAccessLevelIndex, newObject.realmGet$chatAccessLevel());
    builder.g0(columnInfo.doctorsAndClinicsAccessLevelIndex, newObject.realmGet$doctorsAndClinicsAccessLevel());
    builder.R(columnInfo.hasAccountProfileMoveRequestIndex, newObject.realmGet$hasAccountProfileMoveRequest());
    builder.R(columnInfo.isOwnerIndex, newObject.realmGet$isOwner());
    builder.R(columnInfo.isMyIndex, newObject.realmGet$isMy());
    builder.g0(columnInfo.statusIndex, newObject.realmGet$status());
    builder.R(columnInfo.frozenIndex, newObject.realmGet$frozen());

    FamilyUserModelRealmProxy managedCopy = newProxyInstance(realm, builder.i0());
    // The new proxy is cached before profile is resolved, so a PatientModel graph leading back to
    // this same source object finds it in the cache instead of copying it again.
    cache.put(newObject, managedCopy);

    // profile goes through realmSet$profile on the managed copy: null clears it, a cached
    // PatientModel is reused, and otherwise PatientModelRealmProxy.copyOrUpdate stores it with the
    // caller's update flag.
    PatientModel profileObject = newObject.realmGet$profile();
    if (profileObject == null) {
      managedCopy.realmSet$profile(null);
    } else {
      PatientModel cachedProfile = (PatientModel) cache.get(profileObject);
      if (cachedProfile != null) {
        managedCopy.realmSet$profile(cachedProfile);
      } else {
        managedCopy.realmSet$profile(PatientModelRealmProxy.copyOrUpdate(realm,
            (PatientModelRealmProxy.PatientModelColumnInfo) realm.p().f(PatientModel.class), profileObject, update,
            cache, flags));
      }
    }
    return managedCopy;
  }

  public static FamilyUserModel update(Realm realm, FamilyUserModelColumnInfo columnInfo, FamilyUserModel realmObject,
      FamilyUserModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.f0(FamilyUserModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());

    // Unlike copy, the link is put on the builder here: d0 for null, e0 with a cached or newly
    // stored PatientModel.
    PatientModel profileObject = newObject.realmGet$profile();
    if (profileObject == null) {
      builder.d0(columnInfo.profileIndex);
    } else {
      PatientModel cachedProfile = (PatientModel) cache.get(profileObject);
      if (cachedProfile != null) {
        builder.e0(columnInfo.profileIndex, cachedProfile);
      } else {
        // The nested copyOrUpdate is always passed true, since this method is only reached when an
        // update was requested.
        builder.e0(columnInfo.profileIndex, PatientModelRealmProxy.copyOrUpdate(realm,
            (PatientModelRealmProxy.PatientModelColumnInfo) realm.p().f(PatientModel.class), profileObject, true,
            cache, flags));
      }
    }
    builder.Z(columnInfo.relationIdIndex, newObject.realmGet$relationId());
    builder.X(columnInfo.otherProfileRelationsCountIndex, newObject.realmGet$otherProfileRelationsCount());
    builder.g0(columnInfo.medicalDataAccessLevelIndex, newObject.realmGet$medicalDataAccessLevel());
    builder.g0(columnInfo.medicamentsAccessLevelIndex, newObject.realmGet$medicamentsAccessLevel());
    builder.g0(columnInfo.eventsAccessLevelIndex, newObject.realmGet$eventsAccessLevel());
    builder.g0(columnInfo.financesAccessLevelIndex, newObject.realmGet$financesAccessLevel());
    builder.g0(columnInfo.loyaltyAccessLevelIndex, newObject.realmGet$loyaltyAccessLevel());
    builder.g0(columnInfo.chatAccessLevelIndex, newObject.realmGet$chatAccessLevel());
    builder.g0(columnInfo.doctorsAndClinicsAccessLevelIndex, newObject.realmGet$doctorsAndClinicsAccessLevel());
    builder.R(columnInfo.hasAccountProfileMoveRequestIndex, newObject.realmGet$hasAccountProfileMoveRequest());
    builder.R(columnInfo.isOwnerIndex, newObject.realmGet$isOwner());
    builder.R(columnInfo.isMyIndex, newObject.realmGet$isMy());
    builder.g0(columnInfo.statusIndex, newObject.realmGet$status());
    builder.R(columnInfo.frozenIndex, newObject.realmGet$frozen());

    builder.j0();
    return realmObject;
  }

  public static FamilyUserModel createDetachedCopy(FamilyUserModel realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Returns null for a null object or once currentDepth exceeds maxDepth; for example maxDepth 1
    // and currentDepth 2 return null at once, while currentDepth 1 copies this object and requests
    // profile at depth 2.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache maps each managed object to its unmanaged copy and the depth at which that copy
    // was made, so shared or repeated objects map to one instance.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    FamilyUserModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new FamilyUserModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (FamilyUserModel)cachedObject.b;
      }
      unmanagedObject = (FamilyUserModel)cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    // profile is copied one level deeper, sharing the same cache, so a PatientModel already copied
    // during this call is reused.
    unmanagedObject.realmSet$profile(PatientModelRealmProxy.createDetachedCopy(realmObject.realmGet$profile(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.realmSet$relationId(realmObject.realmGet$relationId());
    unmanagedObject.realmSet$otherProfileRelationsCount(realmObject.realmGet$otherProfileRelationsCount());
    unmanagedObject.realmSet$medicalDataAccessLevel(realmObject.realmGet$medicalDataAccessLevel());
    unmanagedObject.realmSet$medicamentsAccessLevel(realmObject.realmGet$medicamentsAccessLevel());
    unmanagedObject.realmSet$eventsAccessLevel(realmObject.realmGet$eventsAccessLevel());
    unmanagedObject.realmSet$financesAccessLevel(realmObject.realmGet$financesAccessLevel());
    unmanagedObject.realmSet$loyaltyAccessLevel(realmObject.realmGet$loyaltyAccessLevel());
    unmanagedObject.realmSet$chatAccessLevel(realmObject.realmGet$chatAccessLevel());
    unmanagedObject.realmSet$doctorsAndClinicsAccessLevel(realmObject.realmGet$doctorsAndClinicsAccessLevel());
    unmanagedObject.realmSet$hasAccountProfileMoveRequest(realmObject.realmGet$hasAccountProfileMoveRequest());
    unmanagedObject.realmSet$isOwner(realmObject.realmGet$isOwner());
    unmanagedObject.realmSet$isMy(realmObject.realmGet$isMy());
    unmanagedObject.realmSet$status(realmObject.realmGet$status());
    unmanagedObject.realmSet$frozen(realmObject.realmGet$frozen());

    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object prints only "Invalid object", so no getter runs on it.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces one {name:value} group per field in schema order, e.g. "FamilyUserModel =
    // proxy[{id:5},{profile:null},{relationId:2},...]".
    StringBuilder stringBuilder = new StringBuilder("FamilyUserModel = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{profile:");
    // profile prints only the type name PatientModel or null, never the linked object's contents.
    stringBuilder.append(realmGet$profile() != null ? "PatientModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{relationId:");
    stringBuilder.append(realmGet$relationId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{otherProfileRelationsCount:");
    // Nullable fields are read twice, once for the null test and once for the value; null prints
    // as the text null.
    stringBuilder.append(realmGet$otherProfileRelationsCount() != null ? realmGet$otherProfileRelationsCount() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{medicalDataAccessLevel:");
    stringBuilder.append(realmGet$medicalDataAccessLevel() != null ? realmGet$medicalDataAccessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{medicamentsAccessLevel:");
    stringBuilder.append(realmGet$medicamentsAccessLevel() != null ? realmGet$medicamentsAccessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eventsAccessLevel:");
    stringBuilder.append(realmGet$eventsAccessLevel() != null ? realmGet$eventsAccessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{financesAccessLevel:");
    stringBuilder.append(realmGet$financesAccessLevel() != null ? realmGet$financesAccessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{loyaltyAccessLevel:");
    stringBuilder.append(realmGet$loyaltyAccessLevel() != null ? realmGet$loyaltyAccessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{chatAccessLevel:");
    stringBuilder.append(realmGet$chatAccessLevel() != null ? realmGet$chatAccessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{doctorsAndClinicsAccessLevel:");
    stringBuilder.append(realmGet$doctorsAndClinicsAccessLevel() != null ? realmGet$doctorsAndClinicsAccessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hasAccountProfileMoveRequest:");
    stringBuilder.append(realmGet$hasAccountProfileMoveRequest());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isOwner:");
    stringBuilder.append(realmGet$isOwner());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isMy:");
    stringBuilder.append(realmGet$isMy());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{status:");
    stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{frozen:");
    stringBuilder.append(realmGet$frozen());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().i().n();
    long rowIndex = proxyState.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long into an int by XOR of its high and low halves; for rowIndex 5 the high half
    // is 0, so 5 is added.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FamilyUserModelRealmProxy aFamilyUserModel = (FamilyUserModelRealmProxy)o;

    BaseRealm otherRealm = aFamilyUserModel.proxyState.f();
    BaseRealm thisRealm = this.proxyState.f();
    String otherRealmPath = otherRealm.getPath();
    String realmPath = thisRealm.getPath();
    if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
    if (thisRealm.u() != otherRealm.u()) return false;
    // With different version IDs the same row compares unequal, although hashCode still gives both
    // proxies the same hash.
    if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().i().n();
    String otherTableName = aFamilyUserModel.proxyState.g().i().n();
    // Null table names compare equal only to each other; a null on one side alone makes the
    // objects unequal.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().d0() != aFamilyUserModel.proxyState.g().d0()) return false;

    return true;
  }
}
