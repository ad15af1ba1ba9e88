package app.interactor

/** The actions screen's handler, holding the view model it acts on. */
class ActionsActor(val viewModel: ActionsViewModel)
