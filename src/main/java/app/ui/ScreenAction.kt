package app.ui

/** An action handed to ScreenComposables.handleAction; nothing reads a member of it. */
class ScreenAction
