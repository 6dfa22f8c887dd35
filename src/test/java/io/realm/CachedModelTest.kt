package io.realm

import me.ondoc.data.models.CityModel
import me.ondoc.realm.PlatformRealmModule
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CachedModelTest {

    @Test
    fun cachesQueriesAndDeletesACity() {
        // Set up as the app's init does.
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .modules(Realm.getDefaultModule(), PlatformRealmModule())
                .schemaVersion(14)
                .deleteRealmIfMigrationNeeded()
                .build()
        )

        CityModel().apply { id = 7; name = "Northtown"; tzName = "Europe/Moscow"; tzOffset = 3.0 }.cache()

        getDefaultRealm().use { realm ->
            assertEquals("Northtown", CityModel.findById(realm, 7)?.name)
            assertEquals(3.0, realm.where(CityModel::class.java).equalTo("tzName", "Europe/Moscow").findFirst()!!.tzOffset, 0.0)

            // The id is the key: caching the same id again updates the row.
            CityModel().apply { id = 7; name = "Northtown-2" }.cache()
            assertEquals(1, CityModel.findAll(realm).size)
            assertEquals("Northtown-2", CityModel.findById(realm, 7)?.name)

            realm.executeTransaction { CityModel.findById(it, 7)!!.deleteFromRealm() }
            assertNull(CityModel.findById(realm, 7))
        }
    }

    @Test
    fun callsListenersOnTheirLooperAfterAChange() {
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
        getDefaultRealm().use { realm ->
            val cities = CityModel.findAll(realm)
            val calls = mutableListOf<Pair<Thread, Int>>()
            cities.addChangeListener { calls += Thread.currentThread() to it.size }

            // A commit on another thread (as the app's Rx IO threads cache) reaches the listener on
            // this looper, with the results run again.
            thread { CityModel().apply { id = 8; name = "Southtown" }.cache() }.join()
            assertEquals(emptyList<Pair<Thread, Int>>(), calls)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(Looper.getMainLooper().thread to 1), calls)

            // A transaction that only reads (as PrescriptionListAdapter's on each bind) changes nothing.
            realm.beginTransaction()
            CityModel.findById(realm, 8)
            realm.commitTransaction()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, calls.size)

            // A field set on a stored object is a change.
            realm.executeTransaction { CityModel.findById(it, 8)!!.name = "Southtown-2" }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, calls.size)
            cities.removeAllChangeListeners()
            realm.executeTransaction { CityModel.findById(it, 8)!!.deleteFromRealm() }
        }
    }
}
