/*
 * Backs GalraRelOptionModel objects stored in a Realm database: one row holding an integer id, a
 * string type that accepts null, and three lists of SpecializationModel links for chat, video and
 * visit specializations. The nested column-info class maps those five property names to column
 * indices, and every accessor uses them to read and write the row reached through proxyState. The
 * static methods copy an unmanaged object into a Realm: copyOrUpdate chooses update when updating
 * is requested and a row with the same id exists, and insert otherwise, and both recurse into
 * SpecializationModelRealmProxy for list items. createDetachedCopy copies a managed object back
 * out to a bounded depth, and a cache map threaded through all of these calls copies each source
 * object only once, which also stops cycles.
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

import me.ondoc.data.models.GalraRelOptionModel;
import me.ondoc.data.models.SpecializationModel;

@SuppressWarnings("all")
public class GalraRelOptionModelRealmProxy extends GalraRelOptionModel
        implements RealmObjectProxy, GalraRelOptionModelRealmProxyInterface {

    /**
     * Holds the column index of each of the five GalraRelOptionModel properties, resolved against
     * the live schema so the accessors never look up columns by name at call time.
     */
    public static final class GalraRelOptionModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long typeIndex;
        public long chatSpecializationsIndex;
        public long videoSpecializationsIndex;
        public long visitSpecializationsIndex;

        /**
         * Passes 5 to the superclass to match the five properties, then resolves each index from
         * the "GalraRelOptionModel" object schema, using the property name for both name
         * arguments.
         */
        public GalraRelOptionModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("GalraRelOptionModel");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.typeIndex = a("type", "type", objectSchemaInfo);
            this.chatSpecializationsIndex = a("chatSpecializations", "chatSpecializations", objectSchemaInfo);
            this.videoSpecializationsIndex = a("videoSpecializations", "videoSpecializations", objectSchemaInfo);
            this.visitSpecializationsIndex = a("visitSpecializations", "visitSpecializations", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final GalraRelOptionModelColumnInfo srcInfo = (GalraRelOptionModelColumnInfo) src;
            final GalraRelOptionModelColumnInfo dstInfo = (GalraRelOptionModelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.chatSpecializationsIndex = srcInfo.chatSpecializationsIndex;
            dstInfo.videoSpecializationsIndex = srcInfo.videoSpecializationsIndex;
            dstInfo.visitSpecializationsIndex = srcInfo.visitSpecializationsIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Supplies the column indices for every get and set; b() sets it from the thread-local context
     * together with proxyState.
     */
    public GalraRelOptionModelColumnInfo columnInfo;
    public ProxyState<GalraRelOptionModel> proxyState;
    /**
     * Caches the RealmList wrappers: each getter builds its list once per proxy and returns that
     * same instance afterwards, so these stay null until the first get.
     */
    public RealmList<SpecializationModel> chatSpecializationsList;
    public RealmList<SpecializationModel> videoSpecializationsList;
    public RealmList<SpecializationModel> visitSpecializationsList;

    public GalraRelOptionModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (GalraRelOptionModelColumnInfo) context.c();
        proxyState = new ProxyState<GalraRelOptionModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        // Reads the id column as a long from the row using the cached index.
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
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.f().c();
        // The cast lets a null column value come back as null rather than failing.
        return (java.lang.String) proxyState.g().V(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.typeIndex);
                return;
            }
            proxyState.g().a(columnInfo.typeIndex, value);
            return;
        }

        if (!proxyState.d()) {
            return;
        }

        Row row = proxyState.g();
        if (value == null) {
            row.i().D(columnInfo.typeIndex, row.d0(), true);
            return;
        }

        row.i().E(columnInfo.typeIndex, row.d0(), value, true);
    }

    @Override
    public RealmList<SpecializationModel> realmGet$chatSpecializations() {
        // The list is wrapped once over the OsList from the row's list column and cached, so
        // callers holding the returned list keep seeing the same live instance.
        proxyState.f().c();
        // use the cached value if available
        if (chatSpecializationsList != null) {
            return chatSpecializationsList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.chatSpecializationsIndex);
            chatSpecializationsList = new RealmList<SpecializationModel>(SpecializationModel.class, osList, proxyState.f());
            return chatSpecializationsList;
        }
    }

    @Override
    public void realmSet$chatSpecializations(RealmList<SpecializationModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("chatSpecializations")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<SpecializationModel> original = value;
                value = new RealmList<SpecializationModel>();
                for (SpecializationModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList links = proxyState.g().P(columnInfo.chatSpecializationsIndex);
        // Reuses positions when the sizes match. A 3-item value against a 3-link list makes three
        // U(i, rowKey) writes in place. A 2-item value against 3 links takes the else branch: J()
        // and then two k() appends. A null value leaves the list after J().
        if (value != null && value.size() == links.X()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Runs on every element before its row key is read through the element's proxy
                // state, so each element has to be a RealmObjectProxy by this point.
                proxyState.c(linkedObject);
                links.U(i, ((RealmObjectProxy)linkedObject).a().g().d0());
            }
        } else {
            // Otherwise we clear the list and recreate it
            links.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy)linkedObject).a().g().d0());
            }
        }
    }

    @Override
    public RealmList<SpecializationModel> realmGet$videoSpecializations() {
        proxyState.f().c();
        // use the cached value if available
        if (videoSpecializationsList != null) {
            return videoSpecializationsList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.videoSpecializationsIndex);
            videoSpecializationsList = new RealmList<SpecializationModel>(SpecializationModel.class, osList, proxyState.f());
            return videoSpecializationsList;
        }
    }

    @Override
    public void realmSet$videoSpecializations(RealmList<SpecializationModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("videoSpecializations")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<SpecializationModel> original = value;
                value = new RealmList<SpecializationModel>();
                for (SpecializationModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList links = proxyState.g().P(columnInfo.videoSpecializationsIndex);
        // Equal sizes overwrite positions in place; otherwise the list is cleared and refilled,
        // and a null value leaves it empty.
        if (value != null && value.size() == links.X()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.U(i, ((RealmObjectProxy)linkedObject).a().g().d0());
            }
        } else {
            // Otherwise we clear the list and recreate it
            links.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy)linkedObject).a().g().d0());
            }
        }
    }

    @Override
    public RealmList<SpecializationModel> realmGet$visitSpecializations() {
        proxyState.f().c();
        // use the cached value if available
        if (visitSpecializationsList != null) {
            return visitSpecializationsList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.visitSpecializationsIndex);
            visitSpecializationsList = new RealmList<SpecializationModel>(SpecializationModel.class, osList, proxyState.f());
            return visitSpecializationsList;
        }
    }

    @Override
    public void realmSet$visitSpecializations(RealmList<SpecializationModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("visitSpecializations")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<SpecializationModel> original = value;
                value = new RealmList<SpecializationModel>();
                for (SpecializationModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList links = proxyState.g().P(columnInfo.visitSpecializationsIndex);
        // Equal sizes overwrite positions in place; otherwise the list is cleared and refilled,
        // and a null value leaves it empty.
        if (value != null && value.size() == links.X()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.U(i, ((RealmObjectProxy)linkedObject).a().g().d0());
            }
        } else {
            // Otherwise we clear the list and recreate it
            links.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy)linkedObject).a().g().d0());
            }
        }
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GalraRelOptionModel", false, 5, 0);
        builder.b("", "id", io.realm.RealmFieldType.INTEGER, true, false, true);
        builder.b("", "type", io.realm.RealmFieldType.STRING, false, false, false);
        builder.a("", "chatSpecializations", io.realm.RealmFieldType.LIST, "SpecializationModel");
        builder.a("", "videoSpecializations", io.realm.RealmFieldType.LIST, "SpecializationModel");
        builder.a("", "visitSpecializations", io.realm.RealmFieldType.LIST, "SpecializationModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GalraRelOptionModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GalraRelOptionModelColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a proxy. objectContext.g receives the realm, the row and this
     * class's column info before construction, and objectContext.a runs after it. Unlike
     * copyOrUpdate, there is no finally block, so an exception during construction skips the a()
     * call.
     */
    public static GalraRelOptionModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(GalraRelOptionModel.class), false, Collections.<String> emptyList());
        GalraRelOptionModelRealmProxy proxyObject = new GalraRelOptionModelRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    @SuppressWarnings("cast")
    public static GalraRelOptionModel insert(Realm realm, GalraRelOptionModelColumnInfo columnInfo, GalraRelOptionModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GalraRelOptionModel) cachedRealmObject;
        }

        Table table = realm.f0(GalraRelOptionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only the scalar columns go through the builder here; the lists are filled on the live
        // proxy after the row exists.
        builder.Z(columnInfo.idIndex, object.realmGet$id());
        builder.g0(columnInfo.typeIndex, object.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlists (this avoids infinite recursion)
        GalraRelOptionModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.i0());
        cache.put(object, realmObjectCopy);

        // A null source list leaves the new row's list untouched. A non-null one is cleared and
        // refilled in order, with each item taken from the cache or copied through
        // SpecializationModelRealmProxy.copyOrUpdate using the same update flag, so an empty
        // source list gives an empty link list.
        RealmList<SpecializationModel> chatSpecializationsList = object.realmGet$chatSpecializations();
        if (chatSpecializationsList != null) {
            RealmList<SpecializationModel> chatSpecializationsRealmList = realmObjectCopy.realmGet$chatSpecializations();
            chatSpecializationsRealmList.clear();
            for (int i = 0; i < chatSpecializationsList.size(); i++) {
                SpecializationModel chatSpecializationsItem = chatSpecializationsList.get(i);
                SpecializationModel cachechatSpecializations = (SpecializationModel) cache.get(chatSpecializationsItem);
                if (cachechatSpecializations != null) {
                    chatSpecializationsRealmList.add(cachechatSpecializations);
                } else {
                    chatSpecializationsRealmList.add(SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class), chatSpecializationsItem, update, cache, flags));
                }
            }
        }

        // Fills the video list the same way as the chat list above.
        RealmList<SpecializationModel> videoSpecializationsList = object.realmGet$videoSpecializations();
        if (videoSpecializationsList != null) {
            RealmList<SpecializationModel> videoSpecializationsRealmList = realmObjectCopy.realmGet$videoSpecializations();
            videoSpecializationsRealmList.clear();
            for (int i = 0; i < videoSpecializationsList.size(); i++) {
                SpecializationModel videoSpecializationsItem = videoSpecializationsList.get(i);
                SpecializationModel cachevideoSpecializations = (SpecializationModel) cache.get(videoSpecializationsItem);
                if (cachevideoSpecializations != null) {
                    videoSpecializationsRealmList.add(cachevideoSpecializations);
                } else {
                    videoSpecializationsRealmList.add(SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class), videoSpecializationsItem, update, cache, flags));
                }
            }
        }

        // Fills the visit list the same way as the chat list above.
        RealmList<SpecializationModel> visitSpecializationsList = object.realmGet$visitSpecializations();
        if (visitSpecializationsList != null) {
            RealmList<SpecializationModel> visitSpecializationsRealmList = realmObjectCopy.realmGet$visitSpecializations();
            visitSpecializationsRealmList.clear();
            for (int i = 0; i < visitSpecializationsList.size(); i++) {
                SpecializationModel visitSpecializationsItem = visitSpecializationsList.get(i);
                SpecializationModel cachevisitSpecializations = (SpecializationModel) cache.get(visitSpecializationsItem);
                if (cachevisitSpecializations != null) {
                    visitSpecializationsRealmList.add(cachevisitSpecializations);
                } else {
                    visitSpecializationsRealmList.add(SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class), visitSpecializationsItem, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    public static GalraRelOptionModel copyOrUpdate(Realm realm, GalraRelOptionModelColumnInfo columnInfo, GalraRelOptionModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy from another Realm whose b field differs throws
        // IllegalArgumentException. One whose Realm has the same path is returned as it is, with
        // no copy and no cache entry.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.a().f();
            if (otherRealm != null && otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Checked after the proxy test, so an unmanaged object copied earlier in the same
        // operation returns its first copy and does not add a duplicate.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GalraRelOptionModel) cachedRealmObject;
        }

        GalraRelOptionModelRealmProxy realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when table.c finds no row with
        // this id (it returns -1), which sends the object to insert instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(GalraRelOptionModel.class);
            long rowIndex = table.c(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy for the found row is put in the cache before update runs, so a cycle
                // that leads back to this object reuses it. The finally block makes
                // objectContext.a run even when construction throws.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new GalraRelOptionModelRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Rewrites every column of the existing row from newObject through one builder, and the
     * builder is applied once by j0() at the end. A null source list is written as an empty list,
     * which clears that column. List items are resolved through the cache or through copyOrUpdate
     * with update always true, so linked specializations are updated too, unlike insert, which
     * passes the caller's flag. It returns the realmObject proxy it was given.
     */
    public static GalraRelOptionModel update(Realm realm, GalraRelOptionModelColumnInfo columnInfo, GalraRelOptionModel realmObject, GalraRelOptionModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(GalraRelOptionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.typeIndex, newObject.realmGet$type());

        RealmList<SpecializationModel> chatSpecializationsList = newObject.realmGet$chatSpecializations();
        if (chatSpecializationsList != null) {
            RealmList<SpecializationModel> chatSpecializationsManagedCopy = new RealmList<SpecializationModel>();
            for (int i = 0; i < chatSpecializationsList.size(); i++) {
                SpecializationModel chatSpecializationsItem = chatSpecializationsList.get(i);
                SpecializationModel cachechatSpecializations = (SpecializationModel) cache.get(chatSpecializationsItem);
                if (cachechatSpecializations != null) {
                    chatSpecializationsManagedCopy.add(cachechatSpecializations);
                } else {
                    chatSpecializationsManagedCopy.add(SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class), chatSpecializationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.chatSpecializationsIndex, chatSpecializationsManagedCopy);
        } else {
            builder.f0(columnInfo.chatSpecializationsIndex, new RealmList<SpecializationModel>());
        }

        // Builds the video list the same way as the chat list above.
        RealmList<SpecializationModel> videoSpecializationsList = newObject.realmGet$videoSpecializations();
        if (videoSpecializationsList != null) {
            RealmList<SpecializationModel> videoSpecializationsManagedCopy = new RealmList<SpecializationModel>();
            for (int i = 0; i < videoSpecializationsList.size(); i++) {
                SpecializationModel videoSpecializationsItem = videoSpecializationsList.get(i);
                SpecializationModel cachevideoSpecializations = (SpecializationModel) cache.get(videoSpecializationsItem);
                if (cachevideoSpecializations != null) {
                    videoSpecializationsManagedCopy.add(cachevideoSpecializations);
                } else {
                    videoSpecializationsManagedCopy.add(SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class), videoSpecializationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.videoSpecializationsIndex, videoSpecializationsManagedCopy);
        } else {
            builder.f0(columnInfo.videoSpecializationsIndex, new RealmList<SpecializationModel>());
        }

        // Builds the visit list the same way as the chat list above.
        RealmList<SpecializationModel> visitSpecializationsList = newObject.realmGet$visitSpecializations();
        if (visitSpecializationsList != null) {
            RealmList<SpecializationModel> visitSpecializationsManagedCopy = new RealmList<SpecializationModel>();
            for (int i = 0; i < visitSpecializationsList.size(); i++) {
                SpecializationModel visitSpecializationsItem = visitSpecializationsList.get(i);
                SpecializationModel cachevisitSpecializations = (SpecializationModel) cache.get(visitSpecializationsItem);
                if (cachevisitSpecializations != null) {
                    visitSpecializationsManagedCopy.add(cachevisitSpecializations);
                } else {
                    visitSpecializationsManagedCopy.add(SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class), visitSpecializationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.visitSpecializationsIndex, visitSpecializationsManagedCopy);
        } else {
            builder.f0(columnInfo.visitSpecializationsIndex, new RealmList<SpecializationModel>());
        }

        builder.j0();
        return realmObject;
    }

    /**
     * Copies a managed object into a new unmanaged one to depth maxDepth, and returns null past
     * that depth or for a null object. With maxDepth 1, the top object at depth 0 gets its three
     * lists filled with copies made at depth 1, and those copies get null lists because their
     * depth equals maxDepth.
     */
    public static GalraRelOptionModel createDetachedCopy(GalraRelOptionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GalraRelOptionModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GalraRelOptionModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (GalraRelOptionModel) cachedObject.b;
            } else {
                unmanagedObject = (GalraRelOptionModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Casts the object to RealmObjectProxy, so a plain unmanaged object passed in fails here
        // with ClassCastException.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // This runs on the unmanaged model class, not on this proxy, so the id setter that only
        // returns or throws is not involved.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // Deep copy of chatSpecializations
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$chatSpecializations(null);
        } else {
            // The new list is attached before it is filled, and each element is copied at
            // currentDepth + 1 with the shared cache, so a specialization that links back to this
            // object reuses the copy already in the cache.
            RealmList<SpecializationModel> managedchatSpecializationsList = realmObject.realmGet$chatSpecializations();
            RealmList<SpecializationModel> unmanagedchatSpecializationsList = new RealmList<SpecializationModel>();
            unmanagedObject.realmSet$chatSpecializations(unmanagedchatSpecializationsList);
            int nextDepth = currentDepth + 1;
            int size = managedchatSpecializationsList.size();
            for (int i = 0; i < size; i++) {
                SpecializationModel item = SpecializationModelRealmProxy.createDetachedCopy(managedchatSpecializationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedchatSpecializationsList.add(item);
            }
        }

        // Deep copy of videoSpecializations
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$videoSpecializations(null);
        } else {
            RealmList<SpecializationModel> managedvideoSpecializationsList = realmObject.realmGet$videoSpecializations();
            RealmList<SpecializationModel> unmanagedvideoSpecializationsList = new RealmList<SpecializationModel>();
            unmanagedObject.realmSet$videoSpecializations(unmanagedvideoSpecializationsList);
            int nextDepth = currentDepth + 1;
            int size = managedvideoSpecializationsList.size();
            for (int i = 0; i < size; i++) {
                SpecializationModel item = SpecializationModelRealmProxy.createDetachedCopy(managedvideoSpecializationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedvideoSpecializationsList.add(item);
            }
        }

        // Deep copy of visitSpecializations
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$visitSpecializations(null);
        } else {
            RealmList<SpecializationModel> managedvisitSpecializationsList = realmObject.realmGet$visitSpecializations();
            RealmList<SpecializationModel> unmanagedvisitSpecializationsList = new RealmList<SpecializationModel>();
            unmanagedObject.realmSet$visitSpecializations(unmanagedvisitSpecializationsList);
            int nextDepth = currentDepth + 1;
            int size = managedvisitSpecializationsList.size();
            for (int i = 0; i < size; i++) {
                SpecializationModel item = SpecializationModelRealmProxy.createDetachedCopy(managedvisitSpecializationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedvisitSpecializationsList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GalraRelOptionModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatSpecializations:");
        stringBuilder.append("RealmList<SpecializationModel>[").append(realmGet$chatSpecializations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoSpecializations:");
        stringBuilder.append("RealmList<SpecializationModel>[").append(realmGet$videoSpecializations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visitSpecializations:");
        stringBuilder.append("RealmList<SpecializationModel>[").append(realmGet$visitSpecializations().size()).append("]");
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
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal, so an unmanaged
        // GalraRelOptionModel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        GalraRelOptionModelRealmProxy aGalraRelOptionModel = (GalraRelOptionModelRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aGalraRelOptionModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // This comparison reads the e field of both Realms, so it assumes both proxies have their
        // state set.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aGalraRelOptionModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aGalraRelOptionModel.proxyState.g().d0()) return false;

        return true;
    }
}
