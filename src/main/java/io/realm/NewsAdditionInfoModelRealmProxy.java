/*
 * Backs the NewsAdditionInfoModel entity with a stored row. NewsAdditionInfoModelColumnInfo
 * records a column index for each of the 13 properties. Every realmGet$/realmSet$ override reads
 * or writes the row held by proxyState at those indices. copyOrUpdate either returns the object as
 * is, calls update on the row found by id, or calls copy to build a new row. createDetachedCopy
 * goes the other way, into a plain NewsAdditionInfoModel. These static methods share a cache map
 * keyed by the source object and hand the three FileModel links to FileModelRealmProxy with the
 * same cache.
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
import me.ondoc.data.models.NewsAdditionInfoModel;

/**
 * Extends the model class, so code typed as NewsAdditionInfoModel reaches these overrides. The
 * accessors dereference proxyState and columnInfo, and both are null until b() assigns them.
 */
public class NewsAdditionInfoModelRealmProxy extends NewsAdditionInfoModel
    implements RealmObjectProxy, NewsAdditionInfoModelRealmProxyInterface {

  /**
   * Holds, per property, the index returned by addColumnDetails, which the accessors and the
   * static copy methods hand to the row or builder; the field order matches the property order in
   * createExpectedObjectSchemaInfo.
   */
  public static final class NewsAdditionInfoModelColumnInfo extends ColumnInfo {
    public long idColumnIndex;
    public long titleColumnIndex;
    public long typeColumnIndex;
    public long textColumnIndex;
    public long htmlColumnIndex;
    public long buttonUrlColumnIndex;
    public long buttonTypeColumnIndex;
    public long buttonColorColumnIndex;
    public long imageColumnIndex;
    public long verticalImageColumnIndex;
    public long squareImageColumnIndex;
    public long videoAndroidColumnIndex;
    public long isLikableColumnIndex;

    public NewsAdditionInfoModelColumnInfo(OsSchemaInfo schemaInfo) {
      // The 13 given to super equals the number of columns registered below; a new property needs
      // a field, an addColumnDetails call here, a line in b(src, dst) and a matching count.
      super(13);
      // Every column is looked up in the schema entry named NewsAdditionInfoModel obtained through
      // schemaInfo.b, and both name arguments of each addColumnDetails call are the same property
      // name.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("NewsAdditionInfoModel");
      this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.titleColumnIndex = addColumnDetails("title", "title", objectSchemaInfo);
      this.typeColumnIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.textColumnIndex = addColumnDetails("text", "text", objectSchemaInfo);
      this.htmlColumnIndex = addColumnDetails("html", "html", objectSchemaInfo);
      this.buttonUrlColumnIndex = addColumnDetails("buttonUrl", "buttonUrl", objectSchemaInfo);
      this.buttonTypeColumnIndex = addColumnDetails("buttonType", "buttonType", objectSchemaInfo);
      this.buttonColorColumnIndex = addColumnDetails("buttonColor", "buttonColor", objectSchemaInfo);
      this.imageColumnIndex = addColumnDetails("image", "image", objectSchemaInfo);
      this.verticalImageColumnIndex = addColumnDetails("verticalImage", "verticalImage", objectSchemaInfo);
      this.squareImageColumnIndex = addColumnDetails("squareImage", "squareImage", objectSchemaInfo);
      this.videoAndroidColumnIndex = addColumnDetails("videoAndroid", "videoAndroid", objectSchemaInfo);
      this.isLikableColumnIndex = addColumnDetails("isLikable", "isLikable", objectSchemaInfo);
    }

    @Override
    public final void b(ColumnInfo src, ColumnInfo dst) {
      final NewsAdditionInfoModelColumnInfo src0 = (NewsAdditionInfoModelColumnInfo) src;
      final NewsAdditionInfoModelColumnInfo dst0 = (NewsAdditionInfoModelColumnInfo) dst;
      dst0.idColumnIndex = src0.idColumnIndex;
      dst0.titleColumnIndex = src0.titleColumnIndex;
      dst0.typeColumnIndex = src0.typeColumnIndex;
      dst0.textColumnIndex = src0.textColumnIndex;
      dst0.htmlColumnIndex = src0.htmlColumnIndex;
      dst0.buttonUrlColumnIndex = src0.buttonUrlColumnIndex;
      dst0.buttonTypeColumnIndex = src0.buttonTypeColumnIndex;
      dst0.buttonColorColumnIndex = src0.buttonColorColumnIndex;
      dst0.imageColumnIndex = src0.imageColumnIndex;
      dst0.verticalImageColumnIndex = src0.verticalImageColumnIndex;
      dst0.squareImageColumnIndex = src0.squareImageColumnIndex;
      dst0.videoAndroidColumnIndex = src0.videoAndroidColumnIndex;
      dst0.isLikableColumnIndex = src0.isLikableColumnIndex;
    }
  }

  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Assigned only by b(); the static methods ignore it and take their own columnInfo argument
   * instead.
   */
  public NewsAdditionInfoModelColumnInfo columnInfo;
  /**
   * Stays null until b() runs, and b() treats a non-null value as the sign that the proxy is
   * already set up.
   */
  public ProxyState<NewsAdditionInfoModel> proxyState;

  public NewsAdditionInfoModelRealmProxy() {
    proxyState.p();
  }

  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    // The cast assumes the context holds this model's column info; any other ColumnInfo there
    // fails with ClassCastException.
    columnInfo = (NewsAdditionInfoModelColumnInfo) context.c();
    proxyState = new ProxyState<NewsAdditionInfoModel>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  @Override
  public long realmGet$id() {
    proxyState.f().c();
    return proxyState.g().O(columnInfo.idColumnIndex);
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
  public String realmGet$title() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.titleColumnIndex);
  }

  @Override
  public void realmSet$title(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      // On the i() path the write goes through the row's table, using the row's d0() value and a
      // trailing true. The other path writes through the row object itself.
      if (value == null) {
        row.i().D(columnInfo.titleColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.titleColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.titleColumnIndex);
      } else {
        proxyState.g().a(columnInfo.titleColumnIndex, value);
      }
    }
  }

  @Override
  public String realmGet$type() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.typeColumnIndex);
  }

  @Override
  public void realmSet$type(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.typeColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.typeColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.typeColumnIndex);
      } else {
        proxyState.g().a(columnInfo.typeColumnIndex, value);
      }
    }
  }

  @Override
  public String realmGet$text() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.textColumnIndex);
  }

  @Override
  public void realmSet$text(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.textColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.textColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.textColumnIndex);
      } else {
        proxyState.g().a(columnInfo.textColumnIndex, value);
      }
    }
  }

  @Override
  public String realmGet$html() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.htmlColumnIndex);
  }

  @Override
  public void realmSet$html(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.htmlColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.htmlColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.htmlColumnIndex);
      } else {
        proxyState.g().a(columnInfo.htmlColumnIndex, value);
      }
    }
  }

  @Override
  public String realmGet$buttonUrl() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.buttonUrlColumnIndex);
  }

  @Override
  public void realmSet$buttonUrl(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.buttonUrlColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.buttonUrlColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.buttonUrlColumnIndex);
      } else {
        proxyState.g().a(columnInfo.buttonUrlColumnIndex, value);
      }
    }
  }

  @Override
  public String realmGet$buttonType() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.buttonTypeColumnIndex);
  }

  @Override
  public void realmSet$buttonType(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.buttonTypeColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.buttonTypeColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.buttonTypeColumnIndex);
      } else {
        proxyState.g().a(columnInfo.buttonTypeColumnIndex, value);
      }
    }
  }

  @Override
  public String realmGet$buttonColor() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.buttonColorColumnIndex);
  }

  @Override
  public void realmSet$buttonColor(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.buttonColorColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.buttonColorColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.buttonColorColumnIndex);
      } else {
        proxyState.g().a(columnInfo.buttonColorColumnIndex, value);
      }
    }
  }

  @Override
  public FileModel realmGet$image() {
    proxyState.f().c();
    if (proxyState.g().U(columnInfo.imageColumnIndex)) {
      return null;
    }
    return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.imageColumnIndex), false, Collections.<String> emptyList());
  }

  @Override
  public void realmSet$image(FileModel value) {
    // The cast to Realm happens before any check, so it also runs on calls that end at one of the
    // early returns.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("image")) {
        return;
      }
      // A FileModel that RealmObject.isManaged reports as unmanaged is replaced by the object
      // realm.M returns, and the link is then written to that returned object's row.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.M(value);
      }

      final Row row = proxyState.g();
      if (value == null) {
        row.R(columnInfo.imageColumnIndex);
      } else {
        proxyState.c(value);
        // The stored value is the d0() value of the linked object's own row, reached through its
        // RealmObjectProxy cast, so value must be a proxy by this point.
        row.i().B(columnInfo.imageColumnIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().R(columnInfo.imageColumnIndex);
      } else {
        proxyState.c(value);
        proxyState.g().p(columnInfo.imageColumnIndex, ((RealmObjectProxy) value).a().g().d0());
      }
    }
  }

  @Override
  public FileModel realmGet$verticalImage() {
    proxyState.f().c();
    if (proxyState.g().U(columnInfo.verticalImageColumnIndex)) {
      return null;
    }
    return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.verticalImageColumnIndex), false, Collections.<String> emptyList());
  }

  @Override
  public void realmSet$verticalImage(FileModel value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("verticalImage")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.M(value);
      }

      final Row row = proxyState.g();
      if (value == null) {
        row.R(columnInfo.verticalImageColumnIndex);
      } else {
        proxyState.c(value);
        row.i().B(columnInfo.verticalImageColumnIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().R(columnInfo.verticalImageColumnIndex);
      } else {
        proxyState.c(value);
        proxyState.g().p(columnInfo.verticalImageColumnIndex, ((RealmObjectProxy) value).a().g().d0());
      }
    }
  }

  @Override
  public FileModel realmGet$squareImage() {
    proxyState.f().c();
    if (proxyState.g().U(columnInfo.squareImageColumnIndex)) {
      return null;
    }
    return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.squareImageColumnIndex), false, Collections.<String> emptyList());
  }

  @Override
  public void realmSet$squareImage(FileModel value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("squareImage")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.M(value);
      }

      final Row row = proxyState.g();
      if (value == null) {
        row.R(columnInfo.squareImageColumnIndex);
      } else {
        proxyState.c(value);
        row.i().B(columnInfo.squareImageColumnIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().R(columnInfo.squareImageColumnIndex);
      } else {
        proxyState.c(value);
        proxyState.g().p(columnInfo.squareImageColumnIndex, ((RealmObjectProxy) value).a().g().d0());
      }
    }
  }

  @Override
  public String realmGet$videoAndroid() {
    proxyState.f().c();
    return proxyState.g().V(columnInfo.videoAndroidColumnIndex);
  }

  @Override
  public void realmSet$videoAndroid(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.i().D(columnInfo.videoAndroidColumnIndex, row.d0(), true);
      } else {
        row.i().E(columnInfo.videoAndroidColumnIndex, row.d0(), value, true);
      }
    } else {
      proxyState.f().c();
      if (value == null) {
        proxyState.g().x(columnInfo.videoAndroidColumnIndex);
      } else {
        proxyState.g().a(columnInfo.videoAndroidColumnIndex, value);
      }
    }
  }

  @Override
  public boolean realmGet$isLikable() {
    proxyState.f().c();
    return proxyState.g().M(columnInfo.isLikableColumnIndex);
  }

  @Override
  public void realmSet$isLikable(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.i().x(columnInfo.isLikableColumnIndex, row.d0(), value, true);
    } else {
      proxyState.f().c();
      proxyState.g().J(columnInfo.isLikableColumnIndex, value);
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 13 passed to the builder equals the number of properties added below. image,
    // verticalImage and squareImage go through a with FileModel as the target class; every other
    // property goes through b with its field type and three flags.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NewsAdditionInfoModel", false, 13, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "title", RealmFieldType.STRING, false, false, false);
    builder.b("", "type", RealmFieldType.STRING, false, false, false);
    builder.b("", "text", RealmFieldType.STRING, false, false, false);
    builder.b("", "html", RealmFieldType.STRING, false, false, false);
    builder.b("", "buttonUrl", RealmFieldType.STRING, false, false, false);
    builder.b("", "buttonType", RealmFieldType.STRING, false, false, false);
    builder.b("", "buttonColor", RealmFieldType.STRING, false, false, false);
    builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
    builder.a("", "verticalImage", RealmFieldType.OBJECT, "FileModel");
    builder.a("", "squareImage", RealmFieldType.OBJECT, "FileModel");
    builder.b("", "videoAndroid", RealmFieldType.STRING, false, false, false);
    builder.b("", "isLikable", RealmFieldType.BOOLEAN, false, false, true);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a new column info from the given schema on every call; nothing is kept here between
   * calls.
   */
  public static NewsAdditionInfoModelColumnInfo createColumnInfo(
      OsSchemaInfo schemaInfo) {
    return new NewsAdditionInfoModelColumnInfo(schemaInfo);
  }

  // Creates a new managed object and copies all fields, including linked files, from the given one.
  public static NewsAdditionInfoModel copy(Realm realm, NewsAdditionInfoModelColumnInfo columnInfo,
      NewsAdditionInfoModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // A cache hit returns the copy already made for this same source object, so a source reached
    // twice in one operation yields a single row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (NewsAdditionInfoModel) cachedRealmObject;
    }

    Table table = realm.f0(NewsAdditionInfoModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // Only scalar and string fields go into the builder; the links are set afterwards on
    // managedCopy through its own setters, once i0() has produced the row.
    builder.Z(columnInfo.idColumnIndex, newObject.realmGet$id());
    builder.g0(columnInfo.titleColumnIndex, newObject.realmGet$title());
    builder.g0(columnInfo.typeColumnIndex, newObject.realmGet$type());
    builder.g0(columnInfo.textColumnIndex, newObject.realmGet$text());
    builder.g0(columnInfo.htmlColumnIndex, newObject.realmGet$html());
    builder.g0(columnInfo.buttonUrlColumnIndex, newObject.realmGet$buttonUrl());
    builder.g0(columnInfo.buttonTypeColumnIndex, newObject.realmGet$buttonType());
    builder.g0(columnInfo.buttonColorColumnIndex, newObject.realmGet$buttonColor());
    builder.g0(columnInfo.videoAndroidColumnIndex, newObject.realmGet$videoAndroid());
    builder.R(columnInfo.isLikableColumnIndex, newObject.realmGet$isLikable());

    NewsAdditionInfoModelRealmProxy managedCopy = newProxyInstance(realm, builder.i0());
    // Registered before the links are copied, so a later lookup of newObject in this cache,
    // including one made inside the nested FileModel copies, returns managedCopy instead of
    // creating a second row.
    cache.put(newObject, managedCopy);

    // Each link takes one of three routes: null clears it, a FileModel already in cache is linked
    // as is, otherwise FileModelRealmProxy.copyOrUpdate handles it with the same update flag,
    // cache and flags.
    FileModel imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      managedCopy.realmSet$image(null);
    } else {
      FileModel cacheimage = (FileModel) cache.get(imageObj);
      if (cacheimage != null) {
        managedCopy.realmSet$image(cacheimage);
      } else {
        managedCopy.realmSet$image(FileModelRealmProxy.copyOrUpdate(realm,
            (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), imageObj, update, cache, flags));
      }
    }

    FileModel verticalImageObj = newObject.realmGet$verticalImage();
    if (verticalImageObj == null) {
      managedCopy.realmSet$verticalImage(null);
    } else {
      FileModel cacheverticalImage = (FileModel) cache.get(verticalImageObj);
      if (cacheverticalImage != null) {
        managedCopy.realmSet$verticalImage(cacheverticalImage);
      } else {
        managedCopy.realmSet$verticalImage(FileModelRealmProxy.copyOrUpdate(realm,
            (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), verticalImageObj, update, cache, flags));
      }
    }

    FileModel squareImageObj = newObject.realmGet$squareImage();
    if (squareImageObj == null) {
      managedCopy.realmSet$squareImage(null);
    } else {
      FileModel cachesquareImage = (FileModel) cache.get(squareImageObj);
      if (cachesquareImage != null) {
        managedCopy.realmSet$squareImage(cachesquareImage);
      } else {
        managedCopy.realmSet$squareImage(FileModelRealmProxy.copyOrUpdate(realm,
            (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), squareImageObj, update, cache, flags));
      }
    }

    return managedCopy;
  }

  // Returns the object itself when it already belongs to this Realm, otherwise copies it or updates the row with the same id.
  public static NewsAdditionInfoModel copyOrUpdate(Realm realm, NewsAdditionInfoModelColumnInfo columnInfo,
      NewsAdditionInfoModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Applies only to a proxy that is not frozen and whose a().f() is non-null. A different b
    // value on that realm throws IllegalArgumentException. An equal path returns the object
    // itself, with no copy and no cache entry.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        final BaseRealm otherRealm = proxy.a().f();
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // Checked after the proxy test, so an object from this same realm never reaches the cache.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (NewsAdditionInfoModel) cachedRealmObject;
    }

    NewsAdditionInfoModelRealmProxy realmObject = null;
    boolean canUpdate;
    // With update set, the row is looked up by id through table.c, and -1 means no match. For
    // example, with update true and id 42 but no row keyed 42, canUpdate becomes false and copy
    // builds a new row. If the row exists, a proxy over table.q(objKey) is built, cached and
    // passed to update.
    if (update) {
      Table table = realm.f0(NewsAdditionInfoModel.class);
      long objKey = table.c(columnInfo.idColumnIndex, object.realmGet$id());
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String> emptyList());
          realmObject = new NewsAdditionInfoModelRealmProxy();
          cache.put(object, realmObject);
        } finally {
          // Kept in finally so a runs on the context even when g or the constructor throws.
          objectContext.a();
        }
        canUpdate = update;
      }
    } else {
      // Without update, canUpdate is false, so copy always runs and no lookup by id is made.
      canUpdate = update;
    }

    return canUpdate
        ? update(realm, columnInfo, realmObject, object, cache, flags)
        : copy(realm, columnInfo, object, update, cache, flags);
  }

  // Builds an unmanaged copy down to maxDepth levels of linked objects.
  public static NewsAdditionInfoModel createDetachedCopy(NewsAdditionInfoModel realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A null realmObject or a depth beyond maxDepth yields null; for example currentDepth 3 with
    // maxDepth 2 returns null before the cache is consulted.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    NewsAdditionInfoModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new NewsAdditionInfoModel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // An object already cached at the same or a shallower depth is returned as is. One cached
      // deeper than now is reused but refilled, and a is lowered to currentDepth. For example, an
      // object first met at depth 2 and later at depth 1 is filled again, and its links are
      // requested at depth 2 instead of 3.
      if (currentDepth >= cachedObject.a) {
        return (NewsAdditionInfoModel) cachedObject.b;
      }
      unmanagedObject = (NewsAdditionInfoModel) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$title(realmObject.realmGet$title());
    unmanagedObject.realmSet$type(realmObject.realmGet$type());
    unmanagedObject.realmSet$text(realmObject.realmGet$text());
    unmanagedObject.realmSet$html(realmObject.realmGet$html());
    unmanagedObject.realmSet$buttonUrl(realmObject.realmGet$buttonUrl());
    unmanagedObject.realmSet$buttonType(realmObject.realmGet$buttonType());
    unmanagedObject.realmSet$buttonColor(realmObject.realmGet$buttonColor());
    FileModel image = realmObject.realmGet$image();
    // Each of the three links is requested one level deeper, with the same maxDepth and cache,
    // from FileModelRealmProxy.createDetachedCopy.
    int nextDepth = currentDepth + 1;
    unmanagedObject.realmSet$image(FileModelRealmProxy.createDetachedCopy(image, nextDepth, maxDepth, cache));
    unmanagedObject.realmSet$verticalImage(FileModelRealmProxy.createDetachedCopy(realmObject.realmGet$verticalImage(), nextDepth, maxDepth, cache));
    unmanagedObject.realmSet$squareImage(FileModelRealmProxy.createDetachedCopy(realmObject.realmGet$squareImage(), nextDepth, maxDepth, cache));
    unmanagedObject.realmSet$videoAndroid(realmObject.realmGet$videoAndroid());
    unmanagedObject.realmSet$isLikable(realmObject.realmGet$isLikable());
    return unmanagedObject;
  }

  /**
   * Constructs a proxy for an existing row. The context gets g with the realm, the row and this
   * model's column info just before the constructor, and a right after. b() reads from that same
   * context.
   */
  public static NewsAdditionInfoModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().f(NewsAdditionInfoModel.class), false, Collections.<String> emptyList());
    NewsAdditionInfoModelRealmProxy obj = new NewsAdditionInfoModelRealmProxy();
    objectContext.a();
    return obj;
  }

  // Overwrites the existing row of realmObject with the values of newObject.
  public static NewsAdditionInfoModel update(Realm realm, NewsAdditionInfoModelColumnInfo columnInfo,
      NewsAdditionInfoModel realmObject, NewsAdditionInfoModel newObject,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.f0(NewsAdditionInfoModel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // Every field, including id and all three links, is written again from newObject, whatever the
    // existing row holds.
    builder.Z(columnInfo.idColumnIndex, newObject.realmGet$id());
    builder.g0(columnInfo.titleColumnIndex, newObject.realmGet$title());
    builder.g0(columnInfo.typeColumnIndex, newObject.realmGet$type());
    builder.g0(columnInfo.textColumnIndex, newObject.realmGet$text());
    builder.g0(columnInfo.htmlColumnIndex, newObject.realmGet$html());
    builder.g0(columnInfo.buttonUrlColumnIndex, newObject.realmGet$buttonUrl());
    builder.g0(columnInfo.buttonTypeColumnIndex, newObject.realmGet$buttonType());
    builder.g0(columnInfo.buttonColorColumnIndex, newObject.realmGet$buttonColor());

    // A null link goes to d0 and a set link to e0. A FileModel not in cache is passed to
    // FileModelRealmProxy.copyOrUpdate with update forced to true, whatever flag the caller used.
    FileModel imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      builder.d0(columnInfo.imageColumnIndex);
    } else {
      FileModel cacheimage = (FileModel) cache.get(imageObj);
      if (cacheimage != null) {
        builder.e0(columnInfo.imageColumnIndex, cacheimage);
      } else {
        builder.e0(columnInfo.imageColumnIndex, FileModelRealmProxy.copyOrUpdate(realm,
            (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), imageObj, true, cache, flags));
      }
    }

    FileModel verticalImageObj = newObject.realmGet$verticalImage();
    if (verticalImageObj == null) {
      builder.d0(columnInfo.verticalImageColumnIndex);
    } else {
      FileModel cacheverticalImage = (FileModel) cache.get(verticalImageObj);
      if (cacheverticalImage != null) {
        builder.e0(columnInfo.verticalImageColumnIndex, cacheverticalImage);
      } else {
        builder.e0(columnInfo.verticalImageColumnIndex, FileModelRealmProxy.copyOrUpdate(realm,
            (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), verticalImageObj, true, cache, flags));
      }
    }

    FileModel squareImageObj = newObject.realmGet$squareImage();
    if (squareImageObj == null) {
      builder.d0(columnInfo.squareImageColumnIndex);
    } else {
      FileModel cachesquareImage = (FileModel) cache.get(squareImageObj);
      if (cachesquareImage != null) {
        builder.e0(columnInfo.squareImageColumnIndex, cachesquareImage);
      } else {
        builder.e0(columnInfo.squareImageColumnIndex, FileModelRealmProxy.copyOrUpdate(realm,
            (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), squareImageObj, true, cache, flags));
      }
    }

    builder.g0(columnInfo.videoAndroidColumnIndex, newObject.realmGet$videoAndroid());
    builder.R(columnInfo.isLikableColumnIndex, newObject.realmGet$isLikable());

    // j0 runs once after every field is in the builder. The method returns realmObject itself, not
    // a new object, so the caller gets the proxy that copyOrUpdate cached.
    builder.j0();
    return realmObject;
  }

  @Override
  public String toString() {
    // An invalid object prints as fixed text without reading any field. Otherwise null strings
    // print as the word null, and each link prints only as FileModel or null, never its contents.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("NewsAdditionInfoModel = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{text:");
    stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{html:");
    stringBuilder.append(realmGet$html() != null ? realmGet$html() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{buttonUrl:");
    stringBuilder.append(realmGet$buttonUrl() != null ? realmGet$buttonUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{buttonType:");
    stringBuilder.append(realmGet$buttonType() != null ? realmGet$buttonType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{buttonColor:");
    stringBuilder.append(realmGet$buttonColor() != null ? realmGet$buttonColor() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{image:");
    stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{verticalImage:");
    stringBuilder.append(realmGet$verticalImage() != null ? "FileModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{squareImage:");
    stringBuilder.append(realmGet$squareImage() != null ? "FileModel" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{videoAndroid:");
    stringBuilder.append(realmGet$videoAndroid() != null ? realmGet$videoAndroid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isLikable:");
    stringBuilder.append(realmGet$isLikable());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Combines the realm path, the table name from g().i().n() and the row's d0() value with the
    // 17/31 scheme.
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().i().n();
    long rowIndex = proxyState.g().d0();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long into an int by XOR-ing its two halves. For example, 0x100000002 becomes 2 ^ 1
    // = 3, so keys that differ only above bit 31 can collide.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares getClass() rather than using instanceof, so a plain NewsAdditionInfoModel never
    // equals a proxy, even when its values match.
    if (o == null || getClass() != o.getClass()) return false;
    NewsAdditionInfoModelRealmProxy aNewsAdditionInfoModel = (NewsAdditionInfoModelRealmProxy)o;

    BaseRealm otherRealm = aNewsAdditionInfoModel.proxyState.f();
    BaseRealm thisRealm = proxyState.f();
    String otherRealmPath = otherRealm.getPath();
    String realmPath = thisRealm.getPath();
    // Two null paths count as equal; a null on one side only makes the proxies unequal. The table
    // names at the next check follow the same rule.
    if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
    if (thisRealm.u() != otherRealm.u()) return false;
    if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = proxyState.g().i().n();
    String otherTableName = aNewsAdditionInfoModel.proxyState.g().i().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().d0() != aNewsAdditionInfoModel.proxyState.g().d0()) return false;

    return true;
  }
}
