/*
 * Maps the ChatRoomModel entity onto a Realm table row with sixteen columns: each
 * realmGet$/realmSet$ override reads or writes the bound row through the proxy state b, using the
 * column keys held in the a_2 instance a. The static methods move whole objects in and out of the
 * realm. d decides whether an object must be copied and hands off to c, which writes the plain
 * columns through an OsObjectBuilder and then resolves the five links. f goes the other way and
 * builds plain ChatRoomModel instances down to a depth limit. Cache maps passed through these copy
 * methods make an object that is reached twice in one copy produce a single result.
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

import me.ondoc.data.models.ChatAlertNotification;
import me.ondoc.data.models.ChatMessageModel;
import me.ondoc.data.models.ChatRoomModel;
import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.PatientModel;

/**
 * Subclasses ChatRoomModel so a managed row can stand wherever the model type is expected, while
 * the same instance serves as the RealmObjectProxy whose state a() exposes.
 */
public class f3_2 extends ChatRoomModel
    implements RealmObjectProxy, g3_2 {

    /**
     * Built once when the class is initialised, by g(), and handed back unchanged by every call to
     * h().
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column keys for this type, assigned by b() from the thread's object context; every accessor
     * indexes the row with one of its fields.
     */
    public f3_2.a_2 a;
    /**
     * Proxy state for the bound row; it is null until b() runs, and b() never replaces it once it
     * is set.
     */
    public ProxyState<ChatRoomModel> b;

    public f3_2() {
        b.p();
    }

    // Creates a managed copy of an unmanaged object, including its linked objects.
    public static ChatRoomModel c(Realm realm, f3_2.a_2 columnInfo, ChatRoomModel newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this operation returns its existing copy, so one
        // unmanaged object referenced from several places becomes a single managed row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatRoomModel) cachedRealmObject;
        }

        Table table = realm.f0(ChatRoomModel.class);
        // The builder receives only the eleven plain columns; the five link columns are filled
        // further down through the managed setters, after the row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$type());
        builder.Z(columnInfo.g, newObject.realmGet$lastMessageTime());
        builder.X(columnInfo.h, newObject.realmGet$unreadCount());
        builder.R(columnInfo.i, newObject.realmGet$isAnonymous());
        builder.R(columnInfo.j, newObject.realmGet$isBlockedByMe());
        builder.R(columnInfo.l, newObject.realmGet$notificationsEnabled());
        builder.Z(columnInfo.m, newObject.realmGet$notificationsRejectedUntil());
        builder.R(columnInfo.r, newObject.realmGet$isArchived());
        builder.R(columnInfo.s, newObject.realmGet$isChatAvailable());
        builder.g0(columnInfo.t, newObject.realmGet$lastMessageAt());

        // The row produced by the builder is wrapped in a proxy via i(), and the pair is cached
        // before any link is followed. A lookup of newObject in this cache during the link copies
        // below therefore finds this copy instead of starting another.
        f3_2 managedCopy = i(realm, builder.i0());
        cache.put(newObject, managedCopy);

        // Each of the five links follows one pattern: a null link clears the column, a target
        // already in the cache is reused, and any other target is copied with the same realm,
        // update flag, cache and flags before being stored through the setter.
        ChatAlertNotification alertNotificationObj = newObject.realmGet$alertNotification();
        if (alertNotificationObj == null) {
            managedCopy.realmSet$alertNotification(null);
        } else {
            ChatAlertNotification cachedAlertNotification = (ChatAlertNotification) cache.get(alertNotificationObj);
            if (cachedAlertNotification != null) {
                managedCopy.realmSet$alertNotification(cachedAlertNotification);
            } else {
                managedCopy.realmSet$alertNotification(b3_2.d(realm, (b3_2.a_2) realm.p().f(ChatAlertNotification.class), alertNotificationObj, update, cache, flags));
            }
        }

        ChatMessageModel lastMessageObj = newObject.realmGet$lastMessage();
        if (lastMessageObj == null) {
            managedCopy.realmSet$lastMessage(null);
        } else {
            ChatMessageModel cachedLastMessage = (ChatMessageModel) cache.get(lastMessageObj);
            if (cachedLastMessage != null) {
                managedCopy.realmSet$lastMessage(cachedLastMessage);
            } else {
                managedCopy.realmSet$lastMessage(d3_2.d(realm, (d3_2.a_2) realm.p().f(ChatMessageModel.class), lastMessageObj, update, cache, flags));
            }
        }

        PatientModel patientObj = newObject.realmGet$patient();
        if (patientObj == null) {
            managedCopy.realmSet$patient(null);
        } else {
            PatientModel cachedPatient = (PatientModel) cache.get(patientObj);
            if (cachedPatient != null) {
                managedCopy.realmSet$patient(cachedPatient);
            } else {
                managedCopy.realmSet$patient(z7_2.d(realm, (z7_2.a_2) realm.p().f(PatientModel.class), patientObj, update, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            managedCopy.realmSet$doctor(null);
        } else {
            DoctorModel cachedDoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedDoctor != null) {
                managedCopy.realmSet$doctor(cachedDoctor);
            } else {
                managedCopy.realmSet$doctor(v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            managedCopy.realmSet$clinic(null);
        } else {
            ClinicModel cachedClinic = (ClinicModel) cache.get(clinicObj);
            if (cachedClinic != null) {
                managedCopy.realmSet$clinic(cachedClinic);
            } else {
                managedCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        // Plain columns came from the builder and links from the setters, so the copy is complete
        // only after all five link blocks above have run.
        return managedCopy;
    }

    // Returns the object itself if it is already managed by this Realm, otherwise copies it in.
    public static ChatRoomModel d(Realm realm, f3_2.a_2 columnInfo, ChatRoomModel object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a non-frozen proxy can be returned as is; frozen objects and plain instances fall
        // through to the cache check and a fresh copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose state has no realm is treated like an unmanaged object and copied.
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // A proxy from a realm whose b field differs from this realm's is rejected with
                // IllegalArgumentException instead of being copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same b field and the same file path mean the object already lives here, so
                // it is returned without copying; a proxy from another path with the same b is
                // copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A copy made earlier in the same operation is returned, so a graph that reaches this
        // object twice copies it only once.
        if (cachedRealmObject != null) {
            return (ChatRoomModel) cachedRealmObject;
        }

        return c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Each call builds a new a_2 from the given schema; it reuses neither c nor any earlier
     * instance.
     */
    public static f3_2.a_2 e(OsSchemaInfo schemaInfo) {
        return new f3_2.a_2(schemaInfo);
    }

    // Builds an unmanaged copy of the object graph down to maxDepth levels.
    public static ChatRoomModel f(ChatRoomModel realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null both past the depth limit and for null input. With maxDepth 0 the root is
        // copied, but all five links become null because they are visited at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Each cache entry pairs the depth at which a managed object was copied with its plain
        // copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChatRoomModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ChatRoomModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is, while one made deeper
            // is refilled here so that more of its links fit under the limit. For example, with
            // maxDepth 2, an object first met at depth 2 gets null links because depth 3 is past
            // the limit. When it is met again at depth 1, its recorded depth 2 is greater than 1,
            // so the same instance is refilled and its links are now copied at depth 2.
            if (currentDepth >= cachedObject.a) {
                return (ChatRoomModel) cachedObject.b;
            }
            unmanagedObject = (ChatRoomModel) cachedObject.b;
            // Records the shallower depth, so later visits at depth 1 or deeper reuse this
            // instance without another refill.
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$lastMessageTime(realmObject.realmGet$lastMessageTime());
        unmanagedObject.realmSet$unreadCount(realmObject.realmGet$unreadCount());
        unmanagedObject.realmSet$isAnonymous(realmObject.realmGet$isAnonymous());
        unmanagedObject.realmSet$isBlockedByMe(realmObject.realmGet$isBlockedByMe());

        ChatAlertNotification alertNotificationObj = realmObject.realmGet$alertNotification();
        // The plain fields are copied at this level whatever the depth, while all five links are
        // copied one level further down.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$alertNotification(b3_2.f(alertNotificationObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$notificationsEnabled(realmObject.realmGet$notificationsEnabled());
        unmanagedObject.realmSet$notificationsRejectedUntil(realmObject.realmGet$notificationsRejectedUntil());
        unmanagedObject.realmSet$lastMessage(d3_2.f(realmObject.realmGet$lastMessage(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$patient(z7_2.f(realmObject.realmGet$patient(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$isArchived(realmObject.realmGet$isArchived());
        unmanagedObject.realmSet$isChatAvailable(realmObject.realmGet$isChatAvailable());
        unmanagedObject.realmSet$lastMessageAt(realmObject.realmGet$lastMessageAt());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo g() {
        // Declares ChatRoomModel with sixteen properties, the count a_2 passes to its ColumnInfo
        // super constructor, listed in the same order in which a_2 assigns its key fields.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ChatRoomModel", false, 16, 0);
        // Among the plain properties, only notificationsRejectedUntil and lastMessageAt get false
        // as the final argument, and they are the only two whose setters accept null.
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        builder.b("", "lastMessageTime", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "unreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isAnonymous", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isBlockedByMe", RealmFieldType.BOOLEAN, false, false, true);
        // The five links are declared with a() and name their target model class instead of
        // carrying the trailing flags.
        builder.a("", "alertNotification", RealmFieldType.OBJECT, "ChatAlertNotification");
        builder.b("", "notificationsEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "notificationsRejectedUntil", RealmFieldType.INTEGER, false, false, false);
        builder.a("", "lastMessage", RealmFieldType.OBJECT, "ChatMessageModel");
        builder.a("", "patient", RealmFieldType.OBJECT, "PatientModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.b("", "isArchived", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isChatAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "lastMessageAt", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    // Creates a proxy bound to the given row through the thread's object context.
    public static f3_2 i(BaseRealm realm, Row row) {
        // The thread's object context is loaded with this realm, the row and the ChatRoomModel
        // column info before the proxy is constructed, and objectContext.a() runs only afterwards.
        // b() reads its column info and state from this same thread-local context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ChatRoomModel.class), false, Collections.<String>emptyList());
        f3_2 proxy = new f3_2();
        objectContext.a();
        return proxy;
    }

    @Override
    public ProxyState<?> a() {
        // Returns the proxy state, which is still null if b() has not run.
        return b;
    }

    @Override
    public void b() {
        // Makes the call idempotent: a second call leaves the existing state and column keys
        // untouched.
        if (this.b != null) {
            return;
        }

        // Every value comes from the current thread's context, so it describes whichever realm and
        // row were last loaded there, as i() does just before constructing a proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cast requires the context to hold this type's a_2; i() loads it with
        // realm.p().f(ChatRoomModel.class).
        this.a = (f3_2.a_2) objectContext.c();
        this.b = new ProxyState<>(this);
        b.r(objectContext.e());
        b.s(objectContext.f());
        b.o(objectContext.b());
        b.q(objectContext.d());
    }

    @Override
    public long realmGet$id() {
        b.f().c();
        return b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // There are two write paths. When b.i() holds, the value goes through the row's table
        // using the row key d0, and nothing is written if b.d() is false. Otherwise the value is
        // written straight to the row.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.e, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.e, value);
        }
    }

    @Override
    public String realmGet$type() {
        b.f().c();
        return b.g().V(a.f);
    }

    @Override
    public void realmSet$type(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            // The null check runs before any write, so a null type leaves the row unchanged and
            // throws IllegalArgumentException; the other path checks at the same point.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(a.f, row.d0(), value, true);
        } else {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            b.g().a(a.f, value);
        }
    }

    @Override
    public long realmGet$lastMessageTime() {
        b.f().c();
        return b.g().O(a.g);
    }

    @Override
    public void realmSet$lastMessageTime(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.g, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.g, value);
        }
    }

    @Override
    public int realmGet$unreadCount() {
        b.f().c();
        // The column is read as a long and narrowed with a cast. Because the setter widens an int,
        // values written through this proxy round-trip exactly, for example 42 stored as 42L reads
        // back as 42.
        return (int) b.g().O(a.h);
    }

    @Override
    public void realmSet$unreadCount(int value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.h, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.h, value);
        }
    }

    @Override
    public boolean realmGet$isAnonymous() {
        b.f().c();
        return b.g().M(a.i);
    }

    @Override
    public void realmSet$isAnonymous(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.i, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().J(a.i, value);
        }
    }

    @Override
    public boolean realmGet$isBlockedByMe() {
        b.f().c();
        return b.g().M(a.j);
    }

    @Override
    public void realmSet$isBlockedByMe(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.j, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().J(a.j, value);
        }
    }

    @Override
    public ChatAlertNotification realmGet$alertNotification() {
        b.f().c();
        // An empty link column yields null; otherwise the realm builds a ChatAlertNotification
        // from the value the column stores, with no excluded fields.
        if (b.g().U(a.k)) {
            return null;
        }
        return b.f().i(ChatAlertNotification.class, b.g().A(a.k), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$alertNotification(ChatAlertNotification value) {
        // The realm is cast to Realm before either path is chosen, even when value is null.
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }

            // When the field name is in b.e(), the call returns without converting value or
            // touching the row.
            if (this.b.e().contains("alertNotification")) {
                return;
            }
            // An unmanaged value is first passed to realm.O, and its result is what gets linked; a
            // managed value is linked directly.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = this.b.g();

            if (value == null) {
                row.R(a.k);
            } else {
                // b.c(value) runs before the target's key is read, in both paths.
                this.b.c(value);
                // The column stores the target's row key d0, read through the target's proxy
                // state, so the cast requires value to be a RealmObjectProxy at this point.
                row.i().B(a.k, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            // This path does no conversion, so an unmanaged value reaches the RealmObjectProxy
            // cast below as is.
            b.f().c();
            if (value == null) {
                b.g().R(a.k);
            } else {
                this.b.c(value);
                b.g().p(a.k, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public boolean realmGet$notificationsEnabled() {
        b.f().c();
        return b.g().M(a.l);
    }

    @Override
    public void realmSet$notificationsEnabled(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.l, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().J(a.l, value);
        }
    }

    @Override
    public Long realmGet$notificationsRejectedUntil() {
        b.f().c();
        // The null test runs before the read, so an empty column comes back as null instead of a
        // number; a stored value is boxed into the Long return.
        if (b.g().r(a.m)) {
            return null;
        }
        return b.g().O(a.m);
    }

    @Override
    public void realmSet$notificationsRejectedUntil(Long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            // Null clears the column through the table or the row, and a non-null Long is unboxed
            // only in the branches that write a number.
            if (value == null) {
                row.i().D(a.m, row.d0(), true);
            } else {
                row.i().C(a.m, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.m);
            } else {
                b.g().q(a.m, value);
            }
        }
    }

    @Override
    public ChatMessageModel realmGet$lastMessage() {
        b.f().c();
        // Same null handling as the alertNotification getter, against column n and the
        // ChatMessageModel class.
        if (b.g().U(a.n)) {
            return null;
        }
        return b.f().i(ChatMessageModel.class, b.g().A(a.n), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$lastMessage(ChatMessageModel value) {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }

            // Same exclusion check, conversion and key write as alertNotification, except that an
            // unmanaged value passes through realm.M rather than realm.O.
            if (this.b.e().contains("lastMessage")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }

            final Row row = this.b.g();

            if (value == null) {
                row.R(a.n);
            } else {
                this.b.c(value);
                row.i().B(a.n, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().R(a.n);
            } else {
                this.b.c(value);
                b.g().p(a.n, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public PatientModel realmGet$patient() {
        b.f().c();
        if (b.g().U(a.o)) {
            return null;
        }
        return b.f().i(PatientModel.class, b.g().A(a.o), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$patient(PatientModel value) {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }

            // Same flow as alertNotification, writing the target's row key into column o.
            if (this.b.e().contains("patient")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = this.b.g();

            if (value == null) {
                row.R(a.o);
            } else {
                this.b.c(value);
                row.i().B(a.o, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().R(a.o);
            } else {
                this.b.c(value);
                b.g().p(a.o, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public DoctorModel realmGet$doctor() {
        b.f().c();
        if (b.g().U(a.p)) {
            return null;
        }
        return b.f().i(DoctorModel.class, b.g().A(a.p), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }

            // Same flow as alertNotification, writing the target's row key into column p.
            if (this.b.e().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = this.b.g();

            if (value == null) {
                row.R(a.p);
            } else {
                this.b.c(value);
                row.i().B(a.p, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().R(a.p);
            } else {
                this.b.c(value);
                b.g().p(a.p, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public ClinicModel realmGet$clinic() {
        b.f().c();
        if (b.g().U(a.q)) {
            return null;
        }
        return b.f().i(ClinicModel.class, b.g().A(a.q), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }

            // Same flow as alertNotification, writing the target's row key into column q.
            if (this.b.e().contains("clinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = this.b.g();

            if (value == null) {
                row.R(a.q);
            } else {
                this.b.c(value);
                row.i().B(a.q, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().R(a.q);
            } else {
                this.b.c(value);
                b.g().p(a.q, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public boolean realmGet$isArchived() {
        b.f().c();
        return b.g().M(a.r);
    }

    @Override
    public void realmSet$isArchived(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.r, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().J(a.r, value);
        }
    }

    @Override
    public boolean realmGet$isChatAvailable() {
        b.f().c();
        return b.g().M(a.s);
    }

    @Override
    public void realmSet$isChatAvailable(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.s, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().J(a.s, value);
        }
    }

    @Override
    public String realmGet$lastMessageAt() {
        b.f().c();
        return b.g().V(a.t);
    }

    @Override
    public void realmSet$lastMessageAt(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            // Handles null like notificationsRejectedUntil, but with string writes for non-null
            // values.
            if (value == null) {
                row.i().D(a.t, row.d0(), true);
            } else {
                row.i().E(a.t, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.t);
            } else {
                b.g().a(a.t, value);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a plain ChatRoomModel or a proxy of another type never
        // equals this proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        f3_2 other = (f3_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = other.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths match when both are null or both are equal strings, so two proxies of the same row
        // in realms at different paths are unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        // The u() values of both realms must match as well.
        if (realm.u() != otherRealm.u()) {
            return false;
        }
        // Realms at different version ids are unequal, so the same row seen at two versions gives
        // false.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = other.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Last, the row keys d0 must match within tables of the same name.
        return b.g().d0() == other.b.g().d0();
    }

    @Override
    public int hashCode() {
        String realmPath = b.f().getPath();
        String tableName = b.g().i().n();
        long objectKey = b.g().d0();

        // Uses only the path, table name and row key, all of which equals requires to match, so
        // equal proxies always hash alike; u() and the version id play no part.
        int result = 17;
        result = 31 * result + ((realmPath != null) ? realmPath.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by xoring its halves. Key 5 gives 5, while 4294967297
        // (high half 1, low half 1) gives 0, the same as key 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Invalid objects print only "Invalid object", and no accessor is called on them.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as ChatRoomModel = proxy[{id:7},...,{lastMessageAt:null}]. Links
        // print only their class name or null, never their own fields, so printing does not
        // recurse into linked objects.
        StringBuilder stringBuilder = new StringBuilder("ChatRoomModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessageTime:");
        stringBuilder.append(realmGet$lastMessageTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadCount:");
        stringBuilder.append(realmGet$unreadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAnonymous:");
        stringBuilder.append(realmGet$isAnonymous());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBlockedByMe:");
        stringBuilder.append(realmGet$isBlockedByMe());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alertNotification:");
        stringBuilder.append(realmGet$alertNotification() != null ? "ChatAlertNotification" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationsEnabled:");
        stringBuilder.append(realmGet$notificationsEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationsRejectedUntil:");
        // Nullable fields call their getter twice, once for the null test and once for the value.
        stringBuilder.append(realmGet$notificationsRejectedUntil() != null ? (Object) realmGet$notificationsRejectedUntil() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessage:");
        stringBuilder.append(realmGet$lastMessage() != null ? "ChatMessageModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{patient:");
        stringBuilder.append(realmGet$patient() != null ? "PatientModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctor:");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isArchived:");
        stringBuilder.append(realmGet$isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChatAvailable:");
        stringBuilder.append(realmGet$isChatAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessageAt:");
        stringBuilder.append(realmGet$lastMessageAt() != null ? realmGet$lastMessageAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Column keys for the sixteen ChatRoomModel properties, resolved from the schema by property
     * name.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * In order the fields are: e id, f type, g lastMessageTime, h unreadCount, i isAnonymous,
         * j isBlockedByMe, k alertNotification, l notificationsEnabled, m
         * notificationsRejectedUntil, n lastMessage, o patient, p doctor, q clinic, r isArchived,
         * s isChatAvailable, t lastMessageAt.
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
        public long q;
        public long r;
        public long s;
        public long t;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 16 matches the number of properties g() declares. A new property needs a field
            // here, a lookup below, a copy line in b and a declaration in g().
            super(16);
            // Every lookup passes the property name twice and resolves it against the
            // ChatRoomModel entry of schemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ChatRoomModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("type", "type", objectSchemaInfo);
            this.g = a("lastMessageTime", "lastMessageTime", objectSchemaInfo);
            this.h = a("unreadCount", "unreadCount", objectSchemaInfo);
            this.i = a("isAnonymous", "isAnonymous", objectSchemaInfo);
            this.j = a("isBlockedByMe", "isBlockedByMe", objectSchemaInfo);
            this.k = a("alertNotification", "alertNotification", objectSchemaInfo);
            this.l = a("notificationsEnabled", "notificationsEnabled", objectSchemaInfo);
            this.m = a("notificationsRejectedUntil", "notificationsRejectedUntil", objectSchemaInfo);
            this.n = a("lastMessage", "lastMessage", objectSchemaInfo);
            this.o = a("patient", "patient", objectSchemaInfo);
            this.p = a("doctor", "doctor", objectSchemaInfo);
            this.q = a("clinic", "clinic", objectSchemaInfo);
            this.r = a("isArchived", "isArchived", objectSchemaInfo);
            this.s = a("isChatAvailable", "isChatAvailable", objectSchemaInfo);
            this.t = a("lastMessageAt", "lastMessageAt", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies every key from src to dst; both arguments must be a_2 instances, or these
            // casts throw ClassCastException.
            final f3_2.a_2 src = (f3_2.a_2) rawSrc;
            final f3_2.a_2 dst = (f3_2.a_2) rawDst;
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
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
        }
    }
}
