/*
 * Backs ProgramModel with a database row: each realmGet$/realmSet$ accessor reads or writes one
 * column of the row held in proxyState, using column keys from the nested a_2. The link fields
 * image, services and files store the d0() values of FileModel and ProgramServiceModel proxies.
 * Accessors rely on columnInfo and proxyState, which are assigned only in b(), and b() takes them
 * from the BaseRealm.k context that newProxyInstance and copyOrUpdate fill with g(...) around
 * construction. The static copyOrUpdate, copy and update turn an unmanaged ProgramModel into a
 * row, recursing into b6_2 and r8_2 for linked objects and sharing one cache so a repeated
 * reference maps to one managed copy. createDetachedCopy goes the other way, down to a depth
 * limit.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.ProgramModel;
import me.ondoc.data.models.ProgramServiceModel;

/**
 * The realmGet$/realmSet$ methods below override inherited ones, so this proxy can be handed out
 * wherever a ProgramModel is expected while its data lives in the row.
 */
public class l8_2 extends ProgramModel
    implements RealmObjectProxy, m8_2 {

  /**
   * Built once, when the class is initialised, by createExpectedObjectSchemaInfo.
   * getExpectedObjectSchemaInfo returns this same instance each time.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys used by every accessor. They are set only in b(), from the context's c() result.
   */
  public l8_2.a_2 columnInfo;
  public ProxyState<ProgramModel> proxyState;
  /**
   * List wrappers that the getters create lazily and then cache, so repeated calls on one proxy
   * return the same RealmList instance.
   */
  public RealmList<ProgramServiceModel> servicesList;
  public RealmList<String> consultationTypesList;
  public RealmList<FileModel> filesList;

  public l8_2() {
    proxyState.p();
  }

  @Override
  public void b() {
    // This guard makes b() run its body once per instance: later calls keep the values captured
    // the first time.
    if (proxyState != null) {
      return;
    }

    // This is the same BaseRealm.k context that newProxyInstance and copyOrUpdate fill with g(...)
    // just before constructing a proxy and clear with a() afterwards.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (l8_2.a_2) context.c();
    proxyState = new ProxyState<ProgramModel>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  @SuppressWarnings("cast")
  @Override
  public void realmSet$id(long value) {
    // This setter never stores a value. When i() is false it calls c() and throws; when i() is
    // true it returns silently. In this file, id reaches the row only through builder.Z in copy
    // and update.
    if (!proxyState.i()) {
      // Primary Key
      proxyState.f().c();
      throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$id() {
    // Each getter calls f().c() before reading the column whose key comes from columnInfo.
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.idIndex);
  }

  @Override
  public void realmSet$name(String value) {
    // There are two write paths. When i() is true the write goes through the table with row.d0()
    // and a trailing true, and it is dropped entirely if d() is false. Otherwise f().c() runs and
    // the row is written directly. null goes to D or x, and a non-null string goes to E or a.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.nameIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.nameIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.nameIndex);
      } else {
        proxyState.g().a(columnInfo.nameIndex, value);
      }
    }
  }

  @Override
  public String realmGet$name() {
    proxyState.f().c();
    // There is no null test here, unlike realmGet$isActivated; a null column value passes through
    // the cast as null.
    return (java.lang.String) proxyState.g().V(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$shortDescription(String value) {
    // Same two-path pattern as realmSet$name, on shortDescriptionIndex.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.shortDescriptionIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.shortDescriptionIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.shortDescriptionIndex);
      } else {
        proxyState.g().a(columnInfo.shortDescriptionIndex, value);
      }
    }
  }

  @Override
  public String realmGet$shortDescription() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.shortDescriptionIndex);
  }

  @Override
  public void realmSet$description(String value) {
    // Same two-path pattern as realmSet$name, on descriptionIndex.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.descriptionIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.descriptionIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.descriptionIndex);
      } else {
        proxyState.g().a(columnInfo.descriptionIndex, value);
      }
    }
  }

  @Override
  public String realmGet$description() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.descriptionIndex);
  }

  @Override
  public void realmSet$image(FileModel value) {
    // The cast runs on both paths, but only the i() path uses realm.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      // When the e() collection contains "image", the link is left untouched.
      if (proxyState.e().contains("image")) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        // null removes the link with R and returns before any value handling.
        row.R(columnInfo.imageIndex);
        return;
      }

      // An unmanaged FileModel is first replaced by the result of realm.M. The cast to
      // RealmObjectProxy below needs a proxy, and a plain FileModel would fail it.
      if (!RealmObject.isManaged(value)) {
        value = realm.M(value);
      }

      // proxyState.c is called on the linked object before its d0() value is written into
      // imageIndex.
      proxyState.c(value);
      Row valueRow = ((RealmObjectProxy) value).a().g();
      row.i().B(columnInfo.imageIndex, row.d0(), valueRow.d0(), true);
    } else {
      // No conversion happens on this path, so value must already be a RealmObjectProxy, or the
      // cast below throws ClassCastException.
      proxyState.f().c();
      if (value == null) {
        proxyState.g().R(columnInfo.imageIndex);
        return;
      }

      proxyState.c(value);
      Row valueRow = ((RealmObjectProxy) value).a().g();
      proxyState.g().p(columnInfo.imageIndex, valueRow.d0());
    }
  }

  @Override
  public FileModel realmGet$image() {
    proxyState.f().c();
    // A true U() result on imageIndex yields null. Otherwise the FileModel is fetched using the
    // A() value of the column.
    if (proxyState.g().U(columnInfo.imageIndex)) {
      return null;
    }
    return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.imageIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$services(RealmList<ProgramServiceModel> value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if ((proxyState.e().contains("services"))) {
        return;
      }
      // The loop further down casts every element to RealmObjectProxy, so unmanaged items are
      // swapped for realm.O copies here. null and already-managed items are kept as they are, and
      // this step is skipped when value.z() is true.
      if (value != null && !value.z()) {
        Realm realm = (Realm) proxyState.f();
        RealmList<ProgramServiceModel> original = value;
        value = new RealmList<ProgramServiceModel>();
        for (ProgramServiceModel item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.O(item));
          }
        }
      }
    }
    // Both paths reach this point. Outside the i() path, the list is used exactly as passed.
    proxyState.f().c();
    OsList link = proxyState.g().P(columnInfo.servicesIndex);
    int objects = (value != null) ? value.size() : 0;
    // Equal sizes are written in place: with 3 existing links and a 3-element value, U overwrites
    // positions 0, 1 and 2. Any other size, say 3 existing and 2 new, clears with J() and appends
    // the 2 with k().
    if (value != null && value.size() == link.X()) {
      for (int j = 0; j < objects; j++) {
        ProgramServiceModel linkedObject = value.get(j);
        proxyState.c(linkedObject);
        link.U(j, ((RealmObjectProxy) linkedObject).a().g().d0());
      }
    } else {
      link.J();
      // A null value returns right after J(), so nothing is added.
      if (value == null) {
        return;
      }
      for (int j = 0; j < objects; j++) {
        ProgramServiceModel linkedObject = value.get(j);
        proxyState.c(linkedObject);
        link.k(((RealmObjectProxy) linkedObject).a().g().d0());
      }
    }
  }

  @Override
  public RealmList<ProgramServiceModel> realmGet$services() {
    proxyState.f().c();
    // The wrapper is built from P(servicesIndex) on the first call and reused on every call after
    // that.
    if (servicesList != null) {
      return servicesList;
    } else {
      OsList osList = proxyState.g().P(columnInfo.servicesIndex);
      servicesList = new RealmList<ProgramServiceModel>(ProgramServiceModel.class, osList, proxyState.f());
      return servicesList;
    }
  }

  @Override
  public void realmSet$consultationTypes(RealmList<String> value) {
    // Unlike the link-list setters, this setter has no in-place path: it always clears with J()
    // and re-adds each string in order. It reaches the list through D with STRING_LIST rather than
    // through P.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if ((proxyState.e().contains("consultationTypes"))) {
        return;
      }
    }
    proxyState.f().c();
    OsList link = proxyState.g().D(columnInfo.consultationTypesIndex, RealmFieldType.STRING_LIST);
    link.J();
    if (value == null) {
      return;
    }
    for (java.lang.String linkedObject: value) {
      // null elements are added through h(), and all other elements through l().
      if (linkedObject == null) {
        link.h();
      } else {
        link.l(linkedObject);
      }
    }
  }

  @Override
  public RealmList<String> realmGet$consultationTypes() {
    proxyState.f().c();
    // use the cached value if available
    if (consultationTypesList != null) {
      return consultationTypesList;
    } else {
      // The list is fetched with the same D(..., STRING_LIST) call as the setter, then cached in
      // consultationTypesList.
      OsList osList = proxyState.g().D(columnInfo.consultationTypesIndex, RealmFieldType.STRING_LIST);
      consultationTypesList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.f());
      return consultationTypesList;
    }
  }

  @Override
  public void realmSet$files(RealmList<FileModel> value) {
    // Same flow as realmSet$services, except that unmanaged FileModel items are converted with
    // realm.M, as in realmSet$image.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if ((proxyState.e().contains("files"))) {
        return;
      }
      if (value != null && !value.z()) {
        Realm realm = (Realm) proxyState.f();
        RealmList<FileModel> original = value;
        value = new RealmList<FileModel>();
        for (FileModel item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.M(item));
          }
        }
      }
    }
    proxyState.f().c();
    OsList link = proxyState.g().P(columnInfo.filesIndex);
    int objects = (value != null) ? value.size() : 0;
    // Same in-place-or-rebuild rule as for services: equal sizes are overwritten with U, any other
    // size is cleared and rebuilt with k.
    if (value != null && value.size() == link.X()) {
      for (int j = 0; j < objects; j++) {
        FileModel linkedObject = value.get(j);
        proxyState.c(linkedObject);
        link.U(j, ((RealmObjectProxy) linkedObject).a().g().d0());
      }
    } else {
      link.J();
      if (value == null) {
        return;
      }
      for (int j = 0; j < objects; j++) {
        FileModel linkedObject = value.get(j);
        proxyState.c(linkedObject);
        link.k(((RealmObjectProxy) linkedObject).a().g().d0());
      }
    }
  }

  @Override
  public RealmList<FileModel> realmGet$files() {
    proxyState.f().c();
    // Cached once, like servicesList.
    if (filesList != null) {
      return filesList;
    } else {
      OsList osList = proxyState.g().P(columnInfo.filesIndex);
      filesList = new RealmList<FileModel>(FileModel.class, osList, proxyState.f());
      return filesList;
    }
  }

  @Override
  public void realmSet$rules(String value) {
    // Same two-path pattern as realmSet$name, on rulesIndex.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.rulesIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.rulesIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.rulesIndex);
      } else {
        proxyState.g().a(columnInfo.rulesIndex, value);
      }
    }
  }

  @Override
  public String realmGet$rules() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.rulesIndex);
  }

  @Override
  public void realmSet$isActivated(Boolean value) {
    // A boxed Boolean allows null, which takes the D/x branch used by the string setters. A
    // non-null value goes through x on the table or J on the row.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.isActivatedIndex, row.d0(), true);
      } else {
        row.i().x(columnInfo.isActivatedIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.isActivatedIndex);
      } else {
        proxyState.g().J(columnInfo.isActivatedIndex, value);
      }
    }
  }

  @Override
  public Boolean realmGet$isActivated() {
    proxyState.f().c();
    // A true r() result yields null, so the getter can return three states.
    // realmGet$canBuyCertificate has no such check.
    if (proxyState.g().r(columnInfo.isActivatedIndex)) {
      return null;
    }
    return (java.lang.Boolean) proxyState.g().M(columnInfo.isActivatedIndex);
  }

  @Override
  public void realmSet$canBuyCertificate(boolean value) {
    // The value is a primitive boolean, so there is no null branch; otherwise the two paths are
    // the same.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.i().x(columnInfo.canBuyCertificateIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      proxyState.g().J(columnInfo.canBuyCertificateIndex, value);
    }
  }

  @Override
  public boolean realmGet$canBuyCertificate() {
    proxyState.f().c();
    return (boolean) proxyState.g().M(columnInfo.canBuyCertificateIndex);
  }

  @Override
  public void realmSet$clinicId(long value) {
    // A long is written through C on the table or q on the row, with no null branch.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.i().C(columnInfo.clinicIdIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      proxyState.g().q(columnInfo.clinicIdIndex, value);
    }
  }

  @Override
  public long realmGet$clinicId() {
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.clinicIdIndex);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 12 here matches the twelve fields added below and super(12) in a_2, so a new field means
    // updating all three. The last flag of b is true only for id, canBuyCertificate and clinicId,
    // the fields whose setters lack a null branch. The first flag is true only for id, whose
    // setter refuses changes.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProgramModel", false, 12, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "name", RealmFieldType.STRING, false, false, false);
    builder.b("", "shortDescription", RealmFieldType.STRING, false, false, false);
    builder.b("", "description", RealmFieldType.STRING, false, false, false);
    // Object and list links are declared through a with the target class name. consultationTypes
    // uses c because its elements are strings.
    builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
    builder.a("", "services", RealmFieldType.LIST, "ProgramServiceModel");
    builder.c("", "consultationTypes", RealmFieldType.STRING_LIST, false);
    builder.a("", "files", RealmFieldType.LIST, "FileModel");
    builder.b("", "rules", RealmFieldType.STRING, false, false, false);
    builder.b("", "isActivated", RealmFieldType.BOOLEAN, false, false, false);
    builder.b("", "canBuyCertificate", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "clinicId", RealmFieldType.INTEGER, false, false, true);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static l8_2.a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new l8_2.a_2(schemaInfo);
  }

  /**
   * Returns a managed ProgramModel for object. That is the object itself if it is already managed
   * by a realm with the same path, or a copy already in cache. Otherwise it is the result of
   * update on the row found by id, or of copy on a new row.
   */
  public static ProgramModel copyOrUpdate(Realm realm, l8_2.a_2 columnInfo, ProgramModel object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen proxies skip this shortcut and go on to the copy logic.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        final BaseRealm otherRealm = proxy.a().f();
        // Differing b fields are rejected with this exception. With matching b fields, an equal
        // getPath() returns object unchanged, while a different path falls through and is copied.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The cache is keyed by source object and shared with the recursive b6_2 and r8_2 calls, so a
    // model referenced twice gets one managed copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ProgramModel) cachedRealmObject;
    }

    l8_2 realmObjectCopy = null;
    boolean canUpdate;
    if (update) {
      // look up an existing row by primary key
      Table table = realm.f0(ProgramModel.class);
      // With update true, a -1 from table.c sets canUpdate to false and copy builds a fresh row.
      // For example, a missing id 42 goes to copy, while an existing id 42 goes to update on that
      // row.
      long objKey = table.c(columnInfo.idIndex, object.realmGet$id());
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        // g(...) fills the context before the constructor, and a() in finally clears it even if
        // construction throws. The new proxy is cached before update runs, so nested references to
        // object resolve to it.
        try {
          objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
          realmObjectCopy = new l8_2();
          cache.put(object, realmObjectCopy);
        } finally {
          objectContext.a();
        }
        canUpdate = update;
      }
    } else {
      canUpdate = update;
    }

    return canUpdate
        ? update(realm, columnInfo, realmObjectCopy, object, cache, flags)
        : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static ProgramModel copy(Realm realm, l8_2.a_2 columnInfo, ProgramModel newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // copy is public and can be reached without copyOrUpdate, so the cache is checked again here.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ProgramModel) cachedRealmObject;
    }

    Table table = realm.f0(ProgramModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // Only scalar and string-list columns go into the builder. Links are set afterwards through
    // the setters of managedCopy.
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
    builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
    builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());
    builder.h0(columnInfo.consultationTypesIndex, newObject.realmGet$consultationTypes());
    builder.g0(columnInfo.rulesIndex, newObject.realmGet$rules());
    builder.R(columnInfo.isActivatedIndex, newObject.realmGet$isActivated());
    builder.R(columnInfo.canBuyCertificateIndex, newObject.realmGet$canBuyCertificate());
    builder.Z(columnInfo.clinicIdIndex, newObject.realmGet$clinicId());

    // i0() produces the row that newProxyInstance wraps in a proxy.
    l8_2 managedCopy = newProxyInstance(realm, builder.i0());
    cache.put(newObject, managedCopy);

    // links are set after the object is cached so cycles resolve to it
    FileModel imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      managedCopy.realmSet$image(null);
    } else {
      // A cached target is reused. Otherwise b6_2.copyOrUpdate copies the FileModel with the same
      // update flag, cache and flags.
      FileModel cacheimage = (FileModel) cache.get(imageObj);
      if (cacheimage != null) {
        managedCopy.realmSet$image(cacheimage);
      } else {
        managedCopy.realmSet$image(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, update, cache, flags));
      }
    }

    RealmList<ProgramServiceModel> servicesUnmanagedList = newObject.realmGet$services();
    if (servicesUnmanagedList != null) {
      RealmList<ProgramServiceModel> servicesManagedList = managedCopy.realmGet$services();
      // The list is cleared before filling, so the managed links end in the same order as the
      // source list.
      servicesManagedList.clear();
      for (int i = 0; i < servicesUnmanagedList.size(); i++) {
        ProgramServiceModel servicesUnmanagedItem = servicesUnmanagedList.get(i);
        ProgramServiceModel cacheservices = (ProgramServiceModel) cache.get(servicesUnmanagedItem);
        if (cacheservices != null) {
          servicesManagedList.add(cacheservices);
        } else {
          // Uncached items recurse through r8_2.copyOrUpdate, which shares this cache.
          servicesManagedList.add(r8_2.copyOrUpdate(realm, (r8_2.a_2) realm.p().f(ProgramServiceModel.class), servicesUnmanagedItem, update, cache, flags));
        }
      }
    }

    RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
    if (filesUnmanagedList != null) {
      RealmList<FileModel> filesManagedList = managedCopy.realmGet$files();
      filesManagedList.clear();
      for (int i = 0; i < filesUnmanagedList.size(); i++) {
        FileModel filesUnmanagedItem = filesUnmanagedList.get(i);
        FileModel cachefiles = (FileModel) cache.get(filesUnmanagedItem);
        if (cachefiles != null) {
          filesManagedList.add(cachefiles);
        } else {
          filesManagedList.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesUnmanagedItem, update, cache, flags));
        }
      }
    }

    return managedCopy;
  }

  /**
   * Builds an unmanaged ProgramModel from a managed one, following links while currentDepth does
   * not exceed maxDepth. It returns null for null input or once currentDepth is past maxDepth.
   */
  public static ProgramModel createDetachedCopy(ProgramModel realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth <= maxDepth && realmObject != null) {
      RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
      ProgramModel unmanagedObject;
      // On a first visit the copy is recorded together with its depth. A later visit at the same
      // or a greater depth returns that stored copy without refilling it.
      if (cachedObject == null) {
        unmanagedObject = new ProgramModel();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
      } else {
        // reuse the cached copy, only going deeper when reached at a shallower depth
        if (currentDepth >= cachedObject.a) {
          return (ProgramModel) cachedObject.b;
        }
        // Example: an object first reached at depth 2 and now at depth 1 keeps its copy, which is
        // refilled and stored with depth 1, so one more level of links gets copied.
        unmanagedObject = (ProgramModel) cachedObject.b;
        cachedObject.a = currentDepth;
      }
      Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
      unmanagedObject.realmSet$id(realmObject.realmGet$id());
      unmanagedObject.realmSet$name(realmObject.realmGet$name());
      unmanagedObject.realmSet$shortDescription(realmObject.realmGet$shortDescription());
      unmanagedObject.realmSet$description(realmObject.realmGet$description());

      FileModel imageObj = realmObject.realmGet$image();
      int nextDepth = currentDepth + 1;
      // image is passed to b6_2.createDetachedCopy with nextDepth and no depth test here, unlike
      // the two lists below.
      unmanagedObject.realmSet$image(b6_2.createDetachedCopy(imageObj, nextDepth, maxDepth, cache));

      // At maxDepth the lists are set to null rather than to empty lists. With maxDepth 0, the
      // copy holds scalars, consultationTypes and whatever b6_2 returns for the image at depth 1.
      if (currentDepth == maxDepth) {
        unmanagedObject.realmSet$services(null);
      } else {
        RealmList<ProgramServiceModel> managedservicesList = realmObject.realmGet$services();
        RealmList<ProgramServiceModel> unmanagedservicesList = new RealmList<ProgramServiceModel>();
        unmanagedObject.realmSet$services(unmanagedservicesList);
        int size = managedservicesList.size();
        for (int i = 0; i < size; i++) {
          unmanagedservicesList.add(r8_2.createDetachedCopy(managedservicesList.get(i), nextDepth, maxDepth, cache));
        }
      }

      // The strings are copied at every depth, including maxDepth, because they hold no links to
      // follow.
      unmanagedObject.realmSet$consultationTypes(new RealmList<java.lang.String>());
      unmanagedObject.realmGet$consultationTypes().addAll(realmObject.realmGet$consultationTypes());

      if (currentDepth == maxDepth) {
        unmanagedObject.realmSet$files(null);
      } else {
        RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
        RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
        unmanagedObject.realmSet$files(unmanagedfilesList);
        int size = managedfilesList.size();
        for (int i = 0; i < size; i++) {
          unmanagedfilesList.add(b6_2.createDetachedCopy(managedfilesList.get(i), nextDepth, maxDepth, cache));
        }
      }
      // The remaining scalars are copied after the links, and unconditionally.
      unmanagedObject.realmSet$rules(realmObject.realmGet$rules());
      unmanagedObject.realmSet$isActivated(realmObject.realmGet$isActivated());
      unmanagedObject.realmSet$canBuyCertificate(realmObject.realmGet$canBuyCertificate());
      unmanagedObject.realmSet$clinicId(realmObject.realmGet$clinicId());
      return unmanagedObject;
    }
    return null;
  }

  /**
   * Wraps row in a new proxy. g(...) loads the realm, the row and the ProgramModel column info
   * into the BaseRealm.k context that b() reads, and a() runs right after construction.
   */
  public static l8_2 newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(ProgramModel.class), false, Collections.<String>emptyList());
    l8_2 obj = new l8_2();
    objectContext.a();
    return obj;
  }

  /**
   * Writes every column of the existing row from newObject in one builder pass. Linked objects are
   * resolved with update forced to true.
   */
  public static ProgramModel update(Realm realm, l8_2.a_2 columnInfo, ProgramModel realmObject, ProgramModel newObject,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.f0(ProgramModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
    builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
    builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());

    FileModel imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      // A null image goes through d0 on the builder. A non-null target is first turned into a
      // managed copy, from the cache or through b6_2.copyOrUpdate.
      builder.d0(columnInfo.imageIndex);
    } else {
      FileModel cacheimage = (FileModel) cache.get(imageObj);
      if (cacheimage != null) {
        builder.e0(columnInfo.imageIndex, cacheimage);
      } else {
        builder.e0(columnInfo.imageIndex, b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, true, cache, flags));
      }
    }

    RealmList<ProgramServiceModel> servicesUnmanagedList = newObject.realmGet$services();
    // Unlike copy, which skips a null list, update writes a null source list as a new empty
    // RealmList through f0.
    if (servicesUnmanagedList != null) {
      RealmList<ProgramServiceModel> servicesManagedCopy = new RealmList<ProgramServiceModel>();
      for (int i = 0; i < servicesUnmanagedList.size(); i++) {
        ProgramServiceModel servicesItem = servicesUnmanagedList.get(i);
        ProgramServiceModel cacheItemIndexservices = (ProgramServiceModel) cache.get(servicesItem);
        if (cacheItemIndexservices != null) {
          servicesManagedCopy.add(cacheItemIndexservices);
        } else {
          servicesManagedCopy.add(r8_2.copyOrUpdate(realm, (r8_2.a_2) realm.p().f(ProgramServiceModel.class), servicesItem, true, cache, flags));
        }
      }
      builder.f0(columnInfo.servicesIndex, servicesManagedCopy);
    } else {
      builder.f0(columnInfo.servicesIndex, new RealmList<ProgramServiceModel>());
    }
    // consultationTypes is passed straight to h0 with no null handling here, as in copy.
    builder.h0(columnInfo.consultationTypesIndex, newObject.realmGet$consultationTypes());

    RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
    // Files follow the same rule as services: each item becomes a managed copy, and a null list is
    // written as an empty one.
    if (filesUnmanagedList != null) {
      RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
      for (int i = 0; i < filesUnmanagedList.size(); i++) {
        FileModel filesItem = filesUnmanagedList.get(i);
        FileModel cacheItemIndexfiles = (FileModel) cache.get(filesItem);
        if (cacheItemIndexfiles != null) {
          filesManagedCopy.add(cacheItemIndexfiles);
        } else {
          filesManagedCopy.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
        }
      }
      builder.f0(columnInfo.filesIndex, filesManagedCopy);
    } else {
      builder.f0(columnInfo.filesIndex, new RealmList<FileModel>());
    }
    builder.g0(columnInfo.rulesIndex, newObject.realmGet$rules());
    builder.R(columnInfo.isActivatedIndex, newObject.realmGet$isActivated());
    builder.R(columnInfo.canBuyCertificateIndex, newObject.realmGet$canBuyCertificate());
    builder.Z(columnInfo.clinicIdIndex, newObject.realmGet$clinicId());

    // This ends with j0() instead of copy's i0(), and it returns the proxy it was given rather
    // than wrapping a row.
    builder.j0();
    return realmObject;
  }

  @Override
  public String toString() {
    // An invalid object prints a fixed string before any getter runs.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ProgramModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shortDescription:");
    stringBuilder.append(realmGet$shortDescription() != null ? realmGet$shortDescription() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{image:");
    // Links print only as their type name or "null", and lists only as their sizes, for example
    // RealmList<FileModel>[2].
    stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{services:");
    stringBuilder.append("RealmList<ProgramServiceModel>[").append(realmGet$services().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{consultationTypes:");
    stringBuilder.append("RealmList<String>[").append(realmGet$consultationTypes().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{files:");
    stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rules:");
    stringBuilder.append(realmGet$rules() != null ? realmGet$rules() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isActivated:");
    stringBuilder.append(realmGet$isActivated() != null ? (Object) realmGet$isActivated() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{canBuyCertificate:");
    stringBuilder.append(realmGet$canBuyCertificate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{clinicId:");
    stringBuilder.append(realmGet$clinicId());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // The hash depends only on the path, the table name and the d0() value, all of which equals
    // also compares, so equal proxies hash alike.
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().i().n();
    long objKey = proxyState.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long is folded by xor with its upper half. For example, d0() = 4294967298 (2^32 + 2)
    // gives 4294967298 ^ 1 = 4294967299, whose int cast is 3.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only another l8_2 can be equal; a plain ProgramModel holding the same values is not.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    l8_2 aProgramModel = (l8_2) o;

    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = aProgramModel.proxyState.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared null-safely, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }
    // The u() results and the version IDs must also match, so the same row read from realms at
    // different versions compares unequal.
    if (realm.u() != otherRealm.u()) {
      return false;
    }
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().i().n();
    String otherTableName = aProgramModel.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }

    // Finally, rows are matched by their d0() values.
    return proxyState.g().d0() == aProgramModel.proxyState.g().d0();
  }

  /**
   * Holds one column key per ProgramModel field, looked up by field name in the schema.
   */
  public static final class a_2 extends ColumnInfo {
    public long idIndex;
    public long nameIndex;
    public long shortDescriptionIndex;
    public long descriptionIndex;
    public long imageIndex;
    public long servicesIndex;
    public long consultationTypesIndex;
    public long filesIndex;
    public long rulesIndex;
    public long isActivatedIndex;
    public long canBuyCertificateIndex;
    public long clinicIdIndex;

    public a_2(OsSchemaInfo schemaInfo) {
      super(12);
      // Each key comes from the ProgramModel entry of schemaInfo. The field name is passed twice,
      // once for the Java name and once for the column name.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ProgramModel");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.shortDescriptionIndex = addColumnDetails("shortDescription", "shortDescription", objectSchemaInfo);
      this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
      this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
      this.servicesIndex = addColumnDetails("services", "services", objectSchemaInfo);
      this.consultationTypesIndex = addColumnDetails("consultationTypes", "consultationTypes", objectSchemaInfo);
      this.filesIndex = addColumnDetails("files", "files", objectSchemaInfo);
      this.rulesIndex = addColumnDetails("rules", "rules", objectSchemaInfo);
      this.isActivatedIndex = addColumnDetails("isActivated", "isActivated", objectSchemaInfo);
      this.canBuyCertificateIndex = addColumnDetails("canBuyCertificate", "canBuyCertificate", objectSchemaInfo);
      this.clinicIdIndex = addColumnDetails("clinicId", "clinicId", objectSchemaInfo);
    }

    @Override
    public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final l8_2.a_2 src = (l8_2.a_2) rawSrc;
      final l8_2.a_2 dst = (l8_2.a_2) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
      dst.shortDescriptionIndex = src.shortDescriptionIndex;
      dst.descriptionIndex = src.descriptionIndex;
      dst.imageIndex = src.imageIndex;
      dst.servicesIndex = src.servicesIndex;
      dst.consultationTypesIndex = src.consultationTypesIndex;
      dst.filesIndex = src.filesIndex;
      dst.rulesIndex = src.rulesIndex;
      dst.isActivatedIndex = src.isActivatedIndex;
      dst.canBuyCertificateIndex = src.canBuyCertificateIndex;
      dst.clinicIdIndex = src.clinicIdIndex;
    }
  }
}
