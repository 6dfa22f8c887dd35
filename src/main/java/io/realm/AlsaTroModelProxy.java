/*
 * Maps the AlsaTroModel type onto a stored table through three pieces: a column-index holder, a
 * schema description, and a proxy subclass whose getters and setters read and write the row at
 * those indexes instead of the inherited fields. newProxyInstance and copyOrUpdate fill
 * BaseRealm.k's object context before constructing a proxy and call a() on it afterwards, and
 * realm$injectObjectContext reads columnInfo and the ProxyState settings from that context.
 * copyOrUpdate chooses between update, which rewrites an existing row whose id matches, and copy,
 * which builds a new row. Both follow the image link into FileModelRealmProxy and share one cache
 * keyed by source object. createDetachedCopy goes the other way, building plain AlsaTroModel
 * objects down to a depth limit.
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

import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.emc.AlsaTroModel;

/**
 * Proxy subclass of AlsaTroModel. Every field accessor goes through proxyState and the
 * column indexes in columnInfo instead of the inherited fields.
 */
public class AlsaTroModelProxy extends AlsaTroModel
    implements RealmObjectProxy, AlsaTroModelRealmProxyInterface {

  /**
   * Holds the column indexes of the nine persisted fields. Each index is looked up by field name
   * in the "AlsaTroModel" schema.
   */
  public static final class AlsaTroModelColumnInfo extends ColumnInfo {
    /**
     * Column index of the primary key; copyOrUpdate searches this column for an existing row with
     * the source object's id.
     */
    public long idIndex;
    public long titleIndex;
    public long descriptionIndex;
    public long shortDescriptionIndex;
    public long codeIndex;
    public long codePopupDescriptionIndex;
    public long isAppliedIndex;
    public long isCodeRequiredIndex;
    public long imageIndex;

    /**
     * super(9) matches the nine addColumnDetails calls below; each call records a field's index
     * under its name, and these longs are what every accessor passes to the row.
     */
    public AlsaTroModelColumnInfo(OsSchemaInfo schemaInfo) {
      super(9);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AlsaTroModel");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
      this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
      this.shortDescriptionIndex = addColumnDetails("shortDescription", "shortDescription", objectSchemaInfo);
      this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
      this.codePopupDescriptionIndex = addColumnDetails("codePopupDescription", "codePopupDescription", objectSchemaInfo);
      this.isAppliedIndex = addColumnDetails("isApplied", "isApplied", objectSchemaInfo);
      this.isCodeRequiredIndex = addColumnDetails("isCodeRequired", "isCodeRequired", objectSchemaInfo);
      this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Overwrites every index in dst with src's, so both holders point to the same columns; the
      // casts throw ClassCastException if either argument is another ColumnInfo subclass.
      final AlsaTroModelColumnInfo src = (AlsaTroModelColumnInfo) rawSrc;
      final AlsaTroModelColumnInfo dst = (AlsaTroModelColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.titleIndex = src.titleIndex;
      dst.descriptionIndex = src.descriptionIndex;
      dst.shortDescriptionIndex = src.shortDescriptionIndex;
      dst.codeIndex = src.codeIndex;
      dst.codePopupDescriptionIndex = src.codePopupDescriptionIndex;
      dst.isAppliedIndex = src.isAppliedIndex;
      dst.isCodeRequiredIndex = src.isCodeRequiredIndex;
      dst.imageIndex = src.imageIndex;
    }
  }

  /**
   * Built once at class load by createExpectedObjectSchemaInfo and handed back unchanged by
   * getExpectedObjectSchemaInfo.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set by realm$injectObjectContext from the thread's object context; every accessor takes its
   * column index from here.
   */
  public AlsaTroModelColumnInfo columnInfo;
  /**
   * Null until realm$injectObjectContext runs; after that the method returns at once, so the
   * context is read a single time per proxy.
   */
  public ProxyState<AlsaTroModel> proxyState;

  public AlsaTroModelProxy() {
    proxyState.p();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // newProxyInstance and copyOrUpdate fill this context with g(...) just before constructing a
    // proxy; the four values are then copied into the new ProxyState in this order.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.columnInfo = (AlsaTroModelColumnInfo) context.c();
    this.proxyState = new ProxyState<AlsaTroModel>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @SuppressWarnings("cast")
  public long realmGet$id() {
    // Each getter calls f().c() on the owning realm before reading the row, and the cast turns the
    // row value into the field's type.
    proxyState.f().c();
    return (long) proxyState.g().O(columnInfo.idIndex);
  }

  /**
   * The primary key is write-once: when proxyState.i() is true the call does nothing, and
   * otherwise it throws RealmException after f().c(), so the id is only set through the builder in
   * copy.
   */
  public void realmSet$id(long value) {
    if (proxyState.i()) {
      // Primary Key
      return;
    }
    proxyState.f().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public String realmGet$title() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.titleIndex);
  }

  /**
   * Two paths: when proxyState.i() is true the write goes through the table with row.d0() and a
   * trailing true, or is dropped when proxyState.d() is false; otherwise it writes straight to the
   * row. Both paths reject null, matching title's last flag in createExpectedObjectSchemaInfo.
   */
  public void realmSet$title(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
      }
      row.i().E(columnInfo.titleIndex, row.d0(), value, true);
      return;
    }
    proxyState.f().c();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
    }
    proxyState.g().a(columnInfo.titleIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.descriptionIndex);
  }

  /**
   * Same two-path shape as realmSet$title, with the same null rejection, since description carries
   * the same schema flags.
   */
  public void realmSet$description(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
      }
      row.i().E(columnInfo.descriptionIndex, row.d0(), value, true);
      return;
    }
    proxyState.f().c();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
    }
    proxyState.g().a(columnInfo.descriptionIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$shortDescription() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.shortDescriptionIndex);
  }

  /**
   * Nullable column, so null is stored rather than rejected: D(...) on the table path and x(...)
   * on the row path write it, while a non-null value takes the same E/a calls as title.
   */
  public void realmSet$shortDescription(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.shortDescriptionIndex, row.d0(), true);
        return;
      }
      row.i().E(columnInfo.shortDescriptionIndex, row.d0(), value, true);
      return;
    }
    proxyState.f().c();
    if (value == null) {
      proxyState.g().x(columnInfo.shortDescriptionIndex);
      return;
    }
    proxyState.g().a(columnInfo.shortDescriptionIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$code() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.codeIndex);
  }

  /**
   * Same null-storing pattern as realmSet$shortDescription, since code has the same schema flags.
   */
  public void realmSet$code(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.codeIndex, row.d0(), true);
        return;
      }
      row.i().E(columnInfo.codeIndex, row.d0(), value, true);
      return;
    }
    proxyState.f().c();
    if (value == null) {
      proxyState.g().x(columnInfo.codeIndex);
      return;
    }
    proxyState.g().a(columnInfo.codeIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$codePopupDescription() {
    proxyState.f().c();
    return (java.lang.String) proxyState.g().V(columnInfo.codePopupDescriptionIndex);
  }

  /**
   * Same null-storing pattern as realmSet$shortDescription, matching this column's flags in the
   * schema.
   */
  public void realmSet$codePopupDescription(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.codePopupDescriptionIndex, row.d0(), true);
        return;
      }
      row.i().E(columnInfo.codePopupDescriptionIndex, row.d0(), value, true);
      return;
    }
    proxyState.f().c();
    if (value == null) {
      proxyState.g().x(columnInfo.codePopupDescriptionIndex);
      return;
    }
    proxyState.g().a(columnInfo.codePopupDescriptionIndex, value);
  }

  @SuppressWarnings("cast")
  public boolean realmGet$isApplied() {
    proxyState.f().c();
    return (boolean) proxyState.g().M(columnInfo.isAppliedIndex);
  }

  /**
   * Primitive boolean, so there is no null case; the table path uses x(...) with row.d0() and the
   * row path uses J(...).
   */
  public void realmSet$isApplied(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.i().x(columnInfo.isAppliedIndex, row.d0(), value, true);
      return;
    }
    proxyState.f().c();
    proxyState.g().J(columnInfo.isAppliedIndex, value);
  }

  @SuppressWarnings("cast")
  public boolean realmGet$isCodeRequired() {
    proxyState.f().c();
    return (boolean) proxyState.g().M(columnInfo.isCodeRequiredIndex);
  }

  public void realmSet$isCodeRequired(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.i().x(columnInfo.isCodeRequiredIndex, row.d0(), value, true);
      return;
    }
    proxyState.f().c();
    proxyState.g().J(columnInfo.isCodeRequiredIndex, value);
  }

  /**
   * Returns null when U reports the link column empty; otherwise the value from A is passed to the
   * realm's i(...) to produce a FileModel, with false and an empty list as the last arguments.
   */
  public FileModel realmGet$image() {
    proxyState.f().c();
    if (proxyState.g().U(columnInfo.imageIndex)) {
      return null;
    }
    return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.imageIndex), false, Collections.<String>emptyList());
  }

  public void realmSet$image(FileModel value) {
    // The cast to Realm throws ClassCastException if the owning realm is another BaseRealm
    // subclass.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      // Returns without writing when "image" is in proxyState.e(), so a field listed there keeps
      // its current link.
      if (proxyState.e().contains("image")) {
        return;
      }
      // An unmanaged FileModel is first passed to realm.M, and the result replaces value so the
      // link below can read its row key; a managed one is used as it is.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.M(value);
      }

      Row row = proxyState.g();
      // Null removes the link with R(...) instead of pointing it at a row.
      if (value == null) {
        row.R(columnInfo.imageIndex);
        return;
      }
      // proxyState.c(value) runs before the link is written on both paths; the stored key is the
      // target proxy's d0(), so value must be a RealmObjectProxy here or the cast fails.
      proxyState.c(value);
      row.i().B(columnInfo.imageIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
      return;
    }

    proxyState.f().c();
    if (value == null) {
      proxyState.g().R(columnInfo.imageIndex);
      return;
    }
    proxyState.c(value);
    proxyState.g().p(columnInfo.imageIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
  }

  /**
   * In the b(...) calls, id is the only property whose first boolean is true, and title,
   * description and the two booleans are the ones whose last boolean is true, which lines up with
   * the setters that reject null.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AlsaTroModel", false, 9, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "title", RealmFieldType.STRING, false, false, true);
    builder.b("", "description", RealmFieldType.STRING, false, false, true);
    builder.b("", "shortDescription", RealmFieldType.STRING, false, false, false);
    builder.b("", "code", RealmFieldType.STRING, false, false, false);
    builder.b("", "codePopupDescription", RealmFieldType.STRING, false, false, false);
    builder.b("", "isApplied", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isCodeRequired", RealmFieldType.BOOLEAN, false, false, true);
    // image is added with a(...) as an OBJECT link to the FileModel class instead of through
    // b(...).
    builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static AlsaTroModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AlsaTroModelColumnInfo(schemaInfo);
  }

  /**
   * The constructor takes no arguments, so this realm, row and the AlsaTroModel column info reach
   * the new proxy through the thread's object context, and a() is called on it once construction
   * is done.
   */
  public static AlsaTroModelProxy newProxyInstance(BaseRealm realm, Row row) {
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(AlsaTroModel.class), false, Collections.<String> emptyList());
    AlsaTroModelProxy obj = new AlsaTroModelProxy();
    objectContext.a();
    return obj;
  }

  public static AlsaTroModel copyOrUpdate(Realm realm, AlsaTroModelColumnInfo columnInfo, AlsaTroModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A live proxy of the same path is returned as it is, and one whose realm's b differs from
    // this realm's throws. Frozen objects and plain models skip both checks.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().f() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().f();
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The cache maps a source object to the proxy already made for it in this call tree, so an
    // object reached twice yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AlsaTroModel) cachedRealmObject;
    }

    AlsaTroModel realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.f0(AlsaTroModel.class);
      long pkColumnIndex = columnInfo.idIndex;
      // c(...) searches the id column, and -1 means no row has this id, which turns the call into
      // a copy even when update was asked for. Example: update true and id 42 absent give rowIndex
      // -1 and canUpdate false, so copy inserts a new row with id 42.
      long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The finally block calls a() on the context even if building the proxy throws. The proxy
        // is cached before update runs, so a path that leads back to this object finds it.
        try {
          objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new AlsaTroModelProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Scalar fields go through the OsObjectBuilder before the row exists, since a managed proxy
   * refuses a new id. The image link is set only after i0() creates the row and the new proxy is
   * cached.
   */
  public static AlsaTroModel copy(Realm realm, AlsaTroModelColumnInfo columnInfo, AlsaTroModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AlsaTroModel) cachedRealmObject;
    }

    Table table = realm.f0(AlsaTroModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.g0(columnInfo.titleIndex, newObject.realmGet$title());
    builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());
    builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
    builder.g0(columnInfo.codeIndex, newObject.realmGet$code());
    builder.g0(columnInfo.codePopupDescriptionIndex, newObject.realmGet$codePopupDescription());
    builder.R(columnInfo.isAppliedIndex, newObject.realmGet$isApplied());
    builder.R(columnInfo.isCodeRequiredIndex, newObject.realmGet$isCodeRequired());

    AlsaTroModelProxy realmObject = newProxyInstance(realm, builder.i0());
    // Caching before following image lets a FileModel that leads back to this object reuse this
    // proxy instead of copying it again.
    cache.put(newObject, realmObject);

    FileModel imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      realmObject.realmSet$image(null);
    } else {
      FileModel cachedimage = (FileModel) cache.get(imageObj);
      if (cachedimage != null) {
        realmObject.realmSet$image(cachedimage);
      } else {
        // An image not yet seen goes through FileModelRealmProxy.copyOrUpdate with the same update
        // flag and cache, and the result is stored with the proxy setter, which calls realm.M only
        // for unmanaged values.
        realmObject.realmSet$image(FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), imageObj, update, cache, flags));
      }
    }

    return realmObject;
  }

  /**
   * Writes every field of newObject, including the unchanged id, into the builder and commits it
   * with j0(); the proxy built in copyOrUpdate is returned, not a new one.
   */
  public static AlsaTroModel update(Realm realm, AlsaTroModelColumnInfo columnInfo, AlsaTroModel realmObject, AlsaTroModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.f0(AlsaTroModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Z(columnInfo.idIndex, newObject.realmGet$id());
    builder.g0(columnInfo.titleIndex, newObject.realmGet$title());
    builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());
    builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
    builder.g0(columnInfo.codeIndex, newObject.realmGet$code());
    builder.g0(columnInfo.codePopupDescriptionIndex, newObject.realmGet$codePopupDescription());
    builder.R(columnInfo.isAppliedIndex, newObject.realmGet$isApplied());
    builder.R(columnInfo.isCodeRequiredIndex, newObject.realmGet$isCodeRequired());

    FileModel imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      builder.d0(columnInfo.imageIndex);
    } else {
      FileModel cachedimage = (FileModel) cache.get(imageObj);
      if (cachedimage != null) {
        builder.e0(columnInfo.imageIndex, cachedimage);
      } else {
        // Unlike copy, a new image is passed on with update set to true, since copyOrUpdate
        // reaches this method only when update was asked for.
        builder.e0(columnInfo.imageIndex, FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), imageObj, true, cache, flags));
      }
    }

    builder.j0();
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AlsaTroModelProxy aAlsaTroModel = (AlsaTroModelProxy)o;

    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = aAlsaTroModel.proxyState.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = proxyState.g().i().n();
    String otherTableName = aAlsaTroModel.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().d0() != aAlsaTroModel.proxyState.g().d0()) return false;

    return true;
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
  public String toString() {
    // Invalid proxies print a fixed string, so no getter runs on them.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AlsaTroModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shortDescription:");
    // Nullable strings print the word null explicitly. The image link below prints only the type
    // name FileModel or null, not its contents.
    stringBuilder.append(realmGet$shortDescription() != null ? realmGet$shortDescription() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{code:");
    stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{codePopupDescription:");
    stringBuilder.append(realmGet$codePopupDescription() != null ? realmGet$codePopupDescription() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isApplied:");
    stringBuilder.append(realmGet$isApplied());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isCodeRequired:");
    stringBuilder.append(realmGet$isCodeRequired());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{image:");
    stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }


  /**
   * Returns null past maxDepth or for null input. Each object is cached with the depth it was
   * copied at; with currentDepth 0 and maxDepth 0 the fields are copied and the image call
   * receives depth 1.
   */
  public static AlsaTroModel createDetachedCopy(AlsaTroModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AlsaTroModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new AlsaTroModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        // An earlier copy made at the same or a shallower depth already reached at least as deep,
        // so it is returned as it is.
        return (AlsaTroModel) cachedObject.b;
      } else {
        unmanagedObject = (AlsaTroModel) cachedObject.b;
        // A copy first made deeper is refilled in place and its stored depth lowered, so links cut
        // off at the old depth are followed further this time.
        cachedObject.a = currentDepth;
      }
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
    AlsaTroModel unmanagedCopy = (AlsaTroModel) unmanagedObject;
    // unmanagedCopy is a plain AlsaTroModel, so these setters are the model's own. The
    // proxy's primary-key and null checks do not run here.
    unmanagedCopy.realmSet$id(realmObject.realmGet$id());
    unmanagedCopy.realmSet$title(realmObject.realmGet$title());
    unmanagedCopy.realmSet$description(realmObject.realmGet$description());
    unmanagedCopy.realmSet$shortDescription(realmObject.realmGet$shortDescription());
    unmanagedCopy.realmSet$code(realmObject.realmGet$code());
    unmanagedCopy.realmSet$codePopupDescription(realmObject.realmGet$codePopupDescription());
    unmanagedCopy.realmSet$isApplied(realmObject.realmGet$isApplied());
    unmanagedCopy.realmSet$isCodeRequired(realmObject.realmGet$isCodeRequired());

    // Deep copy of image
    unmanagedCopy.realmSet$image(FileModelRealmProxy.createDetachedCopy(realmObject.realmGet$image(), currentDepth + 1, maxDepth, cache));

    // unmanagedObject and unmanagedCopy are the same instance, so the fields set above are on the
    // returned object.
    return unmanagedObject;
  }
}
