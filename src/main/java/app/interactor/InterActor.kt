package app.interactor

import androidx.lifecycle.ViewModel

/** A screen's action handler: the actions read and write the state of [viewModel]. */
class InterActor(val viewModel: ViewModel)
