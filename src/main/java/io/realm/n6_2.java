/*
 * Binds GarneZoRecordModel objects to rows of a Realm table and moves them between managed and
 * unmanaged form. The static schema built in g declares twelve persisted columns, a_2 resolves
 * their column keys, and each accessor uses those keys to read or write the bound row through the
 * ProxyState in b. A proxy is bound in two steps: i or d first fills the thread-local object
 * context, then constructs n6_2, and realm$injectObjectContext copies the realm, row, column info
 * and flags out of that context. d is the entry for copying an object into a Realm: it returns
 * objects already managed at the same path, otherwise inserts a row through c or, with update and
 * a matching id, overwrites the row through j; f goes the other way and makes a depth-limited
 * unmanaged copy. The cache maps passed through these methods keep one copy per source object, so
 * linked graphs with cycles are copied once.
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
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.GarneZoRecordModel;
import me.ondoc.data.models.MedRecordAccessModel;

/**
 * Managed proxy for GarneZoRecordModel. Every accessor reads or writes the bound row in field a's
 * columns, not Java fields, and checks first that the Realm is still usable.
 */
public class n6_2 extends GarneZoRecordModel
    implements RealmObjectProxy, o6_2 {

    /**
     * Built once when the class loads; h returns this same instance, and its twelve properties
     * must line up with the twelve columns that a_2 looks up by name.
     */
    @SuppressWarnings("all")
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column keys for this object's table, taken from the object context when the proxy is bound;
     * it stays null until realm$injectObjectContext runs.
     */
    public a_2 a;
    /**
     * Holds the Realm, row, default-value flag and excluded field names for this proxy;
     * realm$injectObjectContext creates it, and its construction flag decides which branch every
     * setter takes.
     */
    public ProxyState<GarneZoRecordModel> b;

    /**
     * Ends construction, so later setter calls write through the Row instead of the default-value
     * branch; b must already be set by realm$injectObjectContext when this line runs.
     */
    public n6_2() {
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run once per proxy; a second call keeps the first binding.
        if (this.b != null) {
            return;
        }
        // i and d fill this thread-local context just before they construct a proxy, so the values
        // read here are the row and column info those callers chose.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<GarneZoRecordModel>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$id() {
        // Every getter checks the Realm first, so a Realm that fails checkIfValid throws before
        // the row is touched.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getLong(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. Once the constructor is finished, it cannot be set again.
        b.getRealm$realm().checkIfValid();
        // After construction any call fails, even one passing the current id; the validity check
        // runs before the throw, so an unusable Realm reports that first.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public java.lang.Long realmGet$creationTime() {
        b.getRealm$realm().checkIfValid();
        // creationTime is not required in g, so a null cell maps to a null Long rather than to 0.
        if (b.getRow$realm().isNull(a.f)) {
            return null;
        }
        return b.getRow$realm().getLong(a.f);
    }

    @Override
    public void realmSet$creationTime(java.lang.Long value) {
        if (b.isUnderConstruction()) {
            // During construction, writes are kept only when the context accepts default values;
            // they go through the Table with a trailing true flag instead of the Row setters used
            // after construction.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.f, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.f, row.getObjectKey(), value, true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.f);
        } else {
            b.getRow$realm().setLong(a.f, value);
        }
    }

    @Override
    public me.ondoc.data.models.ClinicModel realmGet$clinic() {
        b.getRealm$realm().checkIfValid();
        // A null link yields null without a lookup; otherwise the linked row key is resolved to a
        // managed ClinicModel in the same Realm with no excluded fields.
        if (b.getRow$realm().isNullLink(a.g)) {
            return null;
        }
        return b.getRealm$realm().get(me.ondoc.data.models.ClinicModel.class, b.getRow$realm().getLink(a.g), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(me.ondoc.data.models.ClinicModel value) {
        // The cast to Realm is needed for copyToRealm below and is made on every call, even when
        // no copy happens.
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // A name in the context's excluded fields leaves the link unset, and this check comes
            // before any copy of the value is made.
            if (b.getExcludeFields$realm().contains("clinic")) {
                return;
            }
            // An unmanaged value has no row key to link to, so it is first copied into this Realm
            // and the managed copy is the one linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.g);
            } else {
                // Only the linked object's row key is stored in column g; it is read through the
                // value's own proxy state.
                b.checkValidObject(value);
                row.getTable().setLink(a.g, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // After construction no copy is made: the value goes straight to checkValidObject and then
        // its row key is written with setLink.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.g);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.g, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public me.ondoc.data.models.DoctorModel realmGet$doctor() {
        b.getRealm$realm().checkIfValid();
        // Same lookup as clinic, on column h and resolving to DoctorModel.
        if (b.getRow$realm().isNullLink(a.h)) {
            return null;
        }
        return b.getRealm$realm().get(me.ondoc.data.models.DoctorModel.class, b.getRow$realm().getLink(a.h), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(me.ondoc.data.models.DoctorModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // doctor is checked against the excluded-field names under its own name, independent
            // of clinic and access.
            if (b.getExcludeFields$realm().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.h);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.h, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.h);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.h, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public java.lang.String realmGet$medicalDataType() {
        b.getRealm$realm().checkIfValid();
        // medicalDataType is a nullable string column, so this may return null; toString prints
        // that case as the text null.
        return b.getRow$realm().getString(a.i);
    }

    @Override
    public void realmSet$medicalDataType(java.lang.String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // Null and non-null values take separate Table calls, so a null type is stored as a
            // null cell, not as an empty string.
            if (value == null) {
                row.getTable().setNull(a.i, row.getObjectKey(), true);
            } else {
                row.getTable().setString(a.i, row.getObjectKey(), value, true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.i);
        } else {
            b.getRow$realm().setString(a.i, value);
        }
    }

    @Override
    public java.lang.String realmGet$title() {
        b.getRealm$realm().checkIfValid();
        // Reads the nullable title column; a null cell comes back as null.
        return b.getRow$realm().getString(a.j);
    }

    @Override
    public void realmSet$title(java.lang.String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // Same null handling as medicalDataType, on column j.
            if (value == null) {
                row.getTable().setNull(a.j, row.getObjectKey(), true);
            } else {
                row.getTable().setString(a.j, row.getObjectKey(), value, true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.j);
        } else {
            b.getRow$realm().setString(a.j, value);
        }
    }

    @Override
    public java.lang.String realmGet$subtitle() {
        b.getRealm$realm().checkIfValid();
        // Reads the nullable subtitle column; a null cell comes back as null.
        return b.getRow$realm().getString(a.k);
    }

    @Override
    public void realmSet$subtitle(java.lang.String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // Same null handling as medicalDataType, on column k.
            if (value == null) {
                row.getTable().setNull(a.k, row.getObjectKey(), true);
            } else {
                row.getTable().setString(a.k, row.getObjectKey(), value, true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.k);
        } else {
            b.getRow$realm().setString(a.k, value);
        }
    }

    @Override
    public long realmGet$medicalDataId() {
        // medicalDataId is a required integer column, so the getter has no null check and the
        // setter has no null branch.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getLong(a.l);
    }

    @Override
    public void realmSet$medicalDataId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.l, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.l, value);
    }

    @Override
    public int realmGet$filesCount() {
        b.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer; the cast keeps only the low 32 bits, so a stored 4294967297
        // reads back as 1.
        return (int) b.getRow$realm().getLong(a.m);
    }

    @Override
    public void realmSet$filesCount(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.m, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        // An int widens to long on write, so every int round-trips unchanged through the getter.
        b.getRow$realm().setLong(a.m, value);
    }

    @Override
    public int realmGet$commentsCount() {
        b.getRealm$realm().checkIfValid();
        // Same narrowing to int as filesCount applies to the stored commentsCount.
        return (int) b.getRow$realm().getLong(a.n);
    }

    @Override
    public void realmSet$commentsCount(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.n, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.n, value);
    }

    @Override
    public boolean realmGet$isRead() {
        b.getRealm$realm().checkIfValid();
        // isRead is a required boolean column, so no null case exists for it.
        return b.getRow$realm().getBoolean(a.o);
    }

    @Override
    public void realmSet$isRead(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.o, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.o, value);
    }

    @Override
    public me.ondoc.data.models.MedRecordAccessModel realmGet$access() {
        b.getRealm$realm().checkIfValid();
        // A null link yields null; otherwise the row key resolves to a managed
        // MedRecordAccessModel in the same Realm.
        if (b.getRow$realm().isNullLink(a.p)) {
            return null;
        }
        return b.getRealm$realm().get(me.ondoc.data.models.MedRecordAccessModel.class, b.getRow$realm().getLink(a.p), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$access(me.ondoc.data.models.MedRecordAccessModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // access is checked against the excluded-field names before any copy of the value is
            // made.
            if (b.getExcludeFields$realm().contains("access")) {
                return;
            }
            // An unmanaged access object is copied into this Realm first so there is a row key to
            // link.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.p);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.p, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.p);
            return;
        }
        // After construction the value is linked directly by its row key, without a copy.
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.p, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    private static OsObjectSchemaInfo g() {
        // The 12 passed here is the number of persisted properties and matches the twelve add
        // calls below; the trailing 0 is the count of computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GarneZoRecordModel", false, 12, 0);
        // The three booleans mean primary key, indexed and required, so id is the required primary
        // key, creationTime and the three strings may be null, and medicalDataId, the two counts
        // and isRead are required.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "creationTime", RealmFieldType.INTEGER, false, false, false);
        // Link properties take only the target class name; the getters above turn a null link into
        // null.
        builder.addPersistedLinkProperty("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.addPersistedLinkProperty("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.addPersistedProperty("", "medicalDataType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "medicalDataId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "filesCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "commentsCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        return builder.build();
    }

    /**
     * Returns the instance built by g rather than building the schema again.
     */
    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Resolves the column keys against the given schema; the result is the a_2 that d, c and j
     * receive.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static GarneZoRecordModel d(Realm realm, a_2 columnInfo, GarneZoRecordModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // A proxy with a Realm is managed; one on another thread is rejected, and one already
            // in a Realm at the same path is returned as is.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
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
        // A source object already copied in this call tree returns its earlier copy, which is what
        // stops recursion on link cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GarneZoRecordModel) cachedRealmObject;
        }

        n6_2 realmObject = null;
        boolean canUpdate = update;
        // With update, the source id is searched in the primary key column; no match falls back to
        // insertion, and c still receives update = true for the linked objects.
        if (canUpdate) {
            Table table = realm.getTable(GarneZoRecordModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only while the proxy for the matched row is constructed,
                    // and cleared in finally so it is not left set on this thread if construction
                    // throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new n6_2();
                    // Cached before j copies the links, so a link cycle back to this object reuses
                    // this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and a row with id 7 present, j overwrites that row and returns
        // its proxy; with update false, or no row with id 7, c inserts a new row.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    public static GarneZoRecordModel c(Realm realm, a_2 columnInfo, GarneZoRecordModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Same cache check as d, since c is also called from other proxies without going through
        // d.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GarneZoRecordModel) cachedRealmObject;
        }

        Table table = realm.getTable(GarneZoRecordModel.class);
        // The builder collects the scalar columns and creates the row in one step; link columns
        // are left out here and set once the row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addInteger(columnInfo.f, newObject.realmGet$creationTime());
        builder.addString(columnInfo.i, newObject.realmGet$medicalDataType());
        builder.addString(columnInfo.j, newObject.realmGet$title());
        builder.addString(columnInfo.k, newObject.realmGet$subtitle());
        builder.addInteger(columnInfo.l, newObject.realmGet$medicalDataId());
        builder.addInteger(columnInfo.m, newObject.realmGet$filesCount());
        builder.addInteger(columnInfo.n, newObject.realmGet$commentsCount());
        builder.addBoolean(columnInfo.o, newObject.realmGet$isRead());

        // Create the underlying object and cache it before setting any object references
        Row row = builder.createNewObject();
        // i binds a fresh proxy whose construction has finished, so the link setters below take
        // the post-construction branch and write with setLink.
        n6_2 realmObjectCopy = i(realm, row);
        // Caching here means a linked object that points back to newObject finds this copy instead
        // of inserting a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        ClinicModel clinicObj = newObject.realmGet$clinic();
        // A null source link is written explicitly, leaving the new row's clinic column null.
        if (clinicObj == null) {
            realmObjectCopy.realmSet$clinic(null);
        } else {
            // A linked object already copied in this call tree is reused; otherwise it is copied
            // with the same update flag, cache and import flags.
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                realmObjectCopy.realmSet$clinic(cacheclinic);
            } else {
                realmObjectCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.getSchema().getColumnInfo(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        // doctor follows the same null, cached and copied cases as clinic.
        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            realmObjectCopy.realmSet$doctor(null);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                realmObjectCopy.realmSet$doctor(cachedoctor);
            } else {
                realmObjectCopy.realmSet$doctor(v4_2.d(realm, (v4_2.a_2) realm.getSchema().getColumnInfo(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        // access follows the same null, cached and copied cases as clinic.
        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            realmObjectCopy.realmSet$access(null);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                realmObjectCopy.realmSet$access(cacheaccess);
            } else {
                realmObjectCopy.realmSet$access(p6_2.d(realm, (p6_2.a_2) realm.getSchema().getColumnInfo(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }
        // The returned proxy reads its values live from the new row.
        return realmObjectCopy;
    }

    public static n6_2 i(BaseRealm realm, Row row) {
        // Sets the thread-local context, constructs the proxy, which reads that context in
        // realm$injectObjectContext, and clears it at once so the next proxy built on this thread
        // does not pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the Realm's schema on each call, and the excluded-field list is
        // empty.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GarneZoRecordModel.class), false, Collections.<String> emptyList());
        n6_2 obj = new n6_2();
        objectContext.clear();
        return obj;
    }

    public static GarneZoRecordModel f(GarneZoRecordModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, links become null; with maxDepth 1 the record at depth 0 and its clinic
        // at depth 1 are copied, while that clinic's own links at depth 2 return null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GarneZoRecordModel unmanagedObject;
        if (cachedObject == null) {
            // The new object goes into the cache before its fields are filled, so a cycle back to
            // realmObject returns this same unmanaged object.
            unmanagedObject = new GarneZoRecordModel();
            // Reference the Realm object in the cache here already
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GarneZoRecordModel) cachedObject.object;
            }
            unmanagedObject = (GarneZoRecordModel) cachedObject.object;
            // Example: a copy cached at depth 2 and now reached at depth 1 gets minDepth 1 and is
            // filled again, so links cut off at the deeper level are now copied.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalar values are copied as read; each link recurses at currentDepth + 1 with the same
        // cache.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of doctor
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$medicalDataType(realmObject.realmGet$medicalDataType());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$subtitle(realmObject.realmGet$subtitle());
        unmanagedObject.realmSet$medicalDataId(realmObject.realmGet$medicalDataId());
        unmanagedObject.realmSet$filesCount(realmObject.realmGet$filesCount());
        unmanagedObject.realmSet$commentsCount(realmObject.realmGet$commentsCount());
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());

        // Deep copy of access
        unmanagedObject.realmSet$access(p6_2.f(realmObject.realmGet$access(), currentDepth + 1, maxDepth, cache));
        // The result is unmanaged, so later changes to it do not reach the Realm.
        return unmanagedObject;
    }

    public static GarneZoRecordModel j(Realm realm, a_2 columnInfo, GarneZoRecordModel realmObject, GarneZoRecordModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Builds a full set of every column, links included, and writes it over the existing row
        // bound to realmObject.
        Table table = realm.getTable(GarneZoRecordModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Unlike c, links are added to the builder as objects before writing, since the row
        // already exists.
        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addInteger(columnInfo.f, newObject.realmGet$creationTime());
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            // A null link is written as null, clearing any link the existing row had.
            builder.addNull(columnInfo.g);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                builder.addObject(columnInfo.g, cacheclinic);
            } else {
                // Linked objects not yet in the cache are copied with update forced to true, so
                // their rows are also updated by id.
                builder.addObject(columnInfo.g, p3_2.d(realm, (p3_2.a_2) realm.getSchema().getColumnInfo(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.addNull(columnInfo.h);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                builder.addObject(columnInfo.h, cachedoctor);
            } else {
                builder.addObject(columnInfo.h, v4_2.d(realm, (v4_2.a_2) realm.getSchema().getColumnInfo(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.i, newObject.realmGet$medicalDataType());
        builder.addString(columnInfo.j, newObject.realmGet$title());
        builder.addString(columnInfo.k, newObject.realmGet$subtitle());
        builder.addInteger(columnInfo.l, newObject.realmGet$medicalDataId());
        builder.addInteger(columnInfo.m, newObject.realmGet$filesCount());
        builder.addInteger(columnInfo.n, newObject.realmGet$commentsCount());
        builder.addBoolean(columnInfo.o, newObject.realmGet$isRead());

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            builder.addNull(columnInfo.p);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                builder.addObject(columnInfo.p, cacheaccess);
            } else {
                builder.addObject(columnInfo.p, p6_2.d(realm, (p6_2.a_2) realm.getSchema().getColumnInfo(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }
        // Writes all collected values onto the existing object; realmObject, the proxy bound in d,
        // is returned and its getters read the new values.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    @Override
    public int hashCode() {
        // The hash combines Realm path, table name and row key, all of which equals also compares,
        // so equal proxies hash alike.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, and key 4294967296 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another n6_2 can be equal; an unmanaged GarneZoRecordModel never is, because its
        // class differs.
        if (o == null || getClass() != o.getClass()) return false;

        n6_2 aGarneZoRecord = (n6_2)o;

        BaseRealm realm = b.getRealm$realm();
        BaseRealm otherRealm = aGarneZoRecord.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies are equal only when the path, the value of u(), the shared Realm version, the
        // table name and the row key all match, so two proxies for one row read at different
        // versions differ.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aGarneZoRecord.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (b.getRow$realm().getObjectKey() != aGarneZoRecord.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public String toString() {
        // An object failing RealmObject.isValid prints a fixed string instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GarneZoRecordModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime() != null ? realmGet$creationTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // Links print only their class name, so a cycle between linked objects cannot recurse
        // here.
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctor:");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalDataType:");
        stringBuilder.append(realmGet$medicalDataType() != null ? realmGet$medicalDataType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalDataId:");
        stringBuilder.append(realmGet$medicalDataId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filesCount:");
        stringBuilder.append(realmGet$filesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentsCount:");
        stringBuilder.append(realmGet$commentsCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the column keys for GarneZoRecordModel, looked up by property name in the schema. Each
     * proxy accessor indexes the row with one of these fields.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Column keys in schema order: e id, f creationTime, g clinic, h doctor, i
         * medicalDataType, j title, k subtitle, l medicalDataId, m filesCount, n commentsCount, o
         * isRead, p access.
         */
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

        public a_2(OsSchemaInfo schemaInfo) {
            // Sized for twelve columns, matching the twelve addColumnDetails calls below.
            super(12);
            // Looks the object schema up by the class name used in g; each addColumnDetails call
            // registers the column under the same Java and internal name and returns its key.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GarneZoRecordModel");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("creationTime", "creationTime", objectSchemaInfo);
            this.g = addColumnDetails("clinic", "clinic", objectSchemaInfo);
            this.h = addColumnDetails("doctor", "doctor", objectSchemaInfo);
            this.i = addColumnDetails("medicalDataType", "medicalDataType", objectSchemaInfo);
            this.j = addColumnDetails("title", "title", objectSchemaInfo);
            this.k = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.l = addColumnDetails("medicalDataId", "medicalDataId", objectSchemaInfo);
            this.m = addColumnDetails("filesCount", "filesCount", objectSchemaInfo);
            this.n = addColumnDetails("commentsCount", "commentsCount", objectSchemaInfo);
            this.o = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.p = addColumnDetails("access", "access", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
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
        }
    }
}
