package e6

/** The view model side that ScreenComposables.handleAction is handed; nothing reads a member of it. */
class Transaction
