package news.di

import me.ondoc.patient.libs.network.news.data.NewsEndpoints
import app.di11.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NewsModuleInit : (Module) -> Unit {
    override fun invoke(it: Module) {
        it.single<NewsEndpoints>(definition = definition)
    }

    /**
     * Endpoints are created from the Retrofit resolved in the scope. Parameters are ignored, and
     * single keeps one instance.
     */
    private val definition: (Scope, ParametersHolder) -> NewsEndpoints =
        { scope, _ -> scope.get<Retrofit>().create(NewsEndpoints::class.java) }
}
