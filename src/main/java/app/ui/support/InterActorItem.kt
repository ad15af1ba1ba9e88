package app.ui.support

import app.navigation.NavigatorViewModel

/** The actions object NavigatorViewModel hands its screen; it holds the ViewModel it acts for. */
class InterActorItem(val viewModel: NavigatorViewModel)
