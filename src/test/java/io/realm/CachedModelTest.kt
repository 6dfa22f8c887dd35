package io.realm

import me.ondoc.data.models.CityModel
import me.ondoc.realm.PlatformRealmModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
