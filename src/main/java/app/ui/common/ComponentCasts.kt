package app.ui.common

import dagger.hilt.EntryPoints

/** The component a component manager holds, as the entry point type. */
fun castComponent(entryPoint: Class<*>, manager: Any): Any = EntryPoints.get(manager, entryPoint)
