/*
 * Binds a FeedModel to one row of the FeedModel table, so field reads and writes go to the stored
 * row. The nested a_2 holds the fifteen column keys found by property name, g declares the
 * matching schema, and the field accessors pair the shared proxy state b with keys from a. Copying
 * into a Realm starts at d, which either finds a row by id and passes it to j for an overwrite or
 * calls c to insert one, sharing one cache map across the pass. f goes the other way, building
 * plain FeedModel copies down to a chosen depth.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.CampaignSessionModel;
import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.EventModel;
import me.ondoc.data.models.FamilyUserModel;
import me.ondoc.data.models.FeedModel;
import me.ondoc.data.models.FeedServiceNotificationModel;
import me.ondoc.data.models.GarneZoRecordModel;
import me.ondoc.data.models.MedicalSurveySessionModel;
import me.ondoc.data.models.NewsModel;
import me.ondoc.data.models.ReviewModel;
import me.ondoc.data.models.SurveySessionModel;

/**
 * Overrides the realmGet$ and realmSet$ accessors of FeedModel so that reads and writes go through
 * the row held in b instead of calling the superclass.
 */
public class v5_2 extends FeedModel
        implements RealmObjectProxy, w5_2 {

    // Column keys of the FeedModel table.
    public static final class a_2 extends ColumnInfo {

        /**
         * Each field holds the key addColumnDetails returned for one property, in the order g
         * declares them: e is id, f is type, g to p are the ten links from event to medicalSurvey,
         * q is isRead, r is profileRelation and s is loyaltyProgramId.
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

        /**
         * Resolves each column key by name in the FeedModel entry of schemaInfo. The 15 passed to
         * super equals the number of addColumnDetails calls below, so adding a column means a new
         * field, a new call here, a new line in copy and a higher count.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(15);
            // The lookup uses the name FeedModel, the same name g gives its builder, so the keys
            // found here belong to the schema that g describes.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeedModel");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("type", "type", objectSchemaInfo);
            this.g = addColumnDetails("event", "event", objectSchemaInfo);
            this.h = addColumnDetails("notification", "notification", objectSchemaInfo);
            this.i = addColumnDetails("campaignSession", "campaignSession", objectSchemaInfo);
            this.j = addColumnDetails("review", "review", objectSchemaInfo);
            this.k = addColumnDetails("clinic", "clinic", objectSchemaInfo);
            this.l = addColumnDetails("doctor", "doctor", objectSchemaInfo);
            this.m = addColumnDetails("survey", "survey", objectSchemaInfo);
            this.n = addColumnDetails("news", "news", objectSchemaInfo);
            this.o = addColumnDetails("medicalCardRecord", "medicalCardRecord", objectSchemaInfo);
            this.p = addColumnDetails("medicalSurvey", "medicalSurvey", objectSchemaInfo);
            this.q = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.r = addColumnDetails("profileRelation", "profileRelation", objectSchemaInfo);
            this.s = addColumnDetails("loyaltyProgramId", "loyaltyProgramId", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be a_2 instances, or these casts throw ClassCastException;
            // afterwards dst resolves every column as src does, and any field left out of this
            // list would keep its old key in dst.
            final a_2 src2 = (a_2) src;
            final a_2 dst2 = (a_2) dst;
            dst2.e = src2.e;
            dst2.f = src2.f;
            dst2.g = src2.g;
            dst2.h = src2.h;
            dst2.i = src2.i;
            dst2.j = src2.j;
            dst2.k = src2.k;
            dst2.l = src2.l;
            dst2.m = src2.m;
            dst2.n = src2.n;
            dst2.o = src2.o;
            dst2.p = src2.p;
            dst2.q = src2.q;
            dst2.r = src2.r;
            dst2.s = src2.s;
        }
    }

    /**
     * Built once when the class is initialized, so h hands every caller the same schema object
     * instead of running g again.
     */
    public static final OsObjectSchemaInfo c = g();
    /**
     * Column keys used by the field accessors; assigned only in injectDependencies, from the
     * column info in the thread's object context.
     */
    public a_2 a;
    /**
     * Per-object proxy state with the realm, row, default-value flag and excluded field names; it
     * stays null until injectDependencies runs, and that method relies on the null to run just
     * once.
     */
    public ProxyState<FeedModel> b;

    public v5_2() {
        // b must already be non-null when this body runs, and in this class b is assigned only in
        // injectDependencies, which reads the thread's object context; i and d fill that context
        // before calling this constructor. After setConstructionFinished the setters stop taking
        // their isUnderConstruction branch.
        b.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void injectDependencies() {
        // Runs once: later calls find b set and return, so the row and column info bound at
        // creation are never replaced.
        if (b != null) {
            return;
        }
        // The context comes from BaseRealm.objectContext for the current thread, so it must be set
        // on this same thread just before the proxy is built, as i and d do with
        // objectContext.set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry an a_2; i takes it from the realm schema for
        // FeedModel and d passes its own columnInfo argument.
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<FeedModel>(this);
        b.setRow$realm(context.getRow());
        b.setRealm$realm(context.getRealm());
        // These two values decide what setters do while the object is still under construction:
        // values are dropped unless acceptDefaultValue is true, and link fields named in the
        // excluded set are skipped. Both i and d pass false and an empty list.
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // checkIfValid runs before the row is read, so using the proxy after its Realm is closed,
        // or from another thread, fails here instead of reading the row.
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.e);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(long value) {
        // While under construction any value is dropped without a check, since the proxy is only
        // ever built on a row that already carries its id.
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Once construction has finished, every call ends in this exception after the validity
        // check, even when value equals the current id; a row with a different id has to be
        // inserted through c.
        b.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.f);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$type(String value) {
        if (b.isUnderConstruction()) {
            // During construction the value is written only when acceptDefaultValue is set; with
            // the false that i and d pass, it is dropped.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            // The null check appears in both branches because g declares type as REQUIRED, so the
            // column cannot hold null.
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            // Under construction the write goes through the row's table by object key, not through
            // the Row setter used after construction.
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        b.getRow$realm().setString(a.f, value);
    }

    @Override
    public EventModel realmGet$event() {
        // A null link yields null without a lookup; otherwise realm.get wraps the linked object
        // key in an EventModel, passing the same false and empty list that i puts into the object
        // context.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNullLink(a.g)) {
            return null;
        }
        return b.getRealm$realm().get(EventModel.class, b.getRow$realm().getLink(a.g), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$event(EventModel value) {
        // The cast comes before either branch, so this setter requires b's realm to be a Realm
        // even when value is null.
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // A link field named in the excluded set is left untouched during construction,
            // whatever value is passed.
            if (b.getExcludeFields$realm().contains("event")) {
                return;
            }
            // A link can only point at a row, so an unmanaged EventModel is first copied in with
            // copyToRealmOrUpdate and value is replaced by the managed result; a managed value is
            // linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.g);
            } else {
                // checkValidObject runs before the object key is taken from value's row, and the
                // RealmObjectProxy cast below depends on value being a managed proxy.
                b.checkValidObject(value);
                row.getTable().setLink(a.g, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // After construction a null clears the link with nullifyLink; any other value must already
        // be managed, because this path makes no copy and only stores the object key of value's
        // row.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.g);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.g, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public FeedServiceNotificationModel realmGet$notification() {
        // Reads the notification link in column h the same way realmGet$event reads column g,
        // returning null for an empty link.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNullLink(a.h)) {
            return null;
        }
        return b.getRealm$realm().get(FeedServiceNotificationModel.class, b.getRow$realm().getLink(a.h), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$notification(FeedServiceNotificationModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("notification")) {
                return;
            }
            // Unlike every other link setter in this class, an unmanaged notification is copied
            // with copyToRealm rather than copyToRealmOrUpdate before it is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.h);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.h, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // After construction the same rule as for event holds: null clears column h, and anything
        // else must already be a managed object.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.h);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.h, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public CampaignSessionModel realmGet$campaignSession() {
        // Column i holds the campaignSession link; an empty link gives null, otherwise a managed
        // CampaignSessionModel for the stored key.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNullLink(a.i)) {
            return null;
        }
        return b.getRealm$realm().get(CampaignSessionModel.class, b.getRow$realm().getLink(a.i), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$campaignSession(CampaignSessionModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("campaignSession")) {
                return;
            }
            // As with event, an unmanaged value is copied in with copyToRealmOrUpdate before
            // linking; a dropped default or an excluded field returns earlier and skips that copy
            // entirely.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.i);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.i, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.i);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.i, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public ReviewModel realmGet$review() {
        b.getRealm$realm().checkIfValid();
        // Column j is tested with isNullLink first, so an empty link returns null instead of
        // building a ReviewModel proxy.
        if (b.getRow$realm().isNullLink(a.j)) {
            return null;
        }
        return b.getRealm$realm().get(ReviewModel.class, b.getRow$realm().getLink(a.j), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$review(ReviewModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // The name checked against the excluded set must equal the property name used in
            // addColumnDetails and g, or exclusion of this field has no effect.
            if (b.getExcludeFields$realm().contains("review")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.j);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.j, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.j);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.j, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public ClinicModel realmGet$clinic() {
        b.getRealm$realm().checkIfValid();
        // Column k holds the clinic link; the same isNullLink test decides between null and a
        // managed ClinicModel.
        if (b.getRow$realm().isNullLink(a.k)) {
            return null;
        }
        return b.getRealm$realm().get(ClinicModel.class, b.getRow$realm().getLink(a.k), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("clinic")) {
                return;
            }
            // An unmanaged ClinicModel is copied into the Realm before its object key can be
            // stored in column k.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.k);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.k, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.k);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.k, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public DoctorModel realmGet$doctor() {
        b.getRealm$realm().checkIfValid();
        // Column l holds the doctor link, resolved to a DoctorModel only when the link is set.
        if (b.getRow$realm().isNullLink(a.l)) {
            return null;
        }
        return b.getRealm$realm().get(DoctorModel.class, b.getRow$realm().getLink(a.l), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.l);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.l, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // After construction the doctor link is written directly on the row, so value must already
        // be managed and valid.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.l);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.l, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public SurveySessionModel realmGet$survey() {
        b.getRealm$realm().checkIfValid();
        // Column m holds the survey link, which g points at SurveySessionModel rather than a class
        // named after the property.
        if (b.getRow$realm().isNullLink(a.m)) {
            return null;
        }
        return b.getRealm$realm().get(SurveySessionModel.class, b.getRow$realm().getLink(a.m), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$survey(SurveySessionModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("survey")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.m);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.m, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.m);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.m, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public NewsModel realmGet$news() {
        b.getRealm$realm().checkIfValid();
        // Column n holds the news link; an empty link gives null.
        if (b.getRow$realm().isNullLink(a.n)) {
            return null;
        }
        return b.getRealm$realm().get(NewsModel.class, b.getRow$realm().getLink(a.n), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$news(NewsModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("news")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.n);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.n, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.n);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.n, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public GarneZoRecordModel realmGet$medicalCardRecord() {
        b.getRealm$realm().checkIfValid();
        // medicalCardRecord is stored in column o and resolves to GarneZoRecordModel, the class g
        // names for that link.
        if (b.getRow$realm().isNullLink(a.o)) {
            return null;
        }
        return b.getRealm$realm().get(GarneZoRecordModel.class, b.getRow$realm().getLink(a.o), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$medicalCardRecord(GarneZoRecordModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("medicalCardRecord")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.o);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.o, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.o);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.o, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public MedicalSurveySessionModel realmGet$medicalSurvey() {
        b.getRealm$realm().checkIfValid();
        // Column p holds the medicalSurvey link, resolved to a MedicalSurveySessionModel when set.
        if (b.getRow$realm().isNullLink(a.p)) {
            return null;
        }
        return b.getRealm$realm().get(MedicalSurveySessionModel.class, b.getRow$realm().getLink(a.p), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$medicalSurvey(MedicalSurveySessionModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("medicalSurvey")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.p);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.p, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.p);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.p, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isRead() {
        // isRead is nullable because g does not mark it REQUIRED, so a null column reads as null,
        // not false; callers unboxing to boolean must handle that.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.q)) {
            return null;
        }
        // getBoolean returns a primitive, which the cast boxes into the Boolean this getter
        // returns.
        return (java.lang.Boolean) b.getRow$realm().getBoolean(a.q);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$isRead(Boolean value) {
        // Scalar setters skip the excluded-field check that link setters make; only
        // acceptDefaultValue gates a write during construction.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            // null maps to setNull on the column and any Boolean to setBoolean, both through the
            // table while under construction.
            if (value == null) {
                row.getTable().setNull(a.q, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(a.q, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction the Row setters are used, following the same validity check as the
        // getters.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.q);
        } else {
            b.getRow$realm().setBoolean(a.q, value);
        }
    }

    @Override
    public FamilyUserModel realmGet$profileRelation() {
        b.getRealm$realm().checkIfValid();
        // profileRelation sits between isRead and loyaltyProgramId in the schema order, which is
        // why its key is r rather than following the other links.
        if (b.getRow$realm().isNullLink(a.r)) {
            return null;
        }
        return b.getRealm$realm().get(FamilyUserModel.class, b.getRow$realm().getLink(a.r), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$profileRelation(FamilyUserModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("profileRelation")) {
                return;
            }
            // As with the other links except notification, an unmanaged FamilyUserModel goes
            // through copyToRealmOrUpdate before its key is stored.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.r);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.r, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.r);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.r, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$loyaltyProgramId() {
        b.getRealm$realm().checkIfValid();
        // Same nullable pattern as isRead: a null column gives null instead of 0.
        if (b.getRow$realm().isNull(a.s)) {
            return null;
        }
        // getLong returns a primitive long, boxed here by the cast to Long.
        return (java.lang.Long) b.getRow$realm().getLong(a.s);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$loyaltyProgramId(Long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            // null is stored as a null cell, so a later read returns null rather than 0; g leaves
            // this column not REQUIRED to allow that.
            if (value == null) {
                row.getTable().setNull(a.s, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.s, row.getObjectKey(), value, true);
            }
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.s);
        } else {
            b.getRow$realm().setLong(a.s, value);
        }
    }

    // Builds the schema expected for the FeedModel table.
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo g() {
        // The 15 equals the number of properties added below, and the order of additions matches
        // the fields of a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FeedModel", false, 15, 0);
        // Only id is a primary key, and only id and type are REQUIRED; isRead and loyaltyProgramId
        // are nullable, which is why their accessors use boxed types and null checks.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Each link is an OBJECT property naming its target class, a single link that may be
        // empty, which the link setters rely on when they call nullifyLink.
        builder.addPersistedLinkProperty("", "event", RealmFieldType.OBJECT, "EventModel");
        builder.addPersistedLinkProperty("", "notification", RealmFieldType.OBJECT, "FeedServiceNotificationModel");
        builder.addPersistedLinkProperty("", "campaignSession", RealmFieldType.OBJECT, "CampaignSessionModel");
        builder.addPersistedLinkProperty("", "review", RealmFieldType.OBJECT, "ReviewModel");
        builder.addPersistedLinkProperty("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.addPersistedLinkProperty("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.addPersistedLinkProperty("", "survey", RealmFieldType.OBJECT, "SurveySessionModel");
        builder.addPersistedLinkProperty("", "news", RealmFieldType.OBJECT, "NewsModel");
        builder.addPersistedLinkProperty("", "medicalCardRecord", RealmFieldType.OBJECT, "GarneZoRecordModel");
        builder.addPersistedLinkProperty("", "medicalSurvey", RealmFieldType.OBJECT, "MedicalSurveySessionModel");
        builder.addPersistedProperty("", "isRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("", "profileRelation", RealmFieldType.OBJECT, "FamilyUserModel");
        builder.addPersistedProperty("", "loyaltyProgramId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the schema built once by g, so callers all share one object.
     */
    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Each call builds a new a_2 by resolving column keys against schemaInfo; unlike h, nothing is
     * cached.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Creates a proxy bound to the given row.
    public static v5_2 i(BaseRealm realm, Row row) {
        // Fills the thread's object context with realm, row, the FeedModel column info from the
        // schema, false and an empty list, builds the proxy, whose state injectDependencies reads
        // from that context, and clears the context right after so a later construction on this
        // thread does not pick up these values.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FeedModel.class), false, Collections.<String>emptyList());
        v5_2 obj = new v5_2();
        objectContext.clear();
        return obj;
    }

    // Returns a managed copy; with update set, an existing row with the same id is updated instead.
    public static FeedModel d(Realm realm, a_2 columnInfo, FeedModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy attached to a Realm is not copied when it is on another thread, which
        // is rejected, or when its Realm has the same path as realm, in which case it is returned
        // unchanged even with update true. Frozen proxies, plain FeedModel instances and proxies
        // from another Realm file on this thread go on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its copy for the whole pass; a source met a second
        // time, for example through two links, gets the copy already made instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeedModel) cachedRealmObject;
        }

        FeedModel realmObject = null;
        boolean canUpdate = update;
        // With update false no lookup is made and c inserts a new row. With update true the id is
        // searched in column e: if object has id 42 and a row with id 42 exists, a proxy for that
        // row is built, cached and overwritten by j; if findFirstLong returns NO_MATCH, canUpdate
        // turns false and c inserts a row with id 42.
        if (canUpdate) {
            Table table = realm.getTable(FeedModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = Table.NO_MATCH;
            rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally clears the object context even when building the proxy throws, so
                // the thread is not left holding this row in its context.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new v5_2();
                    // The proxy is cached before j runs, so later cache lookups of object during
                    // this pass find the existing row's proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update is passed to c unchanged, so the linked objects c hands on still receive the
        // caller's update flag even when no row matched.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    // Inserts the object as a new row and copies its links.
    public static FeedModel c(Realm realm, a_2 columnInfo, FeedModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // c is public, so it repeats d's cache check; a source already copied in this pass returns
        // its copy and no row is inserted.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeedModel) cachedRealmObject;
        }

        Table table = realm.getTable(FeedModel.class);
        // Only the four scalar columns go through the builder; the eleven links are set after the
        // row exists, through the proxy's setters.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$type());
        builder.addBoolean(columnInfo.q, newObject.realmGet$isRead());
        builder.addInteger(columnInfo.s, newObject.realmGet$loyaltyProgramId());

        // createNewObject inserts the row and i wraps it in a proxy whose construction is already
        // finished, so the realmSet$ calls below take the post-construction branch, which checks
        // validity and writes links with setLink or nullifyLink.
        v5_2 realmObjectCopy = i(realm, builder.createNewObject());
        // Caching before the links are handled means any lookup of newObject later in this pass
        // returns this row instead of inserting another.
        cache.put(newObject, realmObjectCopy);

            // Each link follows three cases: a null source clears the link, a source already in
            // the cache is linked to its copy, and any other source is passed with the same realm,
            // update flag, cache and flags to the d method of the class named in the cast, and
            // whatever that returns is linked.
            EventModel eventObj = newObject.realmGet$event();
            if (eventObj == null) {
                realmObjectCopy.realmSet$event(null);
            } else {
                EventModel cacheevent = (EventModel) cache.get(eventObj);
                if (cacheevent != null) {
                    realmObjectCopy.realmSet$event(cacheevent);
                } else {
                    // The cast requires the schema's column info for EventModel to be an l5_2.a_2;
                    // each link below pairs its model class with its own column info type the same
                    // way.
                    l5_2.a_2 columnInfoevent = (l5_2.a_2) realm.getSchema().getColumnInfo(EventModel.class);
                    EventModel eventRealmObject = l5_2.d(realm, columnInfoevent, eventObj, update, cache, flags);
                    realmObjectCopy.realmSet$event(eventRealmObject);
                }
            }
            FeedServiceNotificationModel notificationObj = newObject.realmGet$notification();
            if (notificationObj == null) {
                realmObjectCopy.realmSet$notification(null);
            } else {
                FeedServiceNotificationModel cachenotification = (FeedServiceNotificationModel) cache.get(notificationObj);
                if (cachenotification != null) {
                    realmObjectCopy.realmSet$notification(cachenotification);
                } else {
                    x5_2.a_2 columnInfonotification = (x5_2.a_2) realm.getSchema().getColumnInfo(FeedServiceNotificationModel.class);
                    FeedServiceNotificationModel notificationRealmObject = x5_2.d(realm, columnInfonotification, notificationObj, update, cache, flags);
                    realmObjectCopy.realmSet$notification(notificationRealmObject);
                }
            }
            CampaignSessionModel campaignSessionObj = newObject.realmGet$campaignSession();
            if (campaignSessionObj == null) {
                realmObjectCopy.realmSet$campaignSession(null);
            } else {
                CampaignSessionModel cachecampaignSession = (CampaignSessionModel) cache.get(campaignSessionObj);
                if (cachecampaignSession != null) {
                    realmObjectCopy.realmSet$campaignSession(cachecampaignSession);
                } else {
                    v2_2.a_2 columnInfocampaignSession = (v2_2.a_2) realm.getSchema().getColumnInfo(CampaignSessionModel.class);
                    CampaignSessionModel campaignSessionRealmObject = v2_2.d(realm, columnInfocampaignSession, campaignSessionObj, update, cache, flags);
                    realmObjectCopy.realmSet$campaignSession(campaignSessionRealmObject);
                }
            }
            ReviewModel reviewObj = newObject.realmGet$review();
            if (reviewObj == null) {
                realmObjectCopy.realmSet$review(null);
            } else {
                ReviewModel cachereview = (ReviewModel) cache.get(reviewObj);
                if (cachereview != null) {
                    realmObjectCopy.realmSet$review(cachereview);
                } else {
                    v8_2.a_2 columnInforeview = (v8_2.a_2) realm.getSchema().getColumnInfo(ReviewModel.class);
                    ReviewModel reviewRealmObject = v8_2.d(realm, columnInforeview, reviewObj, update, cache, flags);
                    realmObjectCopy.realmSet$review(reviewRealmObject);
                }
            }
            ClinicModel clinicObj = newObject.realmGet$clinic();
            if (clinicObj == null) {
                realmObjectCopy.realmSet$clinic(null);
            } else {
                ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
                if (cacheclinic != null) {
                    realmObjectCopy.realmSet$clinic(cacheclinic);
                } else {
                    p3_2.a_2 columnInfoclinic = (p3_2.a_2) realm.getSchema().getColumnInfo(ClinicModel.class);
                    ClinicModel clinicRealmObject = p3_2.d(realm, columnInfoclinic, clinicObj, update, cache, flags);
                    realmObjectCopy.realmSet$clinic(clinicRealmObject);
                }
            }
            DoctorModel doctorObj = newObject.realmGet$doctor();
            if (doctorObj == null) {
                realmObjectCopy.realmSet$doctor(null);
            } else {
                DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
                if (cachedoctor != null) {
                    realmObjectCopy.realmSet$doctor(cachedoctor);
                } else {
                    v4_2.a_2 columnInfodoctor = (v4_2.a_2) realm.getSchema().getColumnInfo(DoctorModel.class);
                    DoctorModel doctorRealmObject = v4_2.d(realm, columnInfodoctor, doctorObj, update, cache, flags);
                    realmObjectCopy.realmSet$doctor(doctorRealmObject);
                }
            }
            SurveySessionModel surveyObj = newObject.realmGet$survey();
            if (surveyObj == null) {
                realmObjectCopy.realmSet$survey(null);
            } else {
                SurveySessionModel cachesurvey = (SurveySessionModel) cache.get(surveyObj);
                if (cachesurvey != null) {
                    realmObjectCopy.realmSet$survey(cachesurvey);
                } else {
                    p9_2.a_2 columnInfosurvey = (p9_2.a_2) realm.getSchema().getColumnInfo(SurveySessionModel.class);
                    SurveySessionModel surveyRealmObject = p9_2.d(realm, columnInfosurvey, surveyObj, update, cache, flags);
                    realmObjectCopy.realmSet$survey(surveyRealmObject);
                }
            }
            NewsModel newsObj = newObject.realmGet$news();
            if (newsObj == null) {
                realmObjectCopy.realmSet$news(null);
            } else {
                NewsModel cachenews = (NewsModel) cache.get(newsObj);
                if (cachenews != null) {
                    realmObjectCopy.realmSet$news(cachenews);
                } else {
                    l7_2.a_2 columnInfonews = (l7_2.a_2) realm.getSchema().getColumnInfo(NewsModel.class);
                    NewsModel newsRealmObject = l7_2.d(realm, columnInfonews, newsObj, update, cache, flags);
                    realmObjectCopy.realmSet$news(newsRealmObject);
                }
            }
            GarneZoRecordModel medicalCardRecordObj = newObject.realmGet$medicalCardRecord();
            if (medicalCardRecordObj == null) {
                realmObjectCopy.realmSet$medicalCardRecord(null);
            } else {
                GarneZoRecordModel cachemedicalCardRecord = (GarneZoRecordModel) cache.get(medicalCardRecordObj);
                if (cachemedicalCardRecord != null) {
                    realmObjectCopy.realmSet$medicalCardRecord(cachemedicalCardRecord);
                } else {
                    n6_2.a_2 columnInfomedicalCardRecord = (n6_2.a_2) realm.getSchema().getColumnInfo(GarneZoRecordModel.class);
                    GarneZoRecordModel medicalCardRecordRealmObject = n6_2.d(realm, columnInfomedicalCardRecord, medicalCardRecordObj, update, cache, flags);
                    realmObjectCopy.realmSet$medicalCardRecord(medicalCardRecordRealmObject);
                }
            }
            MedicalSurveySessionModel medicalSurveyObj = newObject.realmGet$medicalSurvey();
            if (medicalSurveyObj == null) {
                realmObjectCopy.realmSet$medicalSurvey(null);
            } else {
                MedicalSurveySessionModel cachemedicalSurvey = (MedicalSurveySessionModel) cache.get(medicalSurveyObj);
                if (cachemedicalSurvey != null) {
                    realmObjectCopy.realmSet$medicalSurvey(cachemedicalSurvey);
                } else {
                    t6_2.a_2 columnInfomedicalSurvey = (t6_2.a_2) realm.getSchema().getColumnInfo(MedicalSurveySessionModel.class);
                    MedicalSurveySessionModel medicalSurveyRealmObject = t6_2.d(realm, columnInfomedicalSurvey, medicalSurveyObj, update, cache, flags);
                    realmObjectCopy.realmSet$medicalSurvey(medicalSurveyRealmObject);
                }
            }

            FamilyUserModel profileRelationObj = newObject.realmGet$profileRelation();
            if (profileRelationObj == null) {
                realmObjectCopy.realmSet$profileRelation(null);
            } else {
                FamilyUserModel cacheprofileRelation = (FamilyUserModel) cache.get(profileRelationObj);
                if (cacheprofileRelation != null) {
                    realmObjectCopy.realmSet$profileRelation(cacheprofileRelation);
                } else {
                    r5_2.a_2 columnInfoprofileRelation = (r5_2.a_2) realm.getSchema().getColumnInfo(FamilyUserModel.class);
                    FamilyUserModel profileRelationRealmObject = r5_2.d(realm, columnInfoprofileRelation, profileRelationObj, update, cache, flags);
                    realmObjectCopy.realmSet$profileRelation(profileRelationRealmObject);
                }
            }
        // The returned proxy is the one stored in the cache, so the caller and later cache hits in
        // this pass see the same instance.
        return realmObjectCopy;
    }

    // Creates an unmanaged copy, following links down to maxDepth.
    public static FeedModel f(FeedModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or one whose currentDepth exceeds maxDepth, yields null; links are
        // requested at currentDepth + 1, so a FeedModel reached at depth 3 with maxDepth 2 comes
        // back null here, while the root at depth 0 with maxDepth 0 still gets its scalar fields
        // copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FeedModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FeedModel();
            // Caching the new instance before its links are copied lets a path leading back to
            // this source return this instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth){
                // Example: a source first copied at depth 2 is met again at depth 1; 1 >= 2 fails,
                // so the same unmanaged instance is refilled below with minDepth 1 and its links
                // one level deeper, while meeting it again at depth 2 or 3 returns it as is.
                return (FeedModel)cachedObject.object;
            }
            unmanagedObject = (FeedModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalars are copied by value: the getters read the managed row and the setters write to
        // the new FeedModel instance.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // Deep copy of event
        unmanagedObject.realmSet$event(l5_2.f(realmObject.realmGet$event(), currentDepth + 1, maxDepth, cache));

        // Deep copy of notification
        unmanagedObject.realmSet$notification(x5_2.f(realmObject.realmGet$notification(), currentDepth + 1, maxDepth, cache));

        // Deep copy of campaignSession
        unmanagedObject.realmSet$campaignSession(v2_2.f(realmObject.realmGet$campaignSession(), currentDepth + 1, maxDepth, cache));

        // Deep copy of review
        unmanagedObject.realmSet$review(v8_2.f(realmObject.realmGet$review(), currentDepth + 1, maxDepth, cache));

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of doctor
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), currentDepth + 1, maxDepth, cache));

        // Deep copy of survey
        unmanagedObject.realmSet$survey(p9_2.f(realmObject.realmGet$survey(), currentDepth + 1, maxDepth, cache));

        // Deep copy of news
        unmanagedObject.realmSet$news(l7_2.f(realmObject.realmGet$news(), currentDepth + 1, maxDepth, cache));

        // Deep copy of medicalCardRecord
        unmanagedObject.realmSet$medicalCardRecord(n6_2.f(realmObject.realmGet$medicalCardRecord(), currentDepth + 1, maxDepth, cache));

        // Deep copy of medicalSurvey
        unmanagedObject.realmSet$medicalSurvey(t6_2.f(realmObject.realmGet$medicalSurvey(), currentDepth + 1, maxDepth, cache));
        // isRead is copied as a boxed value, so a null column stays null in the unmanaged copy.
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());

        // Deep copy of profileRelation
        unmanagedObject.realmSet$profileRelation(r5_2.f(realmObject.realmGet$profileRelation(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$loyaltyProgramId(realmObject.realmGet$loyaltyProgramId());
        return unmanagedObject;
    }

    // Writes the values of newObject into the existing row of realmObject.
    public static FeedModel j(Realm realm, a_2 columnInfo, FeedModel realmObject, FeedModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Every column, including id, goes into one builder for the existing row; links are
        // resolved before being added: null adds a null, a cached source adds its copy, and any
        // other source is handed on with a literal true, which matches the update mode that led d
        // here.
        Table table = realm.getTable(FeedModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is written back unchanged, since d found this row by that very id.
        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$type());

            EventModel eventObj = newObject.realmGet$event();
            if (eventObj == null) {
                builder.addNull(columnInfo.g);
            } else {
                EventModel cacheevent = (EventModel) cache.get(eventObj);
                if (cacheevent != null) {
                    builder.addObject(columnInfo.g, cacheevent);
                } else {
                    l5_2.a_2 columnInfoevent = (l5_2.a_2) realm.getSchema().getColumnInfo(EventModel.class);
                    EventModel eventRealmObject = l5_2.d(realm, columnInfoevent, eventObj, true, cache, flags);
                    builder.addObject(columnInfo.g, eventRealmObject);
                }
            }
            FeedServiceNotificationModel notificationObj = newObject.realmGet$notification();
            if (notificationObj == null) {
                builder.addNull(columnInfo.h);
            } else {
                FeedServiceNotificationModel cachenotification = (FeedServiceNotificationModel) cache.get(notificationObj);
                if (cachenotification != null) {
                    builder.addObject(columnInfo.h, cachenotification);
                } else {
                    x5_2.a_2 columnInfonotification = (x5_2.a_2) realm.getSchema().getColumnInfo(FeedServiceNotificationModel.class);
                    FeedServiceNotificationModel notificationRealmObject = x5_2.d(realm, columnInfonotification, notificationObj, true, cache, flags);
                    builder.addObject(columnInfo.h, notificationRealmObject);
                }
            }
            CampaignSessionModel campaignSessionObj = newObject.realmGet$campaignSession();
            if (campaignSessionObj == null) {
                builder.addNull(columnInfo.i);
            } else {
                CampaignSessionModel cachecampaignSession = (CampaignSessionModel) cache.get(campaignSessionObj);
                if (cachecampaignSession != null) {
                    builder.addObject(columnInfo.i, cachecampaignSession);
                } else {
                    v2_2.a_2 columnInfocampaignSession = (v2_2.a_2) realm.getSchema().getColumnInfo(CampaignSessionModel.class);
                    CampaignSessionModel campaignSessionRealmObject = v2_2.d(realm, columnInfocampaignSession, campaignSessionObj, true, cache, flags);
                    builder.addObject(columnInfo.i, campaignSessionRealmObject);
                }
            }
            ReviewModel reviewObj = newObject.realmGet$review();
            if (reviewObj == null) {
                builder.addNull(columnInfo.j);
            } else {
                ReviewModel cachereview = (ReviewModel) cache.get(reviewObj);
                if (cachereview != null) {
                    builder.addObject(columnInfo.j, cachereview);
                } else {
                    v8_2.a_2 columnInforeview = (v8_2.a_2) realm.getSchema().getColumnInfo(ReviewModel.class);
                    ReviewModel reviewRealmObject = v8_2.d(realm, columnInforeview, reviewObj, true, cache, flags);
                    builder.addObject(columnInfo.j, reviewRealmObject);
                }
            }
            ClinicModel clinicObj = newObject.realmGet$clinic();
            if (clinicObj == null) {
                builder.addNull(columnInfo.k);
            } else {
                ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
                if (cacheclinic != null) {
                    builder.addObject(columnInfo.k, cacheclinic);
                } else {
                    p3_2.a_2 columnInfoclinic = (p3_2.a_2) realm.getSchema().getColumnInfo(ClinicModel.class);
                    ClinicModel clinicRealmObject = p3_2.d(realm, columnInfoclinic, clinicObj, true, cache, flags);
                    builder.addObject(columnInfo.k, clinicRealmObject);
                }
            }
            DoctorModel doctorObj = newObject.realmGet$doctor();
            if (doctorObj == null) {
                builder.addNull(columnInfo.l);
            } else {
                DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
                if (cachedoctor != null) {
                    builder.addObject(columnInfo.l, cachedoctor);
                } else {
                    v4_2.a_2 columnInfodoctor = (v4_2.a_2) realm.getSchema().getColumnInfo(DoctorModel.class);
                    DoctorModel doctorRealmObject = v4_2.d(realm, columnInfodoctor, doctorObj, true, cache, flags);
                    builder.addObject(columnInfo.l, doctorRealmObject);
                }
            }
            SurveySessionModel surveyObj = newObject.realmGet$survey();
            if (surveyObj == null) {
                builder.addNull(columnInfo.m);
            } else {
                SurveySessionModel cachesurvey = (SurveySessionModel) cache.get(surveyObj);
                if (cachesurvey != null) {
                    builder.addObject(columnInfo.m, cachesurvey);
                } else {
                    p9_2.a_2 columnInfosurvey = (p9_2.a_2) realm.getSchema().getColumnInfo(SurveySessionModel.class);
                    SurveySessionModel surveyRealmObject = p9_2.d(realm, columnInfosurvey, surveyObj, true, cache, flags);
                    builder.addObject(columnInfo.m, surveyRealmObject);
                }
            }
            NewsModel newsObj = newObject.realmGet$news();
            if (newsObj == null) {
                builder.addNull(columnInfo.n);
            } else {
                NewsModel cachenews = (NewsModel) cache.get(newsObj);
                if (cachenews != null) {
                    builder.addObject(columnInfo.n, cachenews);
                } else {
                    l7_2.a_2 columnInfonews = (l7_2.a_2) realm.getSchema().getColumnInfo(NewsModel.class);
                    NewsModel newsRealmObject = l7_2.d(realm, columnInfonews, newsObj, true, cache, flags);
                    builder.addObject(columnInfo.n, newsRealmObject);
                }
            }
            GarneZoRecordModel medicalCardRecordObj = newObject.realmGet$medicalCardRecord();
            if (medicalCardRecordObj == null) {
                builder.addNull(columnInfo.o);
            } else {
                GarneZoRecordModel cachemedicalCardRecord = (GarneZoRecordModel) cache.get(medicalCardRecordObj);
                if (cachemedicalCardRecord != null) {
                    builder.addObject(columnInfo.o, cachemedicalCardRecord);
                } else {
                    n6_2.a_2 columnInfomedicalCardRecord = (n6_2.a_2) realm.getSchema().getColumnInfo(GarneZoRecordModel.class);
                    GarneZoRecordModel medicalCardRecordRealmObject = n6_2.d(realm, columnInfomedicalCardRecord, medicalCardRecordObj, true, cache, flags);
                    builder.addObject(columnInfo.o, medicalCardRecordRealmObject);
                }
            }
            MedicalSurveySessionModel medicalSurveyObj = newObject.realmGet$medicalSurvey();
            if (medicalSurveyObj == null) {
                builder.addNull(columnInfo.p);
            } else {
                MedicalSurveySessionModel cachemedicalSurvey = (MedicalSurveySessionModel) cache.get(medicalSurveyObj);
                if (cachemedicalSurvey != null) {
                    builder.addObject(columnInfo.p, cachemedicalSurvey);
                } else {
                    t6_2.a_2 columnInfomedicalSurvey = (t6_2.a_2) realm.getSchema().getColumnInfo(MedicalSurveySessionModel.class);
                    MedicalSurveySessionModel medicalSurveyRealmObject = t6_2.d(realm, columnInfomedicalSurvey, medicalSurveyObj, true, cache, flags);
                    builder.addObject(columnInfo.p, medicalSurveyRealmObject);
                }
            }

        // isRead and loyaltyProgramId are passed as boxed values, so a null in newObject reaches
        // the builder as null.
        builder.addBoolean(columnInfo.q, newObject.realmGet$isRead());

            FamilyUserModel profileRelationObj = newObject.realmGet$profileRelation();
            if (profileRelationObj == null) {
                builder.addNull(columnInfo.r);
            } else {
                FamilyUserModel cacheprofileRelation = (FamilyUserModel) cache.get(profileRelationObj);
                if (cacheprofileRelation != null) {
                    builder.addObject(columnInfo.r, cacheprofileRelation);
                } else {
                    r5_2.a_2 columnInfoprofileRelation = (r5_2.a_2) realm.getSchema().getColumnInfo(FamilyUserModel.class);
                    FamilyUserModel profileRelationRealmObject = r5_2.d(realm, columnInfoprofileRelation, profileRelationObj, true, cache, flags);
                    builder.addObject(columnInfo.r, profileRelationRealmObject);
                }
            }

        builder.addInteger(columnInfo.s, newObject.realmGet$loyaltyProgramId());

        // j0 is called only after all fifteen columns have been added; realmObject still points at
        // the same row and is returned as it was passed in.
        builder.j0();
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that fails RealmObject.isValid, such as one whose row was deleted or whose Realm
        // was closed, prints as Invalid object without touching the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields are listed in schema order and a link shows only its target class name or null,
        // so linked objects are never expanded. For id 7, type news, only the news link set,
        // isRead true and no loyaltyProgramId it reads FeedModel =
        // proxy[{id:7},{type:news},{event:null},...,{news:NewsModel},{medicalCardRecord:null},{medicalSurvey:null},{isRead:true},{profileRelation:null},{loyaltyProgramId:null}].
        StringBuilder stringBuilder = new StringBuilder("FeedModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event:");
        stringBuilder.append(realmGet$event() != null ? "EventModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notification:");
        stringBuilder.append(realmGet$notification() != null ? "FeedServiceNotificationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campaignSession:");
        stringBuilder.append(realmGet$campaignSession() != null ? "CampaignSessionModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{review:");
        stringBuilder.append(realmGet$review() != null ? "ReviewModel" : "null");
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
        stringBuilder.append("{survey:");
        stringBuilder.append(realmGet$survey() != null ? "SurveySessionModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{news:");
        stringBuilder.append(realmGet$news() != null ? "NewsModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalCardRecord:");
        stringBuilder.append(realmGet$medicalCardRecord() != null ? "GarneZoRecordModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalSurvey:");
        stringBuilder.append(realmGet$medicalSurvey() != null ? "MedicalSurveySessionModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        // isRead is read twice, once for the null test and once for the value, and
        // loyaltyProgramId below is handled the same way.
        stringBuilder.append(realmGet$isRead() != null ? realmGet$isRead() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileRelation:");
        stringBuilder.append(realmGet$profileRelation() != null ? "FamilyUserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loyaltyProgramId:");
        stringBuilder.append(realmGet$loyaltyProgramId() != null ? realmGet$loyaltyProgramId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns b itself, which d and the link setters read from other proxies to reach their
        // realm, row and object key.
        return b;
    }

    @Override
    public int hashCode() {
        // No validity check is made, and the hash uses only the realm path, table name and object
        // key, ignoring field values and frozen state; two objects that equals accepts share all
        // three and so hash alike.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long key is folded to an int by xoring its high and low halves: key 5 gives 5, and
        // key 4294967297, with high and low halves both 1, gives 4294967296, which the cast turns
        // into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain FeedModel or any other class never equals a
        // proxy, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        v5_2 aFeedModel = (v5_2)o;

        BaseRealm realm = b.getRealm$realm();
        BaseRealm otherRealm = aFeedModel.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely, so two null paths count as equal and a null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row are unequal, and so are two proxies whose
        // Realms are at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aFeedModel.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the rows must have the same object key in a table of the same name; field values
        // are never compared.
        if (b.getRow$realm().getObjectKey() != aFeedModel.b.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

}
