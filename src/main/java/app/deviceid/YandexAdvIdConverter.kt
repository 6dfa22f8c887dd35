/*
 * Converts a binder to the identifiers library's YandexAdvIdInterface through its AIDL
 * Stub.asInterface, packaged as a Kotlin function object.
 */
package app.deviceid

import android.os.IBinder
import com.yandex.metrica.identifiers.impl.YandexAdvIdInterface
import kotlin.jvm.functions.Function1

internal object YandexAdvIdConverter : Function1<IBinder, YandexAdvIdInterface> {
    override fun invoke(binder: IBinder): YandexAdvIdInterface {
        return YandexAdvIdInterface.Stub.asInterface(binder)
    }
}
