package app.ui.compose2

/** An exception that carries only a message (app.error.AppException is its one subclass). */
open class ComposeException(message: String?) : RuntimeException(message)
