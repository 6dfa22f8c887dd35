/*
 * Binds a SurveySessionModel to a row of a Realm table through five columns: id, survey, status,
 * surveyTitle and question. Column keys live in an a_2 instance held in field a, and every getter
 * and setter reads or writes the row reached through the ProxyState in field b using those keys.
 * Proxies made by i and d first fill the shared BaseRealm.k context with realm, row and column
 * info, build the proxy, and then call a() on the context. d either updates the row already
 * holding the same id, through j, or inserts a new row, through c. f builds a detached copy down
 * to a depth limit, and every copy path threads a cache map through it so that a shared or cyclic
 * reference resolves to a single copy.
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

import me.ondoc.data.models.SurveyAdditionInfoModel;
import me.ondoc.data.models.SurveyQuestionModel;
import me.ondoc.data.models.SurveySessionModel;

public class p9_2 extends SurveySessionModel
    implements RealmObjectProxy, q9_2 
{
    /**
     * Each long is a column key resolved by name in the "SurveySessionModel" schema: e is id, f is
     * survey, g is status, h is surveyTitle and i is question.
     */
    public static final class a_2 extends ColumnInfo 
    {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a_2(OsSchemaInfo schemaInfo) 
        {
            // The 5 passed to super matches the five columns resolved just below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SurveySessionModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("survey", "survey", objectSchemaInfo);
            this.g = a("status", "status", objectSchemaInfo);
            this.h = a("surveyTitle", "surveyTitle", objectSchemaInfo);
            this.i = a("question", "question", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) 
        {
            // Copies all five keys from src to dst; both arguments must be a_2 instances, or these
            // casts throw ClassCastException.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    /**
     * Built once by g() when the class loads; h() hands out this same instance.
     */
    public static final OsObjectSchemaInfo d = g();
    /**
     * Field a holds the column keys, b holds the row state, and c holds the list wrapper that
     * realmGet$question creates on first use.
     */
    public a_2 a;
    public ProxyState<SurveySessionModel> b;
    public RealmList<SurveyQuestionModel> c;

    public p9_2() 
    {
        this.b.p();
    }

    @Override
    public void b() 
    {
        // Runs at most once, because b is non-null after the first call; each context value is
        // copied into a fresh ProxyState.
        if (this.b != null) 
            return;

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<>(this);
        this.b.r(context.e());
        this.b.s(context.f());
        this.b.o(context.b());
        this.b.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() 
    {
        this.b.f().c();
        // id is stored as a long in column e.
        return (long) this.b.g().O(this.a.e);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(long value) 
    {
        // When b.i() is true the call is silently ignored; otherwise it always throws, so id can
        // never be rewritten on an existing row.
        if (this.b.i()) 
        {
            // Primary Key
            return;
        }

        this.b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public SurveyAdditionInfoModel realmGet$survey() 
    {
        this.b.f().c();
        // A null link (U true) yields null; otherwise the linked row key from A is resolved to a
        // SurveyAdditionInfoModel.
        if (this.b.g().U(this.a.f)) 
            return null;
        
        return this.b.f().i(SurveyAdditionInfoModel.class, this.b.g().A(this.a.f), false, Collections.emptyList());
    }

    @Override
    public void realmSet$survey(SurveyAdditionInfoModel value) 
    {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) 
        {
            // On this path the call is ignored when b.d() is false or when "survey" appears in the
            // b.e() list.
            if (!this.b.d())
                return;
            
            if (this.b.e().contains("survey"))
                return;
           
            // An unmanaged value is replaced by realm.O(value) so that it has a row key to link
            // to; a managed value is used as is.
            if (value != null && !RealmObject.isManaged(value)) 
                value = realm.O(value);

            final Row row = this.b.g();
            if (value == null) 
                row.R(this.a.f);
            else 
            {
                this.b.c(value);
                // The link stores the target's row key, read through the target's own ProxyState,
                // so the value must be a RealmObjectProxy at this point.
                row.i().B(this.a.f, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } 
        else 
        {
            this.b.f().c();
            if (value == null) 
                this.b.g().R(this.a.f);
            else 
            {
                this.b.c(value);
                // Unlike the branch above, value is not passed through realm.O here, so it must
                // already be a proxy or the cast throws.
                this.b.g().p(this.a.f, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public String realmGet$status() 
    {
        this.b.f().c();
        return this.b.g().V(this.a.g);
    }

    @Override
    public void realmSet$status(String value) 
    {
        if (this.b.i()) 
        {
            // Ignored when b.d() is false; null goes to D and any other string to E, both on this
            // row's key with the flag true.
            if (!this.b.d())
                return;
            
            final Row row = this.b.g();
            if (value == null) 
                row.i().D(this.a.g, row.d0(), true);
            else 
                row.i().E(this.a.g, row.d0(), value, true);
        } 
        else 
        {
            this.b.f().c();
            // null goes to x, which is distinct from storing an empty string through a.
            if (value == null) 
                this.b.g().x(this.a.g);
            else 
                this.b.g().a(this.a.g, value);
        }
    }

    @Override
    public String realmGet$surveyTitle() 
    {
        this.b.f().c();
        return this.b.g().V(this.a.h);
    }

    @Override
    public void realmSet$surveyTitle(String value) 
    {
        if (this.b.i()) 
        {
            // Same scheme as status, applied to column h.
            if (!this.b.d())
                return;
            
            final Row row = this.b.g();
            if (value == null) 
                row.i().D(this.a.h, row.d0(), true);
            else 
                row.i().E(this.a.h, row.d0(), value, true);
        } 
        else 
        {
            this.b.f().c();
            if (value == null) 
                this.b.g().x(this.a.h);
            else 
                this.b.g().a(this.a.h, value);
        }
    }

    @Override
    public RealmList<SurveyQuestionModel> realmGet$question() 
    {
        this.b.f().c();
        // The wrapper is created once from the OsList of column i and then reused, so repeated
        // calls return the same RealmList object.
        if (this.c != null) 
            return this.c;
        
        OsList osList = this.b.g().P(this.a.i);
        this.c = new RealmList<>(SurveyQuestionModel.class, osList, this.b.f());
        return this.c;
    }

    @Override
    public void realmSet$question(RealmList<SurveyQuestionModel> questionList) 
    {
        if (this.b.i()) 
        {
            // Ignored when b.d() is false or when "question" is listed in b.e().
            if ((!this.b.d()) || this.b.e().contains("question")) 
                return;
            
            // An unmanaged list (z() false) is rebuilt: null and managed items are kept, and every
            // other item is replaced by realm.O(item).
            if (questionList != null && !questionList.z()) 
            {
                final Realm realm = (Realm) this.b.f();
                final RealmList<SurveyQuestionModel> original = questionList;
                questionList = new RealmList<>();

                for (SurveyQuestionModel item : original) 
                {
                    if (item == null || RealmObject.isManaged(item)) 
                        questionList.add(item);
                    else 
                        questionList.add(realm.O(item));
                }
            }
        }
        this.b.f().c();
        OsList osList = this.b.g().P(this.a.i);
        int objects = 0;
        // Same size: overwrite the links in place, otherwise rebuild the list
        if (questionList != null && questionList.size() == osList.X()) 
        {
            objects = questionList.size();
            for (int i = 0; i < objects; i++) 
            {
                SurveyQuestionModel linkedObject = questionList.get(i);
                this.b.c(linkedObject);
                // Each element's row key is read through its own ProxyState, so every element must
                // be a RealmObjectProxy.
                osList.U((long) i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } 
        else 
        {
            // A null argument leaves the stored list empty and stops here.
            osList.J();
            if (questionList == null) 
                return;
            
            objects = questionList.size();
            for (int i = 0; i < objects; i++) 
            {
                SurveyQuestionModel linkedObject = questionList.get(i);
                this.b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    private static OsObjectSchemaInfo g() 
    {
        // Declares the class "SurveySessionModel" with five properties: id as INTEGER, with the
        // only flag set that differs from the two STRING columns; survey as an OBJECT link to
        // SurveyAdditionInfoModel; and question as a LIST of SurveyQuestionModel.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SurveySessionModel", false, 5, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.a("", "survey", RealmFieldType.OBJECT, "SurveyAdditionInfoModel");
        builder.b("", "status", RealmFieldType.STRING, false, false, false);
        builder.b("", "surveyTitle", RealmFieldType.STRING, false, false, false);
        builder.a("", "question", RealmFieldType.LIST, "SurveyQuestionModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() 
    {
        return d;
    }

    /**
     * Creates fresh column keys for the given schema.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) 
    {
        return new a_2(schemaInfo);
    }

    /**
     * Wraps an existing row: the context is filled before the constructor runs and reset by a()
     * afterwards, without the try/finally that d uses.
     */
    public static p9_2 i(BaseRealm realm, Row row) 
    {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(SurveySessionModel.class), false, Collections.emptyList());
        p9_2 proxy = new p9_2();
        objectContext.a();
        return proxy;
    }

    /**
     * A non-frozen proxy owned by a Realm whose b differs throws; one whose Realm has the same
     * path is returned unchanged. After that, an object already in the cache returns its earlier
     * copy.
     */
    public static SurveySessionModel d(Realm realm, a_2 columnInfo, SurveySessionModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) 
    {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) 
        {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.a().f() != null) 
            {
                final BaseRealm otherRealm = cachedRealmObject.a().f();
                if (otherRealm.b != realm.b) 
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                
                if (otherRealm.getPath().equals(realm.getPath())) 
                    return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) 
            return (SurveySessionModel) cachedRealmObject;
        
        SurveySessionModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) 
        {
            Table table = realm.f0(SurveySessionModel.class);
            long pkColumnKey = columnInfo.e;
            // The returned key is the row holding this id; -1 means no such row exists, so the
            // object is inserted instead of updated.
            long colKey = table.c(pkColumnKey, object.realmGet$id());
            // No row with this primary key yet
            if (colKey == -1L) 
                canUpdate = false;
            else 
            {
                try 
                {
                    // The finally block resets the context even if creating the proxy throws.
                    objectContext.g(realm, table.q(colKey), columnInfo, false, Collections.emptyList());
                    realmObject = new p9_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } 
                finally 
                {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) 
            return j(realm, columnInfo, realmObject, object, cache, flags);
        else 
            return c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row. The scalar fields are written first, and the proxy is cached before the
     * links are followed, so a link cycle back to newObject finds this copy instead of recursing
     * again.
     */
    public static SurveySessionModel c(Realm realm, a_2 columnInfo, SurveySessionModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) 
    {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) 
            return (SurveySessionModel) cachedRealmObject;
        
        Table table = realm.f0(SurveySessionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.g, newObject.realmGet$status());
        builder.g0(columnInfo.h, newObject.realmGet$surveyTitle());
        p9_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);
        SurveyAdditionInfoModel surveyObj = newObject.realmGet$survey();
        if (surveyObj == null) 
            realmObjectCopy.realmSet$survey(null);
        else 
        {
            SurveyAdditionInfoModel cachesurvey = (SurveyAdditionInfoModel) cache.get(surveyObj);
            if (cachesurvey != null) 
                realmObjectCopy.realmSet$survey(cachesurvey);
            else 
                realmObjectCopy.realmSet$survey(l9_2.d(realm, (l9_2.a_2) realm.p().f(SurveyAdditionInfoModel.class), surveyObj, update, cache, flags));
        }
        RealmList<SurveyQuestionModel> questionList = newObject.realmGet$question();
        if (questionList != null) 
        {
            RealmList<SurveyQuestionModel> questionRealmList = realmObjectCopy.realmGet$question();
            // Clears the new row's list, then rebuilds it in order from cached copies or from
            // n9_2.d copies.
            questionRealmList.clear();
            for (int i = 0; i < questionList.size(); i++) 
            {
                SurveyQuestionModel questionItem = questionList.get(i);
                SurveyQuestionModel cachequestion = (SurveyQuestionModel) cache.get(questionItem);
                if (cachequestion != null) 
                    questionRealmList.add(cachequestion);
                else 
                    questionRealmList.add(n9_2.d(realm, (n9_2.a_2) realm.p().f(SurveyQuestionModel.class), questionItem, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Returns null once currentDepth passes maxDepth. With maxDepth 1, the root at depth 0 gets
     * its scalars, a survey copied at depth 1, and question items copied at depth 1, while a
     * depth-1 object gets question set to null.
     */
    public static SurveySessionModel f(SurveySessionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) 
    {
        if (currentDepth > maxDepth || realmObject == null) 
            return null;
        
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SurveySessionModel unmanagedObject;
        if (cachedObject == null) 
        {
            unmanagedObject = new SurveySessionModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } 
        else 
        {
            // Already copied at this depth or shallower
            if (currentDepth >= cachedObject.a) 
                return (SurveySessionModel) cachedObject.b;
            
            // This object was first met deeper, so its copy is reused, the shallower depth is
            // recorded, and the fields are filled again so that links can reach further down.
            unmanagedObject = (SurveySessionModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$survey(l9_2.f(realmObject.realmGet$survey(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$surveyTitle(realmObject.realmGet$surveyTitle());
        if (currentDepth == maxDepth) 
            unmanagedObject.realmSet$question(null);
        else 
        {
            RealmList<SurveyQuestionModel> managedquestionList = realmObject.realmGet$question();
            RealmList<SurveyQuestionModel> unmanagedquestionList = new RealmList<>();
            unmanagedObject.realmSet$question(unmanagedquestionList);
            int nextDepth = currentDepth + 1;
            int size = managedquestionList.size();
            for (int i = 0; i < size; i++) 
                unmanagedquestionList.add(n9_2.f(managedquestionList.get(i), nextDepth, maxDepth, cache));
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values and returns
     * realmObject. Nested links are copied with update always true.
     */
    public static SurveySessionModel j(Realm realm, a_2 columnInfo, SurveySessionModel realmObject, SurveySessionModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) 
    {
        Table table = realm.f0(SurveySessionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        SurveyAdditionInfoModel surveyObj = newObject.realmGet$survey();
        if (surveyObj == null) 
            builder.d0(columnInfo.f);
        else 
        {
            SurveyAdditionInfoModel cachesurvey = (SurveyAdditionInfoModel) cache.get(surveyObj);
            if (cachesurvey != null) 
                builder.e0(columnInfo.f, cachesurvey);
            else 
                builder.e0(columnInfo.f, l9_2.d(realm, (l9_2.a_2) realm.p().f(SurveyAdditionInfoModel.class), surveyObj, true, cache, flags));
        }
        builder.g0(columnInfo.g, newObject.realmGet$status());
        builder.g0(columnInfo.h, newObject.realmGet$surveyTitle());
        RealmList<SurveyQuestionModel> questionList = newObject.realmGet$question();
        if (questionList != null) 
        {
            RealmList<SurveyQuestionModel> questionManagedCopy = new RealmList<>();
            for (int i = 0; i < questionList.size(); i++) 
            {
                SurveyQuestionModel questionItem = questionList.get(i);
                SurveyQuestionModel cachequestion = (SurveyQuestionModel) cache.get(questionItem);
                if (cachequestion != null) 
                    questionManagedCopy.add(cachequestion);
                else 
                    questionManagedCopy.add(n9_2.d(realm, (n9_2.a_2) realm.p().f(SurveyQuestionModel.class), questionItem, true, cache, flags));
            }
            builder.f0(columnInfo.i, questionManagedCopy);
        } 
        else 
            builder.f0(columnInfo.i, new RealmList<SurveyQuestionModel>());
        
        // Every value collected above is written to the row only by this call.
        builder.j0();
        return realmObject;
    }

    @Override
    public ProxyState<?> a() 
    {
        return this.b;
    }

    @Override
    public String toString() 
    {
        // Gives "Invalid object" for an invalid proxy; otherwise survey is shown only as its type
        // name or "null", and question only as its size, e.g. {id:7},{survey:null}.
        if (!RealmObject.isValid(this))
            return "Invalid object";
        
        StringBuilder stringBuilder = new StringBuilder("SurveySessionModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(Long.valueOf(realmGet$id()).toString());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{survey:");
        stringBuilder.append(realmGet$survey() != null ? "SurveyAdditionInfoModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{surveyTitle:");
        stringBuilder.append(realmGet$surveyTitle() != null ? realmGet$surveyTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question:");
        stringBuilder.append("RealmList<SurveyQuestionModel>[").append(realmGet$question().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() 
    {
        // Combines realm path, table name and row key; the 64-bit key is folded into an int by
        // XORing its high and low halves.
        String realmName = this.b.f().getPath();
        String tableName = this.b.g().i().n();
        long rowIndex = this.b.g().d0();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) 
    {
        if (this == o) 
            return true;
        
        if (o == null || getClass() != o.getClass()) 
            return false;
        
        p9_2 aSurveySessionModel = (p9_2) o;
        BaseRealm realm = this.b.f();
        BaseRealm otherRealm = aSurveySessionModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) 
            return false;
        
        if (realm.u() != otherRealm.u()) 
            return false;
        
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) 
            return false;
        
        String tableName = this.b.g().i().n();
        String otherTableName = aSurveySessionModel.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) 
            return false;
        
        if (this.b.g().d0() != aSurveySessionModel.b.g().d0()) 
            return false;
        
        return true;
    }
}
