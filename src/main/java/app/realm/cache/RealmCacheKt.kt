/*
 * Writes models arriving on RxJava Flowables into a Realm cache, and counts cached entries. Each
 * caching operator takes the realm from f1_2.a() inside use, does all of its writes in one
 * transaction, cancels on any failure and rethrows, then emits the original models unchanged.
 * Every entry carries a Long position: a single model goes before the current first entry, page
 * items go at offset plus their index, and a page at offset zero replaces the old entries of that
 * type (and parent). The count helpers return zero without a query when withOffset is false, and
 * mapResponseBody turns Retrofit responses into mapped bodies or HttpException errors.
 */
package app.realm.cache

import app.cache.cacheModel
import io.reactivex.Flowable
import io.realm.a2_2
import io.realm.b2_2
import io.realm.c2_2
import io.realm.f1_2
import io.realm.f_2
import io.realm.j1_2
import io.realm.v_2
import io.realm.w_2
import io.realm.y1_2
import io.realm.z1_2
import retrofit2.HttpException
import retrofit2.Response

/**
 * The write runs synchronously inside map for each emitted model, and the model is passed
 * downstream only after the commit succeeds.
 */
fun <Wrapper : a2_2<Model, Type>, Model, Type : c2_2> Flowable<Model>.cacheModelWithIndex(
    queries: y1_2<Wrapper, Model, Type>,
    type: Type
): Flowable<Model> where Model : v_2, Model : f_2 = map {
    f1_2.a().use { realm ->
        try {
            realm.beginTransaction()
            val allItems =
                queries.findAllByType(realm, type)
            // the new model is placed before the current first entry
            val index = if (allItems.isNotEmpty()) {
                // If the first entry returned has index 3, the new entry gets 2, so indexes can go
                // below zero; the !! throws if that entry is null.
                allItems.first()!!.index - 1
            } else {
                0L
            }
            val cachedModel = realm.cacheModel(it)
            queries.create(
                cachedModel.id,
                index,
                type
            ).cache(
                realm,
                cachedModel,
                queries
            )
            realm.commitTransaction()
        } catch (throwable: Throwable) {
            // The check skips cancelling when no transaction is open, for example when
            // beginTransaction itself threw.
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            throw throwable
        }
    }
    it
}

fun <Wrapper : a2_2<Model, Type>, Model, Type : c2_2> Flowable<Pair<Long, List<Model>>>.cacheModelList(
    queries: y1_2<Wrapper, Model, Type>,
    type: Type
): Flowable<List<Model>> where Model : v_2, Model : f_2 = map {
    // offset is the position of the page's first model; for example, offset 20 stores three models
    // at 20, 21 and 22.
    val (offset, models) = it
    f1_2.a().use { realm ->
        try {
            realm.beginTransaction()
            // a zero offset means the first page, so the old entries are dropped
            if (offset == 0L) {
                queries
                    .findAllByType(realm, type)
                    .deleteAllFromRealm()
            }
            // Each model is saved through cacheModel, then an entry with its id, position and type
            // is created and cached alongside it.
            models.forEachIndexed { index, model ->
                val cachedModel = realm.cacheModel(model)
                queries
                    .create(cachedModel.id, index + offset, type)
                    .cache(realm, cachedModel, queries)
            }
            realm.commitTransaction()
        } catch (throwable: Throwable) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            throw throwable
        }
    }
    models
}

/**
 * Works like cacheModelList, but entries are scoped to parentId, so a first page clears only that
 * parent's entries of this type.
 */
fun <Wrapper : b2_2<Model, Type>, Model, Type : c2_2> Flowable<Pair<Long, List<Model>>>.cacheModelListWithParent(
    queries: z1_2<Wrapper, Model, Type>,
    type: Type,
    parentId: Long
): Flowable<List<Model>> where Model : w_2, Model : f_2 = map {
    val (offset, models) = it
    f1_2.a().use { realm ->
        try {
            realm.beginTransaction()
            // a zero offset means the first page, so the old entries are dropped
            if (offset == 0L) {
                queries
                    .findAllByParentIdAndType(realm, parentId, type)
                    .deleteAllFromRealm()
            }
            models.forEachIndexed { index, model ->
                val cachedModel = realm.cacheModel(model)
                queries
                    .create(
                        parentId,
                        cachedModel.id,
                        index + offset,
                        type
                    )
                    .cache(
                        realm,
                        cachedModel,
                        parentId,
                        queries
                    )
            }
            realm.commitTransaction()
        } catch (throwable: Throwable) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            throw throwable
        }
    }
    models
}

/**
 * fromCallable defers the count until subscription and runs it again for each subscriber.
 */
fun <Wrapper : a2_2<Model, Type>, Model, Type : c2_2> countAllFlowable(
    withOffset: Boolean,
    queries: y1_2<Wrapper, Model, Type>,
    type: Type
): Flowable<Long> where Model : v_2 = Flowable.fromCallable {
    countAllByType(withOffset, queries, type)
}

fun <Item : j1_2> countByClassFlowable(
    withOffset: Boolean,
    clazz: Class<Item>
): Flowable<Long> = Flowable.fromCallable {
    countByClass(withOffset, clazz)
}

fun countByClass(
    withOffset: Boolean,
    clazz: Class<out j1_2>
) = if (withOffset) {
    // Counts every stored object of clazz, not only those of one type; use closes the instance
    // once the count is read.
    f1_2.a().use {
        it.where(clazz)
            .count()
    }
} else 0L

fun <Wrapper : a2_2<Model, Type>, Model, Type : c2_2> countAllByType(
    withOffset: Boolean,
    queries: y1_2<Wrapper, Model, Type>,
    type: Type
) where Model : v_2 = if (withOffset) {
    f1_2.a().use {
        queries
            .findAllByType(it, type)
            .size
            .toLong()
    }
} else 0L

fun <Wrapper : b2_2<Model, Type>, Model, Type : c2_2> countChildrenFlowable(
    withOffset: Boolean,
    queries: z1_2<Wrapper, Model, Type>,
    type: Type,
    parentId: Long
): Flowable<Long> where Model : w_2 = Flowable.fromCallable {
    countChildrenByParentId(withOffset, queries, parentId, type)
}

fun <Wrapper : b2_2<Model, Type>, Model, Type : c2_2> countChildrenByParentId(
    withOffset: Boolean,
    queries: z1_2<Wrapper, Model, Type>,
    parentId: Long,
    type: Type
) where Model : w_2 = if (withOffset) {
    f1_2.a().use {
        queries
            .findAllByParentIdAndType(it, parentId, type)
            .size
            .toLong()
    }
} else 0L

/**
 * Responses outside the 2xx range become HttpException errors; on success the body is cast without
 * a check, so an empty body reaches mapper as null.
 */
fun <T, R> Flowable<Response<T>>.mapResponseBody(mapper: (T) -> R): Flowable<R> = map {
    if (it.isSuccessful) {
        @Suppress("UNCHECKED_CAST")
        mapper(it.body() as T)
    } else {
        throw HttpException(it)
    }
}

/**
 * mapResponseBody for callers that pass the stream as the first argument.
 */
@JvmName("mapResponseBodyOf")
fun <T, R> mapResponseBody(flowable: Flowable<Response<T>>, mapper: (T) -> R): Flowable<R> = flowable.mapResponseBody(mapper)
