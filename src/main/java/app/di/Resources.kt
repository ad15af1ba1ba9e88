package app.di

/** The app's font, string, drawable and raw resources, under the names the code reads them by. */
typealias FontResources = R.font

typealias Strings = R.string

typealias Icons = R.drawable

typealias RawResources = R.raw
