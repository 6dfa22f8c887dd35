package app.deviceid

import android.os.IBinder
import kotlin.jvm.functions.Function1

internal object OpenDeviceIdConverter : Function1<IBinder, OpenDeviceIdentifierService?> {
    override fun invoke(binder: IBinder): OpenDeviceIdentifierService? {
        // Static field of the identifiers library; the value is not used.
        val ignored = com.yandex.metrica.identifiers.impl.u_2.a

        if (binder == null) {
            return null
        }

        // Non-null only when the service is implemented in this process.
        val nullable = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")

        if (nullable != null) {
            // A local object of another type falls through to the proxy instead of throwing.
            val service = nullable as? OpenDeviceIdentifierService
            if (service != null) {
                return service
            }
        }

        // No local implementation: talk to the remote service through a proxy.
        return OpenDeviceIdentifierServiceProxy(binder)
    }
}
