/*
 * Realm proxy for AnalysisModel: each instance reads and writes one stored row through the
 * ProxyState in b and the column keys in a, while the static methods move whole object graphs into
 * and out of the Realm. d() is the entry for copying in: it returns a live proxy of a realm with
 * the same path unchanged, overwrites an existing row with j() when update is set and a row with
 * the same id exists, and otherwise inserts a new row with c(). f() goes the other way, building
 * unmanaged copies down to a maximum depth. Both directions keep an identity map, cache, so an
 * object reached twice, including through a cycle, turns into one copy. g() declares the 13 stored
 * fields and a_2 resolves their column keys by name.
 */
package io.realm;

import io.realm.exceptions.RealmException;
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

import me.ondoc.data.models.AnalysisIndicatorDetailsModel;
import me.ondoc.data.models.AnalysisModel;
import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DigitalSignatureModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.MedRecordAccessModel;

/**
 * Getters and setters override those of AnalysisModel and go to the row held by b, using the
 * column keys held in a.
 */
public class l2_2 extends AnalysisModel implements RealmObjectProxy, m2_2 {

    /**
     * Built once when the class loads; h() hands out this same instance.
     */
    public static final OsObjectSchemaInfo e = g();
    /**
     * Column keys per field, taken from the object context by b(); the a_2 comment lists which key
     * belongs to which field.
     */
    public l2_2.a_2 a;
    /**
     * Holds the realm and row this proxy is bound to; b() creates it only when it is still null.
     */
    public ProxyState<AnalysisModel> b;
    /**
     * View of the data list, created on the first realmGet$data() call and reused after that.
     */
    public RealmList<AnalysisIndicatorDetailsModel> c;
    /**
     * View of the files list, created on the first realmGet$files() call and reused after that.
     */
    public RealmList<FileModel> d;

    public l2_2() {
        b.p();
    }

    /**
     * Inserts newObject as a new row: scalar fields go through an OsObjectBuilder, the row from
     * i0() is wrapped by i(), and only then are links and lists filled in through the new proxy's
     * setters. Related objects come from the cache when already copied in this walk, else from
     * their own proxy class's d() with the same update value and flags.
     */
    public static AnalysisModel c(Realm realm, l2_2.a_2 columnInfo, AnalysisModel newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means this object was already copied earlier in the same graph walk, so the
        // existing managed copy is returned.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AnalysisModel) cachedRealmObject;
        }
        Table table = realm.f0(AnalysisModel.class);
        // The flags are handed to the builder and to every nested d() call below, so the same
        // import options apply across the whole graph.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.g, newObject.realmGet$creationTime());
        builder.g0(columnInfo.h, newObject.realmGet$title());
        builder.g0(columnInfo.i, newObject.realmGet$reportText());
        builder.g0(columnInfo.k, newObject.realmGet$schemaId());
        builder.g0(columnInfo.o, newObject.realmGet$source());
        // The managed copy is cached before any link is followed, so a related object that points
        // back to newObject gets this copy from the cache instead of entering c() again.
        l2_2 managedCopy = i(realm, builder.i0());
        cache.put(newObject, managedCopy);

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        // A null link is written as null through the setter, leaving the new row without a digital
        // signature.
        if (digitalSignatureObj == null) {
            managedCopy.realmSet$digitalSignature(null);
        } else {
            DigitalSignatureModel cachedigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedigitalSignature != null) {
                managedCopy.realmSet$digitalSignature(cachedigitalSignature);
            } else {
                managedCopy.realmSet$digitalSignature(n4_2.d(realm, (n4_2.a_2) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, update, cache, flags));
            }
        }

        RealmList<AnalysisIndicatorDetailsModel> dataList = newObject.realmGet$data();
        // A null source list leaves the managed list untouched; a non-null one replaces it
        // entirely, because the managed list is cleared before items are added in the source
        // order.
        if (dataList != null) {
            RealmList<AnalysisIndicatorDetailsModel> dataManagedCopy = managedCopy.realmGet$data();
            dataManagedCopy.clear();
            for (int k = 0; k < dataList.size(); k++) {
                AnalysisIndicatorDetailsModel dataItem = dataList.get(k);
                AnalysisIndicatorDetailsModel cachedataitem = (AnalysisIndicatorDetailsModel) cache.get(dataItem);
                if (cachedataitem != null) {
                    dataManagedCopy.add(cachedataitem);
                } else {
                    dataManagedCopy.add(h2_2.d(realm, (h2_2.a_2) realm.p().f(AnalysisIndicatorDetailsModel.class), dataItem, update, cache, flags));
                }
            }
        }

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            managedCopy.realmSet$clinic(null);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                managedCopy.realmSet$clinic(cacheclinic);
            } else {
                managedCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            managedCopy.realmSet$doctor(null);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                managedCopy.realmSet$doctor(cachedoctor);
            } else {
                managedCopy.realmSet$doctor(v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = managedCopy.realmGet$files();
            filesManagedCopy.clear();
            for (int k = 0; k < filesList.size(); k++) {
                FileModel filesItem = filesList.get(k);
                FileModel cachefilesitem = (FileModel) cache.get(filesItem);
                if (cachefilesitem != null) {
                    filesManagedCopy.add(cachefilesitem);
                } else {
                    filesManagedCopy.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            managedCopy.realmSet$access(null);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                managedCopy.realmSet$access(cacheaccess);
            } else {
                managedCopy.realmSet$access(p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Copy-or-update entry point. An unmanaged or frozen object, or a proxy whose realm has a
     * different path, is copied; a live proxy of a realm with the same path is returned as it is.
     */
    public static AnalysisModel d(Realm realm, l2_2.a_2 columnInfo, AnalysisModel object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // The b fields of the two realms are compared; when they differ the object cannot
                // be copied in and an IllegalArgumentException is thrown.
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
        // Checked after the early return, so an object already copied in this walk is not copied
        // twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AnalysisModel) cachedRealmObject;
        }

        l2_2 realmObject = null;
        boolean canUpdate;
        // With update set, a row whose id equals object's id is looked up; table.c returns -1 when
        // there is none, and the object is then inserted by c() as if update were false.
        if (update) {
            Table table = realm.f0(AnalysisModel.class);
            long objKey = table.c(columnInfo.e, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // A proxy is bound to the found row and cached before j() writes the fields,
                    // so cycles back to this object resolve to it; the finally block runs
                    // objectContext.a() even if binding or construction throws.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new l2_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // Example: update true and id 42 already stored gives j() on that row; update true with id
        // 42 absent, or update false, gives c().
        return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates fresh column info by resolving every field of AnalysisModel in schemaInfo, as done
     * in the a_2 constructor.
     */
    public static l2_2.a_2 e(OsSchemaInfo schemaInfo) {
        return new l2_2.a_2(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of a managed object. Returns null when realmObject is null or
     * currentDepth is past maxDepth; links are converted at currentDepth + 1, and at maxDepth
     * itself the two lists are set to null instead of being copied.
     */
    public static AnalysisModel f(AnalysisModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AnalysisModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AnalysisModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Cache entries record the depth at which an object was copied. Reached again at the
            // same or a deeper depth, the earlier copy is returned; reached at a shallower depth,
            // that copy is refilled and its depth lowered. Example: copied at depth 3 with
            // maxDepth 3 it has null lists; reached later at depth 1, 1 < 3, so it is refilled
            // with lists.
            if (currentDepth >= cachedObject.a) {
                return (AnalysisModel) cachedObject.b;
            }
            unmanagedObject = (AnalysisModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$reportText(realmObject.realmGet$reportText());

        DigitalSignatureModel digitalSignature = realmObject.realmGet$digitalSignature();
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$digitalSignature(n4_2.f(digitalSignature, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$schemaId(realmObject.realmGet$schemaId());

        // Example with maxDepth 0: currentDepth 0 equals maxDepth, so data and files become null
        // while every scalar field is still copied.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$data(null);
        } else {
            // Items are converted one by one at nextDepth and appended, so the unmanaged list
            // keeps the managed order.
            RealmList<AnalysisIndicatorDetailsModel> managedlistValue = realmObject.realmGet$data();
            RealmList<AnalysisIndicatorDetailsModel> unmanagedlistValue = new RealmList<AnalysisIndicatorDetailsModel>();
            unmanagedObject.realmSet$data(unmanagedlistValue);
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                AnalysisIndicatorDetailsModel item = managedlistValue.get(i);
                AnalysisIndicatorDetailsModel unmanagedItem = h2_2.f(item, nextDepth, maxDepth, cache);
                unmanagedlistValue.add(unmanagedItem);
            }
        }

        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$source(realmObject.realmGet$source());

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedlistValue = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedlistValue = new RealmList<FileModel>();
            unmanagedObject.realmSet$files(unmanagedlistValue);
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                FileModel item = managedlistValue.get(i);
                FileModel unmanagedItem = b6_2.f(item, nextDepth, maxDepth, cache);
                unmanagedlistValue.add(unmanagedItem);
            }
        }

        unmanagedObject.realmSet$access(p6_2.f(realmObject.realmGet$access(), nextDepth, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Declares the AnalysisModel schema with 13 properties, the count passed to the builder.
     * Scalar properties use b() and links and lists use a() with the target class name. The last
     * flag of b() is false only for title and reportText, the two string fields whose setters
     * accept null.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AnalysisModel", false, 13, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "reportText", RealmFieldType.STRING, false, false, false);
        builder.a("", "digitalSignature", RealmFieldType.OBJECT, "DigitalSignatureModel");
        builder.b("", "schemaId", RealmFieldType.STRING, false, false, true);
        builder.a("", "data", RealmFieldType.LIST, "AnalysisIndicatorDetailsModel");
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.b("", "source", RealmFieldType.STRING, false, false, true);
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.a("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return e;
    }

    /**
     * Wraps an existing row in a new proxy. The context is loaded with the realm, the row and the
     * AnalysisModel column info before construction, and a() is called after; b() reads its column
     * info and ProxyState values from the context returned by the same BaseRealm.k.get() call.
     */
    public static l2_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(AnalysisModel.class), false, Collections.emptyList());
        l2_2 obj = new l2_2();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites all 13 columns of the row behind realmObject with the values of newObject through
     * one OsObjectBuilder and returns realmObject itself. Unlike c(), related objects not yet in
     * the cache are copied with update set to true.
     */
    public static AnalysisModel j(Realm realm, l2_2.a_2 columnInfo, AnalysisModel realmObject, AnalysisModel newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(AnalysisModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.g, newObject.realmGet$creationTime());
        builder.g0(columnInfo.h, newObject.realmGet$title());
        builder.g0(columnInfo.i, newObject.realmGet$reportText());

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            // A null link is written through d0(), so an update clears a link the stored row had.
            builder.d0(columnInfo.j);
        } else {
            DigitalSignatureModel cachedigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedigitalSignature != null) {
                builder.e0(columnInfo.j, cachedigitalSignature);
            } else {
                builder.e0(columnInfo.j, n4_2.d(realm, (n4_2.a_2) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, true, cache, flags));
            }
        }
        builder.g0(columnInfo.k, newObject.realmGet$schemaId());

        RealmList<AnalysisIndicatorDetailsModel> dataList = newObject.realmGet$data();
        // A null list is written as an empty list, so the stored list is emptied; a non-null one
        // replaces the stored items in the source order.
        if (dataList != null) {
            RealmList<AnalysisIndicatorDetailsModel> dataManagedCopy = new RealmList<AnalysisIndicatorDetailsModel>();
            for (int k = 0; k < dataList.size(); k++) {
                AnalysisIndicatorDetailsModel dataItem = dataList.get(k);
                AnalysisIndicatorDetailsModel cachedataitem = (AnalysisIndicatorDetailsModel) cache.get(dataItem);
                if (cachedataitem != null) {
                    dataManagedCopy.add(cachedataitem);
                } else {
                    dataManagedCopy.add(h2_2.d(realm, (h2_2.a_2) realm.p().f(AnalysisIndicatorDetailsModel.class), dataItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.l, dataManagedCopy);
        } else {
            builder.f0(columnInfo.l, new RealmList<AnalysisIndicatorDetailsModel>());
        }

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            builder.d0(columnInfo.m);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                builder.e0(columnInfo.m, cacheclinic);
            } else {
                builder.e0(columnInfo.m, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.n);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                builder.e0(columnInfo.n, cachedoctor);
            } else {
                builder.e0(columnInfo.n, v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }
        builder.g0(columnInfo.o, newObject.realmGet$source());

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int k = 0; k < filesList.size(); k++) {
                FileModel filesItem = filesList.get(k);
                FileModel cachefilesitem = (FileModel) cache.get(filesItem);
                if (cachefilesitem != null) {
                    filesManagedCopy.add(cachefilesitem);
                } else {
                    filesManagedCopy.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.p, filesManagedCopy);
        } else {
            builder.f0(columnInfo.p, new RealmList<FileModel>());
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            builder.d0(columnInfo.q);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                builder.e0(columnInfo.q, cacheaccess);
            } else {
                builder.e0(columnInfo.q, p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        // Called once, after every column has been set on the builder.
        builder.j0();
        return realmObject;
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    @Override
    public void b() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (l2_2.a_2) context.c();

        this.b = new ProxyState<AnalysisModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        l2_2 aAnalysisModel = (l2_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aAnalysisModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aAnalysisModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aAnalysisModel.b.g().d0()) return false;

        return true;
    }

    @Override
    public int hashCode() {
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
    public MedRecordAccessModel realmGet$access() {
        b.f().c();
        if (b.g().U(a.q)) {
            return null;
        }
        return b.f().i(MedRecordAccessModel.class, b.g().A(a.q), false, Collections.emptyList());
    }

    @Override
    public ClinicModel realmGet$clinic() {
        b.f().c();
        if (b.g().U(a.m)) {
            return null;
        }
        return b.f().i(ClinicModel.class, b.g().A(a.m), false, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$creationTime() {
        b.f().c();
        return (long) b.g().O(a.g);
    }

    @Override
    public RealmList<AnalysisIndicatorDetailsModel> realmGet$data() {
        b.f().c();
        if (c != null) {
            return c;
        } else {
            Class<AnalysisIndicatorDetailsModel> clazz = AnalysisIndicatorDetailsModel.class;
            OsList osList = b.g().P(a.l);
            c = new RealmList<AnalysisIndicatorDetailsModel>(clazz, osList, b.f());
            return c;
        }
    }

    @Override
    public DigitalSignatureModel realmGet$digitalSignature() {
        b.f().c();
        if (b.g().U(a.j)) {
            return null;
        }
        return b.f().i(DigitalSignatureModel.class, b.g().A(a.j), false, Collections.emptyList());
    }

    @Override
    public DoctorModel realmGet$doctor() {
        b.f().c();
        if (b.g().U(a.n)) {
            return null;
        }
        return b.f().i(DoctorModel.class, b.g().A(a.n), false, Collections.emptyList());
    }

    @Override
    public RealmList<FileModel> realmGet$files() {
        b.f().c();
        if (d != null) {
            return d;
        } else {
            Class<FileModel> clazz = FileModel.class;
            OsList osList = b.g().P(a.p);
            d = new RealmList<FileModel>(clazz, osList, b.f());
            return d;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Reads the primary key column e; the only writes to it go through OsObjectBuilder in c()
        // and j(), because realmSet$id stores nothing.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$medicalRecordId() {
        b.f().c();
        return (long) b.g().O(a.f);
    }

    @Override
    public String realmGet$reportText() {
        b.f().c();
        return b.g().V(a.i);
    }

    @Override
    public String realmGet$schemaId() {
        // Setters reject null for this field, unlike title and reportText.
        b.f().c();
        return b.g().V(a.k);
    }

    @Override
    public String realmGet$source() {
        b.f().c();
        return b.g().V(a.o);
    }

    @Override
    public String realmGet$title() {
        b.f().c();
        return b.g().V(a.h);
    }

    @Override
    public void realmSet$access(MedRecordAccessModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("access")) {
                return;
            }
            // The cast to RealmObjectProxy below reads the row key of a managed object, which is
            // why an unmanaged value is copied in first.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.q);
            } else {
                b.c(value);
                row.i().B(a.q, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().R(a.q);
            return;
        }
        b.c(value);
        b.g().p(a.q, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("clinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.m);
            } else {
                b.c(value);
                row.i().B(a.m, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().R(a.m);
            return;
        }
        b.c(value);
        b.g().p(a.m, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public void realmSet$creationTime(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.g, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.g, value);
    }

    @Override
    public void realmSet$data(RealmList<AnalysisIndicatorDetailsModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("data")) {
                return;
            }
            // Copy unmanaged items into the Realm before linking them
            if (value != null && !value.z()) {
                // A new list is built, so the caller's list is not modified; null and managed
                // items are kept as they are, and unmanaged ones are replaced by the managed copy
                // from M().
                Realm realm = (Realm) b.f();
                RealmList<AnalysisIndicatorDetailsModel> original = value;
                value = new RealmList<AnalysisIndicatorDetailsModel>();
                for (AnalysisIndicatorDetailsModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        b.f().c();
        OsList links = b.g().P(a.l);
        // When the new list has as many items as the stored one, each position is overwritten in
        // place; otherwise the stored list is cleared with J() and refilled in order. Example:
        // stored 3 and new 3 gives three in-place writes; stored 3 and new 2 gives a clear and two
        // appends; a null value clears the list and stops.
        if (value != null && value.size() == links.X()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                AnalysisIndicatorDetailsModel linkedObject = value.get(i);
                b.c(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            links.J();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                AnalysisIndicatorDetailsModel linkedObject = value.get(i);
                b.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    @Override
    public void realmSet$digitalSignature(DigitalSignatureModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("digitalSignature")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.j);
            } else {
                b.c(value);
                row.i().B(a.j, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().R(a.j);
            return;
        }
        b.c(value);
        b.g().p(a.j, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.n);
            } else {
                b.c(value);
                row.i().B(a.n, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().R(a.n);
            return;
        }
        b.c(value);
        b.g().p(a.n, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("files")) {
                return;
            }
            // Copy unmanaged items into the Realm before linking them
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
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

        b.f().c();
        OsList links = b.g().P(a.p);
        if (value != null && value.size() == links.X()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                FileModel linkedObject = value.get(i);
                b.c(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            links.J();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                FileModel linkedObject = value.get(i);
                b.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Never changes the stored id: when b.i() is false it throws a RealmException after c(), and
     * when true it returns without writing.
     */
    @Override
    public void realmSet$id(long value) {
        // The primary key can only be set while the object is being constructed
        if (!b.i()) {
            b.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$medicalRecordId(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.f, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.f, value);
    }

    @Override
    public void realmSet$reportText(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.i, row.d0(), true);
            } else {
                row.i().E(a.i, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.i);
            return;
        }
        b.g().a(a.i, value);
    }

    @Override
    public void realmSet$schemaId(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'schemaId' to null.");
            } else {
                row.i().E(a.k, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'schemaId' to null.");
        }
        b.g().a(a.k, value);
    }

    @Override
    public void realmSet$source(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            } else {
                row.i().E(a.o, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
        }
        b.g().a(a.o, value);
    }

    @Override
    public void realmSet$title(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.h, row.d0(), true);
            } else {
                row.i().E(a.h, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.h);
            return;
        }
        b.g().a(a.h, value);
    }

    /**
     * Returns "Invalid object" for a proxy that is no longer valid. Otherwise scalars print by
     * value, null strings as null, links as their class name or null, and lists by size, e.g.
     * {files:RealmList<FileModel>[2]} for two files.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AnalysisModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalRecordId:");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reportText:");
        stringBuilder.append(realmGet$reportText() != null ? realmGet$reportText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{digitalSignature:");
        stringBuilder.append(realmGet$digitalSignature() != null ? "DigitalSignatureModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schemaId:");
        stringBuilder.append(realmGet$schemaId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        stringBuilder.append("RealmList<AnalysisIndicatorDetailsModel>[").append(realmGet$data().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctor:");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Column keys of the 13 AnalysisModel fields: e id, f medicalRecordId, g creationTime, h
     * title, i reportText, j digitalSignature, k schemaId, l data, m clinic, n doctor, o source, p
     * files, q access.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;
        public long p;
        public long q;

        public a_2(OsSchemaInfo schemaInfo) {
            // The count given to super matches the 13 keys resolved below.
            super(13);
            // Each key is resolved with a() from the AnalysisModel schema under the field's own
            // name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AnalysisModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.g = a("creationTime", "creationTime", objectSchemaInfo);
            this.h = a("title", "title", objectSchemaInfo);
            this.i = a("reportText", "reportText", objectSchemaInfo);
            this.j = a("digitalSignature", "digitalSignature", objectSchemaInfo);
            this.k = a("schemaId", "schemaId", objectSchemaInfo);
            this.l = a("data", "data", objectSchemaInfo);
            this.m = a("clinic", "clinic", objectSchemaInfo);
            this.n = a("doctor", "doctor", objectSchemaInfo);
            this.o = a("source", "source", objectSchemaInfo);
            this.p = a("files", "files", objectSchemaInfo);
            this.q = a("access", "access", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final l2_2.a_2 src = (l2_2.a_2) rawSrc;
            final l2_2.a_2 dst = (l2_2.a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
        }
    }
}
