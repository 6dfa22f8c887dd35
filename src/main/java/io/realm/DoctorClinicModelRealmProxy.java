/*
 * Backs a DoctorClinicModel with a row in a Realm table: every realmGet$/realmSet$ method reads or
 * writes the Row from proxyState.g() at a column key held in DoctorClinicModelColumnInfo, and
 * never touches the superclass fields. A proxy gets its columnInfo and proxyState only in
 * realm$injectObjectContext, from the context that createObjectFromRow fills before construction.
 * The static methods build the expected schema of eleven properties (two integers, three object
 * links, six booleans) and create column info. copy moves an object graph into a Realm, caching
 * each new proxy before its links so that cycles resolve. createDetachedCopy makes unmanaged
 * copies down to a depth limit, and equals and hashCode identify a proxy by realm path, table name
 * and the row's d0() value.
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

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DoctorClinicModel;
import me.ondoc.data.models.DoctorClinicPriceModel;
import me.ondoc.data.models.DoctorServiceDurationModel;

/**
 * Both instance fields stay null until realm$injectObjectContext runs, and every accessor,
 * toString, equals and hashCode dereferences proxyState, so none of them may be called on a proxy
 * that has not been given its context.
 */
public class DoctorClinicModelRealmProxy extends DoctorClinicModel
    implements RealmObjectProxy, DoctorClinicModelRealmProxyInterface {

    /**
     * Holds one column key per persisted property. super(11) must equal the eleven
     * addColumnDetails calls here and the count passed to OsObjectSchemaInfo.Builder in
     * createExpectedObjectSchemaInfo, so adding a property means touching all three places plus
     * copy.
     */
    public static final class DoctorClinicModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long clinicIndex;
        public long doctorIdIndex;
        public long pricesIndex;
        public long scheduleDurationsIndex;
        public long isVisitEnabledIndex;
        public long isAppointmentChatEnabledIndex;
        public long isInstantChatEnabledIndex;
        public long isVideoEnabledIndex;
        public long isCallbackEnabledIndex;
        public long isOpinionEnabledIndex;

        public DoctorClinicModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            // The string must match the class name given to the schema builder in
            // createExpectedObjectSchemaInfo, or the columns below are looked up in the wrong
            // object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DoctorClinicModel");
            // Each call takes the Java field name and the stored property name, identical for
            // every property here. The returned long is the key that the getters, setters and copy
            // later pass to Row and OsObjectBuilder methods.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.clinicIndex = addColumnDetails("clinic", "clinic", objectSchemaInfo);
            this.doctorIdIndex = addColumnDetails("doctorId", "doctorId", objectSchemaInfo);
            this.pricesIndex = addColumnDetails("prices", "prices", objectSchemaInfo);
            this.scheduleDurationsIndex = addColumnDetails("scheduleDurations", "scheduleDurations", objectSchemaInfo);
            this.isVisitEnabledIndex = addColumnDetails("isVisitEnabled", "isVisitEnabled", objectSchemaInfo);
            this.isAppointmentChatEnabledIndex = addColumnDetails("isAppointmentChatEnabled", "isAppointmentChatEnabled", objectSchemaInfo);
            this.isInstantChatEnabledIndex = addColumnDetails("isInstantChatEnabled", "isInstantChatEnabled", objectSchemaInfo);
            this.isVideoEnabledIndex = addColumnDetails("isVideoEnabled", "isVideoEnabled", objectSchemaInfo);
            this.isCallbackEnabledIndex = addColumnDetails("isCallbackEnabled", "isCallbackEnabled", objectSchemaInfo);
            this.isOpinionEnabledIndex = addColumnDetails("isOpinionEnabled", "isOpinionEnabled", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DoctorClinicModelColumnInfo src = (DoctorClinicModelColumnInfo) rawSrc;
            final DoctorClinicModelColumnInfo dst = (DoctorClinicModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.clinicIndex = src.clinicIndex;
            dst.doctorIdIndex = src.doctorIdIndex;
            dst.pricesIndex = src.pricesIndex;
            dst.scheduleDurationsIndex = src.scheduleDurationsIndex;
            dst.isVisitEnabledIndex = src.isVisitEnabledIndex;
            dst.isAppointmentChatEnabledIndex = src.isAppointmentChatEnabledIndex;
            dst.isInstantChatEnabledIndex = src.isInstantChatEnabledIndex;
            dst.isVideoEnabledIndex = src.isVideoEnabledIndex;
            dst.isCallbackEnabledIndex = src.isCallbackEnabledIndex;
            dst.isOpinionEnabledIndex = src.isOpinionEnabledIndex;
        }
    }

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo, so every caller shares the same instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public DoctorClinicModelColumnInfo columnInfo;
    public ProxyState<DoctorClinicModel> proxyState;

    public DoctorClinicModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // This is the context that createObjectFromRow fills with context.g(...) just before
        // constructing the proxy, so injection has to happen while that context still carries this
        // row's values.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast throws ClassCastException if the context carries column info for a different
        // model class.
        this.columnInfo = (DoctorClinicModelColumnInfo) context.c();
        // Created only once: the null check above makes later calls return early, so the values
        // copied from the context below are fixed after the first call.
        this.proxyState = new ProxyState<>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Every getter calls proxyState.f().c() before reading, then reads straight from the row
        // at the property's column key, so the value always comes from storage rather than from
        // any field of this object.
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            row.i().C(columnInfo.idIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        // Long properties use q(...) on the row in this path and C(...) on the table in the other
        // path.
        proxyState.g().q(columnInfo.idIndex, value);
    }

    @Override
    public ClinicModel realmGet$clinic() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.clinicIndex)) {
            return null;
        }
        // The target is requested as ClinicModel.class with the value A(...) reads from the link
        // column, false and an empty list; the same argument pattern is used for prices and
        // scheduleDurations.
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // The cast runs before either branch, so any proxy whose proxyState.f() is not a Realm
        // throws ClassCastException here, even when value is null.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Skip fields excluded from this update
            if (proxyState.e().contains("clinic")) {
                return;
            }
            // Unmanaged objects are copied into the Realm first
            if (value != null) {
                if (!RealmObject.isManaged(value)) {
                    // From here on the returned object, not the caller's unmanaged instance, is
                    // what gets linked; clinic is converted with realm.O while prices and
                    // scheduleDurations use realm.M.
                    value = realm.O(value);
                }
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.clinicIndex);
            } else {
                proxyState.c(value);
                // The link is stored as the target row's d0() value, which is why the value must
                // already be managed: only a RealmObjectProxy has a proxyState and a row to read
                // it from.
                row.i().B(columnInfo.clinicIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            // Passing null clears the link through R(...) and skips proxyState.c(...) entirely.
            proxyState.g().R(columnInfo.clinicIndex);
        } else {
            proxyState.c(value);
            // No conversion happens on this path, so an unmanaged ClinicModel throws
            // ClassCastException at the cast instead of being copied into the Realm.
            proxyState.g().p(columnInfo.clinicIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$doctorId() {
        proxyState.f().c();
        // Same read pattern as id, against the doctorId column key.
        return (long) proxyState.g().O(columnInfo.doctorIdIndex);
    }

    @Override
    public void realmSet$doctorId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            row.i().C(columnInfo.doctorIdIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().q(columnInfo.doctorIdIndex, value);
    }

    @Override
    public DoctorClinicPriceModel realmGet$prices() {
        proxyState.f().c();
        // Returns null without any lookup when U(...) is true for the prices column.
        if (proxyState.g().U(columnInfo.pricesIndex)) {
            return null;
        }
        return proxyState.f().i(DoctorClinicPriceModel.class, proxyState.g().A(columnInfo.pricesIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$prices(DoctorClinicPriceModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Skip fields excluded from this update
            if (proxyState.e().contains("prices")) {
                return;
            }
            // Unmanaged objects are copied into the Realm first
            if (value != null) {
                if (!RealmObject.isManaged(value)) {
                    // The same conversion call is used for scheduleDurations below.
                    value = realm.M(value);
                }
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.pricesIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.pricesIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.pricesIndex);
        } else {
            proxyState.c(value);
            // As with clinic, value must already be a proxy on this path, or the cast fails.
            proxyState.g().p(columnInfo.pricesIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
        }
    }

    @Override
    public DoctorServiceDurationModel realmGet$scheduleDurations() {
        proxyState.f().c();
        // Returns null without any lookup when U(...) is true for the scheduleDurations column.
        if (proxyState.g().U(columnInfo.scheduleDurationsIndex)) {
            return null;
        }
        return proxyState.f().i(DoctorServiceDurationModel.class, proxyState.g().A(columnInfo.scheduleDurationsIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$scheduleDurations(DoctorServiceDurationModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Skip fields excluded from this update
            if (proxyState.e().contains("scheduleDurations")) {
                return;
            }
            // Unmanaged objects are copied into the Realm first
            if (value != null) {
                if (!RealmObject.isManaged(value)) {
                    value = realm.M(value);
                }
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.scheduleDurationsIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.scheduleDurationsIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.scheduleDurationsIndex);
        } else {
            proxyState.c(value);
            // As with clinic, value must already be a proxy on this path, or the cast fails.
            proxyState.g().p(columnInfo.scheduleDurationsIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
        }
    }

    @Override
    public boolean realmGet$isVisitEnabled() {
        proxyState.f().c();
        // Boolean getters read with M(...), where long getters use O(...); the result is cast to
        // boolean.
        return (boolean) proxyState.g().M(columnInfo.isVisitEnabledIndex);
    }

    @Override
    public void realmSet$isVisitEnabled(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            // Boolean setters use x(...) on the table in this path and J(...) on the row in the
            // other path, matching the C/q pair used for the long properties.
            row.i().x(columnInfo.isVisitEnabledIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().J(columnInfo.isVisitEnabledIndex, value);
    }

    @Override
    public boolean realmGet$isAppointmentChatEnabled() {
        proxyState.f().c();
        // Same boolean read pattern, against the isAppointmentChatEnabled column key.
        return (boolean) proxyState.g().M(columnInfo.isAppointmentChatEnabledIndex);
    }

    @Override
    public void realmSet$isAppointmentChatEnabled(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            row.i().x(columnInfo.isAppointmentChatEnabledIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().J(columnInfo.isAppointmentChatEnabledIndex, value);
    }

    @Override
    public boolean realmGet$isInstantChatEnabled() {
        proxyState.f().c();
        // Same boolean read pattern, against the isInstantChatEnabled column key.
        return (boolean) proxyState.g().M(columnInfo.isInstantChatEnabledIndex);
    }

    @Override
    public void realmSet$isInstantChatEnabled(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            row.i().x(columnInfo.isInstantChatEnabledIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().J(columnInfo.isInstantChatEnabledIndex, value);
    }

    @Override
    public boolean realmGet$isVideoEnabled() {
        proxyState.f().c();
        // Same boolean read pattern, against the isVideoEnabled column key.
        return (boolean) proxyState.g().M(columnInfo.isVideoEnabledIndex);
    }

    @Override
    public void realmSet$isVideoEnabled(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            row.i().x(columnInfo.isVideoEnabledIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().J(columnInfo.isVideoEnabledIndex, value);
    }

    @Override
    public boolean realmGet$isCallbackEnabled() {
        proxyState.f().c();
        // Same boolean read pattern, against the isCallbackEnabled column key.
        return (boolean) proxyState.g().M(columnInfo.isCallbackEnabledIndex);
    }

    @Override
    public void realmSet$isCallbackEnabled(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            row.i().x(columnInfo.isCallbackEnabledIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().J(columnInfo.isCallbackEnabledIndex, value);
    }

    @Override
    public boolean realmGet$isOpinionEnabled() {
        proxyState.f().c();
        // Same boolean read pattern, against the isOpinionEnabled column key.
        return (boolean) proxyState.g().M(columnInfo.isOpinionEnabledIndex);
    }

    @Override
    public void realmSet$isOpinionEnabled(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Object is still being created: write straight to the table
            final Row row = proxyState.g();
            row.i().x(columnInfo.isOpinionEnabledIndex, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().J(columnInfo.isOpinionEnabledIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 passed here must equal the number of b(...) and a(...) calls that follow.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DoctorClinicModel", false, 11, 0);
        // b(...) adds a property of a primitive RealmFieldType with the same three flags, false,
        // false, true, for every integer and boolean. a(...) adds an OBJECT property whose last
        // argument names the linked schema, which must match that class's own schema name.
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.b("", "doctorId", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "prices", RealmFieldType.OBJECT, "DoctorClinicPriceModel");
        builder.a("", "scheduleDurations", RealmFieldType.OBJECT, "DoctorServiceDurationModel");
        builder.b("", "isVisitEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isAppointmentChatEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isInstantChatEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isVideoEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isCallbackEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isOpinionEnabled", RealmFieldType.BOOLEAN, false, false, true);
        // The result is what expectedObjectSchemaInfo holds for the lifetime of the class.
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DoctorClinicModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Every column key is resolved against the supplied schema at this point, so that schema
        // must already contain the DoctorClinicModel object schema.
        return new DoctorClinicModelColumnInfo(schemaInfo);
    }

    public static DoctorClinicModelRealmProxy createObjectFromRow(BaseRealm realm, Row row) {
        // The order matters: the context is set with the realm, the row, this class's column info
        // from realm.p().f(...), false and an empty list before the proxy exists, and context.a()
        // is called only after the constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(
                realm,
                row,
                realm.p().f(DoctorClinicModel.class),
                false,
                Collections.<String>emptyList());
        final DoctorClinicModelRealmProxy obj = new DoctorClinicModelRealmProxy();
        context.a();
        return obj;
    }

    /**
     * A non-frozen proxy is returned unchanged when its realm has the same path as the target, and
     * a realm whose b field differs is refused. Frozen proxies, proxies of another path and
     * unmanaged objects fall through to the cache and then to copy. For example, a proxy from a
     * realm at another path with the same b value is copied, not returned. The update flag is only
     * passed on.
     */
    public static DoctorClinicModel copyOrUpdate(Realm realm, DoctorClinicModelColumnInfo columnInfo, DoctorClinicModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object)) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().f();
                if (otherRealm != null) {
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                                " threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cache is keyed by the source object, so an object already copied during this same
        // operation is returned as its existing proxy instead of being copied again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DoctorClinicModel) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Works in three steps: scalar properties go into an OsObjectBuilder, builder.i0() yields the
     * row that createObjectFromRow wraps in a proxy, and links are set last. Each link is left
     * null, reused from the cache, or copied through the target class's copyOrUpdate with the same
     * cache and flags. For example, if the clinic graph refers back to newObject, the nested copy
     * finds newObject in the cache and links to realmObject instead of recursing forever.
     */
    public static DoctorClinicModel copy(Realm realm, DoctorClinicModelColumnInfo columnInfo, DoctorClinicModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DoctorClinicModel) cachedRealmObject;
        }

        Table table = realm.f0(DoctorClinicModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        // Only the eight scalar properties go into the builder; the three link properties are
        // written later through the proxy's own setters.
        builder.Z(columnInfo.doctorIdIndex, newObject.realmGet$doctorId());
        builder.R(columnInfo.isVisitEnabledIndex, newObject.realmGet$isVisitEnabled());
        builder.R(columnInfo.isAppointmentChatEnabledIndex, newObject.realmGet$isAppointmentChatEnabled());
        builder.R(columnInfo.isInstantChatEnabledIndex, newObject.realmGet$isInstantChatEnabled());
        builder.R(columnInfo.isVideoEnabledIndex, newObject.realmGet$isVideoEnabled());
        builder.R(columnInfo.isCallbackEnabledIndex, newObject.realmGet$isCallbackEnabled());
        builder.R(columnInfo.isOpinionEnabledIndex, newObject.realmGet$isOpinionEnabled());

        // Create the underlying object and cache it before setting any object references
        // This is needed for cyclic references.
        io.realm.DoctorClinicModelRealmProxy realmObject = createObjectFromRow(realm, builder.i0());
        cache.put(newObject, realmObject);

        // Finally add all fields that reference other Realm Objects
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            // Link values reach the proxy setters, which take whichever branch proxyState.i()
            // selects for the new proxy. Every non-null value passed is already a proxy, whether
            // from the cache or from copyOrUpdate.
            realmObject.realmSet$clinic(null);
        } else {
            ClinicModel cachedclinic = (ClinicModel) cache.get(clinicObj);
            if (cachedclinic != null) {
                realmObject.realmSet$clinic(cachedclinic);
            } else {
                // The cast fails with ClassCastException if the realm maps ClinicModel to column
                // info of another type.
                ClinicModelRealmProxy.ClinicModelColumnInfo clinicColumnInfo = (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class);
                realmObject.realmSet$clinic(ClinicModelRealmProxy.copyOrUpdate(realm, clinicColumnInfo, clinicObj, update, cache, flags));
            }
        }

        DoctorClinicPriceModel pricesObj = newObject.realmGet$prices();
        if (pricesObj == null) {
            realmObject.realmSet$prices(null);
        } else {
            DoctorClinicPriceModel cachedprices = (DoctorClinicPriceModel) cache.get(pricesObj);
            if (cachedprices != null) {
                realmObject.realmSet$prices(cachedprices);
            } else {
                // Same lookup and delegation as for clinic, using the price model's column info
                // and copyOrUpdate.
                DoctorClinicPriceModelRealmProxy.DoctorClinicPriceModelColumnInfo pricesColumnInfo = (DoctorClinicPriceModelRealmProxy.DoctorClinicPriceModelColumnInfo) realm.p().f(DoctorClinicPriceModel.class);
                realmObject.realmSet$prices(DoctorClinicPriceModelRealmProxy.copyOrUpdate(realm, pricesColumnInfo, pricesObj, update, cache, flags));
            }
        }

        DoctorServiceDurationModel scheduleDurationsObj = newObject.realmGet$scheduleDurations();
        if (scheduleDurationsObj == null) {
            realmObject.realmSet$scheduleDurations(null);
        } else {
            DoctorServiceDurationModel cachedscheduleDurations = (DoctorServiceDurationModel) cache.get(scheduleDurationsObj);
            if (cachedscheduleDurations != null) {
                realmObject.realmSet$scheduleDurations(cachedscheduleDurations);
            } else {
                // Same lookup and delegation as for clinic, using the duration model's column info
                // and copyOrUpdate.
                DoctorServiceDurationModelRealmProxy.DoctorServiceDurationModelColumnInfo scheduleDurationsColumnInfo = (DoctorServiceDurationModelRealmProxy.DoctorServiceDurationModelColumnInfo) realm.p().f(DoctorServiceDurationModel.class);
                realmObject.realmSet$scheduleDurations(DoctorServiceDurationModelRealmProxy.copyOrUpdate(realm, scheduleDurationsColumnInfo, scheduleDurationsObj, update, cache, flags));
            }
        }

        // The returned proxy is the same instance stored in the cache for newObject.
        return realmObject;
    }

    /**
     * Returns null for a null input or once currentDepth passes maxDepth. For example, with
     * maxDepth 1 this object is copied at depth 0 and its clinic at depth 1, but the clinic's own
     * links at depth 2 come back null. Each link is copied one level deeper with the shared cache.
     */
    public static DoctorClinicModel createDetachedCopy(DoctorClinicModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DoctorClinicModel unmanagedObject;
        if (cachedObject == null) {
            // Create unmanaged copy
            unmanagedObject = new DoctorClinicModel();
            // Mark the object as seen.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Reached when the object was already copied at the same or a shallower depth, so
                // the earlier copy already holds at least as much of the graph and is reused as it
                // is.
                return (DoctorClinicModel) cachedObject.b;
            } else {
                // Reached when the object was first met deeper, for example at depth 3 with
                // maxDepth 3, which left its links null. Met again at depth 1, the same instance
                // is refilled below so that its links at depth 2 are copied this time.
                unmanagedObject = (DoctorClinicModel) cachedObject.b;
                cachedObject.a = currentDepth; // Update depth
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();

        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(ClinicModelRealmProxy.createDetachedCopy(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of doctorId
        unmanagedObject.realmSet$doctorId(realmObject.realmGet$doctorId());

        // Deep copy of prices
        unmanagedObject.realmSet$prices(DoctorClinicPriceModelRealmProxy.createDetachedCopy(realmObject.realmGet$prices(), currentDepth + 1, maxDepth, cache));

        // Deep copy of scheduleDurations
        unmanagedObject.realmSet$scheduleDurations(DoctorServiceDurationModelRealmProxy.createDetachedCopy(realmObject.realmGet$scheduleDurations(), currentDepth + 1, maxDepth, cache));

        // Deep copy of isVisitEnabled
        unmanagedObject.realmSet$isVisitEnabled(realmObject.realmGet$isVisitEnabled());

        // Deep copy of isAppointmentChatEnabled
        unmanagedObject.realmSet$isAppointmentChatEnabled(realmObject.realmGet$isAppointmentChatEnabled());

        // Deep copy of isInstantChatEnabled
        unmanagedObject.realmSet$isInstantChatEnabled(realmObject.realmGet$isInstantChatEnabled());

        // Deep copy of isVideoEnabled
        unmanagedObject.realmSet$isVideoEnabled(realmObject.realmGet$isVideoEnabled());

        // Deep copy of isCallbackEnabled
        unmanagedObject.realmSet$isCallbackEnabled(realmObject.realmGet$isCallbackEnabled());

        // Deep copy of isOpinionEnabled
        unmanagedObject.realmSet$isOpinionEnabled(realmObject.realmGet$isOpinionEnabled());

        // The instance returned is the one held in the cache, so every path in the graph that
        // reaches this object shares the same unmanaged copy.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Checked first because every getter below reads from the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DoctorClinicModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // Link properties print only the linked class name or null and never recurse into the
        // target, so cyclic graphs cannot loop here.
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctorId:");
        stringBuilder.append(realmGet$doctorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prices:");
        stringBuilder.append(realmGet$prices() != null ? "DoctorClinicPriceModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleDurations:");
        stringBuilder.append(realmGet$scheduleDurations() != null ? "DoctorServiceDurationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVisitEnabled:");
        stringBuilder.append(realmGet$isVisitEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppointmentChatEnabled:");
        stringBuilder.append(realmGet$isAppointmentChatEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInstantChatEnabled:");
        stringBuilder.append(realmGet$isInstantChatEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVideoEnabled:");
        stringBuilder.append(realmGet$isVideoEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCallbackEnabled:");
        stringBuilder.append(realmGet$isCallbackEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOpinionEnabled:");
        stringBuilder.append(realmGet$isOpinionEnabled());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null until realm$injectObjectContext has run.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal proxies hash alike; the
        // extra checks in equals only make it stricter.
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit d0() value into an int by xoring its high and low halves. For example,
        // 5 gives 5, while 4294967297 gives 4294967297 ^ 1 = 4294967296, which becomes 0 as an
        // int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() must match exactly, so a plain DoctorClinicModel is never equal to a proxy
        // even when they hold the same values.
        if (o == null || getClass() != o.getClass()) return false;

        DoctorClinicModelRealmProxy aDoctorClinicModel = (DoctorClinicModelRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aDoctorClinicModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, and one null path against
        // a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The two realms must also agree on u() and on the getVersionID() value reached through
        // each realm's e field before the rows are compared.
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aDoctorClinicModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check compares the rows' d0() values, so two proxies for the same row in the
        // same realm at the same version are equal even when they are distinct instances.
        if (proxyState.g().d0() != aDoctorClinicModel.proxyState.g().d0()) return false;

        return true;
    }
}
