package app.theme

/** The app's display languages; the lower-cased name is the locale tag. */
enum class Language {
    EN,
    HI,
}
