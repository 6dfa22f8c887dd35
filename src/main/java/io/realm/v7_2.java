/*
 * Maps the OfferModel class onto a Realm table of 16 columns. a_2 resolves each property's column
 * key from the schema, and each proxy instance reads and writes those columns through the row held
 * by its proxyState. The static methods move whole objects between unmanaged and managed form. b()
 * must fill columnInfo and proxyState from the thread-local BaseRealm.k context before the
 * accessors run, since they dereference both. copyOrUpdate looks the id up through table.c when
 * update is true and routes to update or copy, which resolve linked FileModel, OfferCitiesModel
 * and OfferDescriptionListModel objects through a shared cache map and the b6_2, p7_2 and t7_2
 * helpers, while createDetachedCopy builds plain OfferModel objects back out, down to a depth
 * limit.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.OfferCitiesModel;
import me.ondoc.data.models.OfferDescriptionListModel;
import me.ondoc.data.models.OfferModel;

/**
 * Proxy subclass of OfferModel: each realmGet$/realmSet$ override reads or writes the row through
 * proxyState instead of calling the OfferModel superclass version, and RealmObjectProxy.a() hands
 * that proxyState to other code such as copyOrUpdate and the list setters.
 */
public class v7_2 extends OfferModel
    implements RealmObjectProxy, w7_2 {

    /**
     * Holds one column key per OfferModel property; the 16 passed to super matches the 16
     * addColumnDetails calls below and the 16 properties in createExpectedObjectSchemaInfo, so
     * adding a property means changing all three places plus the copy method b.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Every accessor reads one of these keys, so they must be set before the proxy reads or
         * writes; copyOrUpdate also uses idIndex to find an existing row.
         */
        public long idIndex;
        public long offerTitleIndex;
        public long imageIndex;
        public long previewHeaderIndex;
        public long previewButtonTextIndex;
        public long licenseIndex;
        public long isAcceptedIndex;
        public long aliasIndex;
        public long headerIndex;
        public long takeOfferButtonTextIndex;
        public long shortDescriptionIndex;
        public long filesIndex;
        public long citiesIndex;
        public long descriptionsIndex;
        public long offerIframeLinkIndex;
        public long iframeSuccessSubstringIndex;

        public a_2(OsSchemaInfo schemaInfo) {
            super(16);
            // Uses the same class and property names as createExpectedObjectSchemaInfo; each key
            // below is whatever addColumnDetails returns for a name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OfferModel");
            // The property name is passed twice because the Java field name and the stored column
            // name are identical for every property here.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.offerTitleIndex = addColumnDetails("offerTitle", "offerTitle", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.previewHeaderIndex = addColumnDetails("previewHeader", "previewHeader", objectSchemaInfo);
            this.previewButtonTextIndex = addColumnDetails("previewButtonText", "previewButtonText", objectSchemaInfo);
            this.licenseIndex = addColumnDetails("license", "license", objectSchemaInfo);
            this.isAcceptedIndex = addColumnDetails("isAccepted", "isAccepted", objectSchemaInfo);
            this.aliasIndex = addColumnDetails("alias", "alias", objectSchemaInfo);
            this.headerIndex = addColumnDetails("header", "header", objectSchemaInfo);
            this.takeOfferButtonTextIndex = addColumnDetails("takeOfferButtonText", "takeOfferButtonText", objectSchemaInfo);
            this.shortDescriptionIndex = addColumnDetails("shortDescription", "shortDescription", objectSchemaInfo);
            this.filesIndex = addColumnDetails("files", "files", objectSchemaInfo);
            this.citiesIndex = addColumnDetails("cities", "cities", objectSchemaInfo);
            this.descriptionsIndex = addColumnDetails("descriptions", "descriptions", objectSchemaInfo);
            this.offerIframeLinkIndex = addColumnDetails("offerIframeLink", "offerIframeLink", objectSchemaInfo);
            this.iframeSuccessSubstringIndex = addColumnDetails("iframeSuccessSubstring", "iframeSuccessSubstring", objectSchemaInfo);
        }

        /**
         * Copies all 16 keys from src into dst; both arguments are cast to a_2, so any other
         * ColumnInfo subclass throws ClassCastException, and a key field left out here would keep
         * its old value in dst.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.offerTitleIndex = srcInfo.offerTitleIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.previewHeaderIndex = srcInfo.previewHeaderIndex;
            dstInfo.previewButtonTextIndex = srcInfo.previewButtonTextIndex;
            dstInfo.licenseIndex = srcInfo.licenseIndex;
            dstInfo.isAcceptedIndex = srcInfo.isAcceptedIndex;
            dstInfo.aliasIndex = srcInfo.aliasIndex;
            dstInfo.headerIndex = srcInfo.headerIndex;
            dstInfo.takeOfferButtonTextIndex = srcInfo.takeOfferButtonTextIndex;
            dstInfo.shortDescriptionIndex = srcInfo.shortDescriptionIndex;
            dstInfo.filesIndex = srcInfo.filesIndex;
            dstInfo.citiesIndex = srcInfo.citiesIndex;
            dstInfo.descriptionsIndex = srcInfo.descriptionsIndex;
            dstInfo.offerIframeLinkIndex = srcInfo.offerIframeLinkIndex;
            dstInfo.iframeSuccessSubstringIndex = srcInfo.iframeSuccessSubstringIndex;
        }
    }

    /**
     * Built once when the class is initialized and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by b() from the thread-local context; still null before that, so an accessor called
     * earlier fails with NullPointerException.
     */
    public a_2 columnInfo;
    /**
     * b() treats a null here as the sign that setup has not happened; once set, further b() calls
     * return without touching anything.
     */
    public ProxyState<OfferModel> proxyState;
    /**
     * Created on the first realmGet$files call and reused afterwards, so repeated calls return the
     * same RealmList wrapper.
     */
    public RealmList<FileModel> filesRealmList;
    /**
     * Same caching as filesRealmList, filled by realmGet$descriptions.
     */
    public RealmList<OfferDescriptionListModel> descriptionsRealmList;

    public v7_2() {
        proxyState.p();
    }

    /**
     * Sets the proxy up from BaseRealm.k, the thread-local context that newProxyInstance and
     * copyOrUpdate fill with objectContext.g(...) before creating a v7_2; that context must still
     * hold those values when this runs.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast assumes the context carries an a_2; any other ColumnInfo subclass throws
        // ClassCastException here.
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<OfferModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * Other proxies' setters and copy helpers reach this object's row through a().g() and its
     * realm through a().f(), so this returns null until b() has run.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Every getter first calls proxyState.f().c() and then reads through proxyState.g() with that
     * property's key from columnInfo.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * Throws only when proxyState.i() is false; when it is true nothing is written, so the id set
     * at creation by copy's builder.Z call stays as it was.
     */
    @Override
    public void realmSet$id(long value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$offerTitle() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.offerTitleIndex);
    }

    /**
     * Pattern shared by every string setter: when proxyState.i() is true, a false proxyState.d()
     * makes the call a no-op, and the value goes through row.i() with the row's d0() and a true
     * final flag; otherwise proxyState.f().c() runs first and the row is written directly. A null
     * value takes the D or x call instead of E or a.
     */
    @Override
    public void realmSet$offerTitle(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.offerTitleIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.offerTitleIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.offerTitleIndex);
            } else {
                proxyState.g().a(columnInfo.offerTitleIndex, value);
            }
        }
    }

    /**
     * Link getter: a true U(imageIndex) on the row yields null; otherwise the object comes from
     * proxyState.f().i with FileModel.class, the row's A(imageIndex) value, false and an empty
     * list.
     */
    @Override
    public FileModel realmGet$image() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.imageIndex)) {
            return null;
        }
        return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter pattern, also used by realmSet$cities: the same i()/d() split as the string
     * setters, plus an early return when proxyState.e() contains the property name. In the i()
     * branch an unmanaged value is replaced by realm.M(value) before it is linked, and
     * proxyState.c(value) runs before any non-null link is written.
     */
    @Override
    public void realmSet$image(FileModel value) {
        // The cast runs before any branch, so proxyState.f() must be a Realm even when the value
        // is null.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("image")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.imageIndex);
            } else {
                proxyState.c(value);
                // The stored link is the d0() of the value's own row, reached through
                // RealmObjectProxy.a(); a value that is not a RealmObjectProxy throws
                // ClassCastException here.
                row.i().B(columnInfo.imageIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.imageIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.imageIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public String realmGet$previewHeader() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.previewHeaderIndex);
    }

    @Override
    public void realmSet$previewHeader(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.previewHeaderIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.previewHeaderIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.previewHeaderIndex);
            } else {
                proxyState.g().a(columnInfo.previewHeaderIndex, value);
            }
        }
    }

    @Override
    public String realmGet$previewButtonText() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.previewButtonTextIndex);
    }

    @Override
    public void realmSet$previewButtonText(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.previewButtonTextIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.previewButtonTextIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.previewButtonTextIndex);
            } else {
                proxyState.g().a(columnInfo.previewButtonTextIndex, value);
            }
        }
    }

    @Override
    public String realmGet$license() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.licenseIndex);
    }

    @Override
    public void realmSet$license(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.licenseIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.licenseIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.licenseIndex);
            } else {
                proxyState.g().a(columnInfo.licenseIndex, value);
            }
        }
    }

    /**
     * Boolean getter read with M on the row; unlike the string getters there is no null case.
     */
    @Override
    public boolean realmGet$isAccepted() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isAcceptedIndex);
    }

    /**
     * No null branch because the parameter is primitive; otherwise the same i()/d() split, with x
     * on the table or J on the row.
     */
    @Override
    public void realmSet$isAccepted(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
                row.i().x(columnInfo.isAcceptedIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
                proxyState.g().J(columnInfo.isAcceptedIndex, value);
        }
    }

    @Override
    public String realmGet$alias() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.aliasIndex);
    }

    @Override
    public void realmSet$alias(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.aliasIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.aliasIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.aliasIndex);
            } else {
                proxyState.g().a(columnInfo.aliasIndex, value);
            }
        }
    }

    @Override
    public String realmGet$header() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.headerIndex);
    }

    @Override
    public void realmSet$header(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.headerIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.headerIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.headerIndex);
            } else {
                proxyState.g().a(columnInfo.headerIndex, value);
            }
        }
    }

    @Override
    public String realmGet$takeOfferButtonText() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.takeOfferButtonTextIndex);
    }

    @Override
    public void realmSet$takeOfferButtonText(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.takeOfferButtonTextIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.takeOfferButtonTextIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.takeOfferButtonTextIndex);
            } else {
                proxyState.g().a(columnInfo.takeOfferButtonTextIndex, value);
            }
        }
    }

    @Override
    public String realmGet$shortDescription() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.shortDescriptionIndex);
    }

    @Override
    public void realmSet$shortDescription(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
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
    public RealmList<FileModel> realmGet$files() {
        proxyState.f().c();
        // use the cached value if available
        if (filesRealmList != null) {
            return filesRealmList;
        } else {
            // Only reached while filesRealmList is null, so at most one wrapper is built per proxy
            // instance.
            OsList osList = proxyState.g().P(columnInfo.filesIndex);
            filesRealmList = new RealmList<FileModel>(FileModel.class, osList, proxyState.f());
            return filesRealmList;
        }
    }

    /**
     * List setter pattern, also used by realmSet$descriptions. In the i() branch it returns early
     * on a false d() or when e() contains the property name, and a value whose z() is false is
     * rebuilt into a new RealmList in which nulls and managed items are kept and others are
     * replaced by realm.M(item). Both branches then call proxyState.f().c() and write into this
     * row's OsList.
     */
    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("files")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<FileModel> original = value;
                value = new RealmList<FileModel>();
                Iterator<FileModel> it = original.iterator();
                while (it.hasNext()) {
                    FileModel item = it.next();
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.filesIndex);

        // Example: with 3 elements stored and a 3-element value, slots 0, 1 and 2 are set in place
        // with osList.U; with a 2-element value or a null one, osList.J() runs instead and each
        // element is then passed in order to osList.k.
        if (value != null && value.size() == osList.X()) { 
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                // Each element must be a RealmObjectProxy with a set-up proxyState, since the d0()
                // of its row is what the list stores.
                proxyState.c(linkedObject);
                osList.U((long) i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                // A null value stops after osList.J() and passes nothing to osList.k.
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Same steps as realmGet$image, for the OfferCitiesModel link.
     */
    @Override
    public OfferCitiesModel realmGet$cities() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.citiesIndex)) {
            return null;
        }
        return proxyState.f().i(OfferCitiesModel.class, proxyState.g().A(columnInfo.citiesIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$cities(OfferCitiesModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("cities")) {
                return;
            }
            // Unlike realmSet$image, an unmanaged value is converted with realm.O rather than
            // realm.M; the remaining steps match.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.citiesIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.citiesIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.citiesIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.citiesIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Same caching as realmGet$files, kept in descriptionsRealmList.
     */
    @Override
    public RealmList<OfferDescriptionListModel> realmGet$descriptions() {
        proxyState.f().c();
        // use the cached value if available
        if (descriptionsRealmList != null) {
            return descriptionsRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.descriptionsIndex);
            descriptionsRealmList = new RealmList<OfferDescriptionListModel>(OfferDescriptionListModel.class, osList, proxyState.f());
            return descriptionsRealmList;
        }
    }

    /**
     * Same steps as realmSet$files, for OfferDescriptionListModel elements; unmanaged elements
     * also go through realm.M.
     */
    @Override
    public void realmSet$descriptions(RealmList<OfferDescriptionListModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("descriptions")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<OfferDescriptionListModel> original = value;
                value = new RealmList<OfferDescriptionListModel>();
                Iterator<OfferDescriptionListModel> it = original.iterator();
                while (it.hasNext()) {
                    OfferDescriptionListModel item = it.next();
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.descriptionsIndex);

        // Same size check as realmSet$files: matching sizes overwrite slots with U, any other size
        // or a null value goes through J, then k for each element.
        if (value != null && value.size() == osList.X()) { 
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OfferDescriptionListModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.U((long) i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OfferDescriptionListModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Plain string getter, same steps as realmGet$offerTitle.
     */
    @Override
    public String realmGet$offerIframeLink() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.offerIframeLinkIndex);
    }

    @Override
    public void realmSet$offerIframeLink(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.offerIframeLinkIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.offerIframeLinkIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.offerIframeLinkIndex);
            } else {
                proxyState.g().a(columnInfo.offerIframeLinkIndex, value);
            }
        }
    }

    @Override
    public String realmGet$iframeSuccessSubstring() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.iframeSuccessSubstringIndex);
    }

    /**
     * Last string setter, same two paths as realmSet$offerTitle.
     */
    @Override
    public void realmSet$iframeSuccessSubstring(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.iframeSuccessSubstringIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.iframeSuccessSubstringIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.iframeSuccessSubstringIndex);
            } else {
                proxyState.g().a(columnInfo.iframeSuccessSubstringIndex, value);
            }
        }
    }

    /**
     * Describes the expected OfferModel layout; the 16 passed to the builder matches a_2's
     * super(16), and the names and order match the a_2 constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OfferModel", false, 16, 0);
        // id is the only INTEGER property and the only one whose first flag is true; isAccepted
        // shares its last true flag, while every STRING property passes false for all three.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "offerTitle", RealmFieldType.STRING, false, false, false);
        // Link and list properties use builder.a with the target class name instead of flags:
        // image and cities are OBJECT links, files and descriptions are LIST properties.
        builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
        builder.b("", "previewHeader", RealmFieldType.STRING, false, false, false);
        builder.b("", "previewButtonText", RealmFieldType.STRING, false, false, false);
        builder.b("", "license", RealmFieldType.STRING, false, false, false);
        builder.b("", "isAccepted", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "alias", RealmFieldType.STRING, false, false, false);
        builder.b("", "header", RealmFieldType.STRING, false, false, false);
        builder.b("", "takeOfferButtonText", RealmFieldType.STRING, false, false, false);
        builder.b("", "shortDescription", RealmFieldType.STRING, false, false, false);
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.a("", "cities", RealmFieldType.OBJECT, "OfferCitiesModel");
        builder.a("", "descriptions", RealmFieldType.LIST, "OfferDescriptionListModel");
        builder.b("", "offerIframeLink", RealmFieldType.STRING, false, false, false);
        builder.b("", "iframeSuccessSubstring", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a new a_2 on each call; nothing is cached here.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Creates a proxy over an existing row: objectContext.g receives the realm, the row, the
     * column info that realm.p().f returns for OfferModel, false and an empty list, and b() reads
     * these same values back from BaseRealm.k.
     */
    public static v7_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(OfferModel.class), false, Collections.<String>emptyList());
        v7_2 proxy = new v7_2();
        // Runs after the constructor; unlike copyOrUpdate there is no try/finally, so an exception
        // in the constructor skips it.
        objectContext.a();
        return proxy;
    }

    /**
     * Exits in order: an unfrozen proxy whose realm has this realm's path is returned as is, a
     * proxy whose realm's b field differs throws, an object already in cache returns its cached
     * proxy, and otherwise update runs when an existing id was found and copy runs in all other
     * cases.
     */
    public static OfferModel copyOrUpdate(Realm realm, a_2 columnInfo, OfferModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies and unmanaged objects skip this block and always reach the cache check.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from a realm with the same path is returned without copying; one with a
                // different path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps source objects to the proxies made for them during this call tree, so an
        // object reached twice, for example through two links, is turned into one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OfferModel) cachedRealmObject;
        }

        v7_2 realmObject = null;
        boolean canUpdate;
        // Example: update true and id 42 with no matching row gives objKey -1, so canUpdate is
        // false and copy builds a new object; if a row is found, a v7_2 is built over
        // table.q(objKey) and update overwrites it.
        if (update) {
            Table table = realm.f0(OfferModel.class);
            long objKey = table.c(columnInfo.idIndex, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is put into cache before update runs, so any later cache lookup of
                    // object returns it.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new v7_2();
                    cache.put(object, realmObject);
                } finally {
                    // Clears the thread-local context even when building the proxy throws.
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // canUpdate is true only when update was requested and table.c returned a key other than
        // -1.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from newObject: scalar columns go into the OsObjectBuilder, the row is
     * created with builder.i0(), and only then are the image and cities links and the files and
     * descriptions lists filled, each target taken from cache or made by the matching copyOrUpdate
     * helper with the caller's update flag.
     */
    public static OfferModel copy(Realm realm, a_2 columnInfo, OfferModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats copyOrUpdate's cache check, since copy is public and can be called on its own.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OfferModel) cachedRealmObject;
        }

        Table table = realm.f0(OfferModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The id is only set here, at creation, because realmSet$id never writes it afterwards.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.offerTitleIndex, newObject.realmGet$offerTitle());
        builder.g0(columnInfo.previewHeaderIndex, newObject.realmGet$previewHeader());
        builder.g0(columnInfo.previewButtonTextIndex, newObject.realmGet$previewButtonText());
        builder.g0(columnInfo.licenseIndex, newObject.realmGet$license());
        builder.R(columnInfo.isAcceptedIndex, newObject.realmGet$isAccepted());
        builder.g0(columnInfo.aliasIndex, newObject.realmGet$alias());
        builder.g0(columnInfo.headerIndex, newObject.realmGet$header());
        builder.g0(columnInfo.takeOfferButtonTextIndex, newObject.realmGet$takeOfferButtonText());
        builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
        builder.g0(columnInfo.offerIframeLinkIndex, newObject.realmGet$offerIframeLink());
        builder.g0(columnInfo.iframeSuccessSubstringIndex, newObject.realmGet$iframeSuccessSubstring());

        // Create the managed object first, then link the referenced objects to it
        v7_2 managedCopy = newProxyInstance(realm, builder.i0());
        // Registering managedCopy before any link is followed means that if the object graph leads
        // back to newObject, the cache yields managedCopy instead of a second copy.
        cache.put(newObject, managedCopy);

        // A null image is still written explicitly through realmSet$image(null).
        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            managedCopy.realmSet$image(null);
        } else {
            FileModel cacheimage = (FileModel) cache.get(imageObj);
            if (cacheimage != null) {
                managedCopy.realmSet$image(cacheimage);
            } else {
                managedCopy.realmSet$image(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, update, cache, flags));
            }
        }

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesRealmList = managedCopy.realmGet$files();
            // The new row's list is cleared, then filled in source order; a null source list
            // leaves it as it is.
            filesRealmList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        OfferCitiesModel citiesObj = newObject.realmGet$cities();
        if (citiesObj == null) {
            managedCopy.realmSet$cities(null);
        } else {
            OfferCitiesModel cachecities = (OfferCitiesModel) cache.get(citiesObj);
            if (cachecities != null) {
                managedCopy.realmSet$cities(cachecities);
            } else {
                managedCopy.realmSet$cities(p7_2.copyOrUpdate(realm, (p7_2.a_2) realm.p().f(OfferCitiesModel.class), citiesObj, update, cache, flags));
            }
        }

        // Same steps as the files list, with t7_2 producing elements not found in cache.
        RealmList<OfferDescriptionListModel> descriptionsList = newObject.realmGet$descriptions();
        if (descriptionsList != null) {
            RealmList<OfferDescriptionListModel> descriptionsRealmList = managedCopy.realmGet$descriptions();
            descriptionsRealmList.clear();
            for (int i = 0; i < descriptionsList.size(); i++) {
                OfferDescriptionListModel descriptionsItem = descriptionsList.get(i);
                OfferDescriptionListModel cachedescriptions = (OfferDescriptionListModel) cache.get(descriptionsItem);
                if (cachedescriptions != null) {
                    descriptionsRealmList.add(cachedescriptions);
                } else {
                    descriptionsRealmList.add(t7_2.copyOrUpdate(realm, (t7_2.a_2) realm.p().f(OfferDescriptionListModel.class), descriptionsItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Makes an unmanaged OfferModel from a managed one, following links down to maxDepth. Example
     * with maxDepth 1: at depth 0 both lists are copied with their items at depth 1; at depth 1
     * files and descriptions become null and the object links are passed depth 2, where this
     * method's own check returns null.
     */
    public static OfferModel createDetachedCopy(OfferModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null object, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source to its copy and the smallest depth it was filled at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OfferModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OfferModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, or refill it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached at minDepth 1 and met again at depth 2 is returned as
                // is; met at depth 0 it is refilled and minDepth becomes 0, so its links are
                // copied one level deeper.
                OfferModel cachedObjectRealmModel = (OfferModel)cachedObject.object;
                return cachedObjectRealmModel;
            }
            // The same unmanaged instance is refilled, so references to it handed out earlier see
            // the deeper copy.
            unmanagedObject = (OfferModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm)((RealmObjectProxy) realmObject).a().f();
        // Deep copy of id.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of offerTitle.
        unmanagedObject.realmSet$offerTitle(realmObject.realmGet$offerTitle());
        // Deep copy of image.
        unmanagedObject.realmSet$image(b6_2.createDetachedCopy(realmObject.realmGet$image(), currentDepth + 1, maxDepth, cache));
        // Deep copy of previewHeader.
        unmanagedObject.realmSet$previewHeader(realmObject.realmGet$previewHeader());
        // Deep copy of previewButtonText.
        unmanagedObject.realmSet$previewButtonText(realmObject.realmGet$previewButtonText());
        // Deep copy of license.
        unmanagedObject.realmSet$license(realmObject.realmGet$license());
        // Deep copy of isAccepted.
        unmanagedObject.realmSet$isAccepted(realmObject.realmGet$isAccepted());
        // Deep copy of alias.
        unmanagedObject.realmSet$alias(realmObject.realmGet$alias());
        // Deep copy of header.
        unmanagedObject.realmSet$header(realmObject.realmGet$header());
        // Deep copy of takeOfferButtonText.
        unmanagedObject.realmSet$takeOfferButtonText(realmObject.realmGet$takeOfferButtonText());
        // Deep copy of shortDescription.
        unmanagedObject.realmSet$shortDescription(realmObject.realmGet$shortDescription());
        // Deep copy of files.
        if (currentDepth == maxDepth) {
            // At the depth limit the lists become null rather than empty.
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
            // The new list is attached before it is filled, and items keep the source order.
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int nextDepth = currentDepth + 1;
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                FileModel item = b6_2.createDetachedCopy(managedfilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfilesList.add(item);
            }
        }
        // Deep copy of cities.
        unmanagedObject.realmSet$cities(p7_2.createDetachedCopy(realmObject.realmGet$cities(), currentDepth + 1, maxDepth, cache));
        // Deep copy of descriptions.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$descriptions(null);
        } else {
            RealmList<OfferDescriptionListModel> managedhyperlinkListList = realmObject.realmGet$descriptions();
            RealmList<OfferDescriptionListModel> unmanagedhyperlinkListList = new RealmList<OfferDescriptionListModel>();
            unmanagedObject.realmSet$descriptions(unmanagedhyperlinkListList);
            int nextDepth = currentDepth + 1;
            int size = managedhyperlinkListList.size();
            for (int i = 0; i < size; i++) {
                OfferDescriptionListModel item = t7_2.createDetachedCopy(managedhyperlinkListList.get(i), nextDepth, maxDepth, cache);
                unmanagedhyperlinkListList.add(item);
            }
        }
        // Deep copy of offerIframeLink.
        unmanagedObject.realmSet$offerIframeLink(realmObject.realmGet$offerIframeLink());
        // Deep copy of iframeSuccessSubstring.
        unmanagedObject.realmSet$iframeSuccessSubstring(realmObject.realmGet$iframeSuccessSubstring());
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject in one builder pass
     * ending in builder.j0(). Linked objects come from cache or from the helpers' copyOrUpdate
     * with update forced to true, a null link goes to builder.d0, and a null list is passed as a
     * new empty RealmList.
     */
    public static OfferModel update(Realm realm, a_2 columnInfo, OfferModel realmObject, OfferModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(OfferModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The id is written too, with the same value that copyOrUpdate used to find this row.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.offerTitleIndex, newObject.realmGet$offerTitle());
        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            builder.d0(columnInfo.imageIndex);
        } else {
            FileModel cachedimage = (FileModel) cache.get(imageObj);
            if (cachedimage != null) {
                builder.e0(columnInfo.imageIndex, cachedimage);
            } else {
                builder.e0(columnInfo.imageIndex, b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, true, cache, flags));
            }
        }
        builder.g0(columnInfo.previewHeaderIndex, newObject.realmGet$previewHeader());
        builder.g0(columnInfo.previewButtonTextIndex, newObject.realmGet$previewButtonText());
        builder.g0(columnInfo.licenseIndex, newObject.realmGet$license());
        builder.R(columnInfo.isAcceptedIndex, newObject.realmGet$isAccepted());
        builder.g0(columnInfo.aliasIndex, newObject.realmGet$alias());
        builder.g0(columnInfo.headerIndex, newObject.realmGet$header());
        builder.g0(columnInfo.takeOfferButtonTextIndex, newObject.realmGet$takeOfferButtonText());
        builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.filesIndex, filesManagedCopy);
        } else {
            builder.f0(columnInfo.filesIndex, new RealmList<FileModel>());
        }
        OfferCitiesModel citiesObj = newObject.realmGet$cities();
        if (citiesObj == null) {
            builder.d0(columnInfo.citiesIndex);
        } else {
            OfferCitiesModel cachedcities = (OfferCitiesModel) cache.get(citiesObj);
            if (cachedcities != null) {
                builder.e0(columnInfo.citiesIndex, cachedcities);
            } else {
                builder.e0(columnInfo.citiesIndex, p7_2.copyOrUpdate(realm, (p7_2.a_2) realm.p().f(OfferCitiesModel.class), citiesObj, true, cache, flags));
            }
        }
        RealmList<OfferDescriptionListModel> descriptionsList = newObject.realmGet$descriptions();
        if (descriptionsList != null) {
            RealmList<OfferDescriptionListModel> descriptionsManagedCopy = new RealmList<OfferDescriptionListModel>();
            for (int i = 0; i < descriptionsList.size(); i++) {
                OfferDescriptionListModel descriptionsItem = descriptionsList.get(i);
                OfferDescriptionListModel cachedescriptions = (OfferDescriptionListModel) cache.get(descriptionsItem);
                if (cachedescriptions != null) {
                    descriptionsManagedCopy.add(cachedescriptions);
                } else {
                    descriptionsManagedCopy.add(t7_2.copyOrUpdate(realm, (t7_2.a_2) realm.p().f(OfferDescriptionListModel.class), descriptionsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.descriptionsIndex, descriptionsManagedCopy);
        } else {
            builder.f0(columnInfo.descriptionsIndex, new RealmList<OfferDescriptionListModel>());
        }
        builder.g0(columnInfo.offerIframeLinkIndex, newObject.realmGet$offerIframeLink());
        builder.g0(columnInfo.iframeSuccessSubstringIndex, newObject.realmGet$iframeSuccessSubstring());

        builder.j0();
        // Returns the proxy that copyOrUpdate built over the found row, not a new object.
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false; otherwise lists every property,
     * showing only the class name or null for links and the size for lists, e.g.
     * {files:RealmList<FileModel>[3]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OfferModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offerTitle:");
        stringBuilder.append(realmGet$offerTitle() != null ? realmGet$offerTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewHeader:");
        stringBuilder.append(realmGet$previewHeader() != null ? realmGet$previewHeader() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewButtonText:");
        stringBuilder.append(realmGet$previewButtonText() != null ? realmGet$previewButtonText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{license:");
        stringBuilder.append(realmGet$license() != null ? realmGet$license() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAccepted:");
        stringBuilder.append(realmGet$isAccepted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(realmGet$alias() != null ? realmGet$alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{header:");
        stringBuilder.append(realmGet$header() != null ? realmGet$header() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{takeOfferButtonText:");
        stringBuilder.append(realmGet$takeOfferButtonText() != null ? realmGet$takeOfferButtonText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shortDescription:");
        stringBuilder.append(realmGet$shortDescription() != null ? realmGet$shortDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cities:");
        stringBuilder.append(realmGet$cities() != null ? "OfferCitiesModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptions:");
        stringBuilder.append("RealmList<OfferDescriptionListModel>[").append(realmGet$descriptions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offerIframeLink:");
        stringBuilder.append(realmGet$offerIframeLink() != null ? realmGet$offerIframeLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iframeSuccessSubstring:");
        stringBuilder.append(realmGet$iframeSuccessSubstring() != null ? realmGet$iframeSuccessSubstring() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the path, the table name and the row's d0(), all of which equals also compares,
     * so two equal proxies always get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        // Starts at 17 and multiplies by 31 before adding each part; a null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit value into 32 bits: 5 gives 5, while 2^32 + 5 gives (2^32 + 5) ^ 1 =
        // 2^32 + 4, which casts to 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another v7_2 can be equal; a plain unmanaged OfferModel never is, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        v7_2 aOfferModel = (v7_2)o;

        String path = proxyState.f().getPath();
        String otherPath = aOfferModel.proxyState.f().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Both proxies must also agree on proxyState.f().u() and on the getVersionID() of
        // proxyState.f().e, so the same path and row alone are not enough.
        if (proxyState.f().u() != aOfferModel.proxyState.f().u()) return false;
        if (!proxyState.f().e.getVersionID().equals(aOfferModel.proxyState.f().e.getVersionID())) return false;

        io.realm.internal.Table table = proxyState.g().i();
        String tableName = table.n();
        String otherTableName = aOfferModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the rows' d0() values must match.
        if (proxyState.g().d0() != aOfferModel.proxyState.g().d0()) return false;

        return true;
    }
}
