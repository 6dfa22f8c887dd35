/*
 * Registers the logging objects and the file-authority provider as Koin singletons, each built
 * once when first requested.
 */
package di

import app.di11.createModule
import logging.FirebaseLogger
import logging.FirebaseLoggerImpl
import logging.LoggingFacadeImpl
import logging.LoggingStarter
import logging.SentryLogger
import logging.SentryLoggerImpl
import logging2.FileLogTree
import app.config2.AuthorityFileProvider
import org.koin.android.ext.koin.androidContext

// Logging dependencies
val appModule = createModule {

  single<FirebaseLogger> { FirebaseLoggerImpl(get()) }

  single<SentryLogger> { SentryLoggerImpl(get()) }

  // Bound only as LoggingStarter, and its five dependencies are resolved by constructor parameter
  // type.
  single<LoggingStarter> { LoggingFacadeImpl(get(), get(), get(), get(), get()) }

  single { AuthorityFileProvider(androidContext()) }

  // Passed as a lambda, so get() runs only when FileLogTree calls it.
  single<FileLogTree> {
    FileLogTree(
      applicationContext = androidContext(),
      authorityFileProvider = { get() },
    )
  }
}
