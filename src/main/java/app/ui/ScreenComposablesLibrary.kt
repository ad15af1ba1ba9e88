package app.ui

import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import k1.OptionalInstance

// Moved unchanged from ScreenComposables: copies of library internals with no caller (Compose
// ui's internal AndroidContentType hints; ui-tooling's internal UnsupportedComposeAnimation.create).
// They stay out of the build.

/**
 * Throws ClassCastException for any ContentType that is not an AndroidContentType.
 */
fun ContentType.asString() = (this as AndroidContentType).b.toTypedArray()

        fun ScreenComposables.Companion.createOptionalInstance(): OptionalInstance? {
            // Returns null when OptionalInstance.isEnabled is false, so callers must handle null.
            return if (OptionalInstance.isEnabled) OptionalInstance() else null
        }
