/*
 * Fills a service-locator module with the core SDK's dependency factories, storing each in the
 * module's declaration registry under the KClass it produces. Some entries are stored as given,
 * others are produced by calling a factory function with the module, and two are inline lambdas
 * that resolve their constructor arguments through the private get helper. Those lambdas call get
 * only when invoked, so their dependencies need not be registered first. They only need to exist
 * in this module or the global locator at resolution time.
 */
package im.threads.business.serviceLocator

import android.content.Context
import im.threads.business.chatUpdates.ChatUpdateProcessor
import im.threads.business.formatters.JsonFormatter
import im.threads.business.imageLoading.ImageLoaderOkHttpProvider
import im.threads.business.preferences.Preferences
import im.threads.business.secureDatabase.DatabaseHolder
import im.threads.business.serviceLocator.core.LocatorContext
import im.threads.business.serviceLocator.core.LocatorModule
import im.threads.business.state.ChatState
import im.threads.business.transport.AuthHeadersProvider
import im.threads.business.transport.AuthInterceptor
import im.threads.business.transport.HistoryLoader
import im.threads.business.transport.MessageParser
import im.threads.business.transport.OutgoingMessageCreator
import im.threads.business.transport.threadsGate.ThreadsGateMessageParser
import im.threads.business.utils.AppInfo
import im.threads.business.utils.ClientUseCase
import im.threads.business.utils.ConsultWriter
import im.threads.business.utils.DemoModeProvider
import im.threads.business.utils.DeviceInfo
import im.threads.business.utils.FileProvider
import im.threads.business.utils.internet.NetworkInteractor
import kotlin.reflect.KClass

/**
 * Being a function object, it can be passed wherever a (LocatorModule) -> Unit configuration block
 * is expected.
 */
internal object CoreSLModuleLambda : (LocatorModule) -> Unit {
    override fun invoke(module: LocatorModule) {
        with(module) {
            declarationRegistry[Context::class] = contextFactory
            // Entries written as somethingFactory(this) are built by passing the module in, while
            // bare names such as contextFactory are stored unchanged.
            declarationRegistry[Preferences::class] = preferencesFactory(this)
            declarationRegistry[DatabaseHolder::class] = databaseHolderFactory(this)
            declarationRegistry[AuthHeadersProvider::class] = authHeadersProviderFactory
            declarationRegistry[ImageLoaderOkHttpProvider::class] = imageLoaderOkHttpProviderFactory(this)
            declarationRegistry[OutgoingMessageCreator::class] = outgoingMessageCreatorFactory(this)
            declarationRegistry[ClientUseCase::class] = clientUseCaseFactory(this)
            // Each invocation builds a new AuthInterceptor, fetching Preferences,
            // AuthHeadersProvider and ClientUseCase through get at that moment rather than at
            // registration.
            declarationRegistry[AuthInterceptor::class] = {
                AuthInterceptor(
                    get(Preferences::class),
                    get(AuthHeadersProvider::class),
                    get(ClientUseCase::class)
                )
            }
            declarationRegistry[ConsultWriter::class] = { ConsultWriter(get(Preferences::class)) }
            declarationRegistry[ChatUpdateProcessor::class] = chatUpdateProcessorFactory
            declarationRegistry[NetworkInteractor::class] = networkInteractorFactory
            declarationRegistry[HistoryLoader::class] = historyLoaderFactory(this)
            declarationRegistry[JsonFormatter::class] = jsonFormatterFactory
            declarationRegistry[MessageParser::class] = messageParserFactory
            declarationRegistry[ThreadsGateMessageParser::class] = threadsGateMessageParserFactory(this)
            declarationRegistry[AppInfo::class] = appInfoFactory
            declarationRegistry[DeviceInfo::class] = deviceInfoFactory
            declarationRegistry[FileProvider::class] = fileProviderFactory
            declarationRegistry[ChatState::class] = chatStateFactory(this)
            declarationRegistry[DemoModeProvider::class] = demoModeProviderFactory(this)
        }
    }
}

// Resolves a declaration from this module first, then from the global locator.
@Suppress("UNCHECKED_CAST")
private inline fun <T : Any> LocatorModule.get(type: KClass<T>): T {
    // Each lookup key is the requested KClass. If both registries lack it, error throws
    // IllegalStateException with the qualified name.
    val instance = declarationRegistry[type]?.invoke()
        ?: LocatorContext.locator.declarations[type]?.invoke()
        ?: error("Unable to find declaration of type " + type.qualifiedName)
    // T is not reified, so this cast is unchecked here; only the registry key ties a factory's
    // result to the requested type.
    return instance as T
}
