package app.entrypoints

import dagger.hilt.EntryPoints

object EntryPointAccessor {
    /**
     * The component behind component (itself, or what a component manager such as the
     * Application holds), as the entry point type; throws when it is neither.
     */
    @JvmStatic
    fun <T> get(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)
}
