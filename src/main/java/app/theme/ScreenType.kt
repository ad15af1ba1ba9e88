package app.theme

/** Window width class that ProvideTheme picks from the measured width in dp. */
enum class ScreenType {
    Small,
    Medium,
    Large,
}
