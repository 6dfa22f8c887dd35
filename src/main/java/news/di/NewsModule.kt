/*
 * Builds the news dependency module by running NewsModuleInit as its declaration block.
 */
package news.di

import app.di11.Module
import org.koin.dsl.module

val newsModule: Module = module(moduleDeclaration = NewsModuleInit)
