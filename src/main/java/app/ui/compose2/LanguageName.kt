package app.ui.compose2

import app.theme.Language

/** The name the settings screen shows for a display language. */
fun languageName(language: Language): String = when (language) {
    Language.EN -> "English"
    Language.HI -> "Hindi"
}
