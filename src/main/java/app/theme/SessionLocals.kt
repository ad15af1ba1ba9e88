package app.theme

/** The signed-in user's settings, as AppTheme.ProvideTheme provides them. */
val LocalSharePrefHelper = AppTheme.LocalSharePrefHelper
