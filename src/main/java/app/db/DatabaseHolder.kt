package app.db

/** What the purchase action of TaskDispatcher (kind 21) is given: the subscription screen's ViewModel. */
class DatabaseHolder(val viewModel: Any?)
