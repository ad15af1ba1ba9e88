package app.theme

/** The weight-grouped text styles under the name some screens read them by. */
val LocalAppTypography = LocalTypography
