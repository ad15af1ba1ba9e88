package app.common

import androidx.lifecycle.ViewModel

/** A screen's action handler; its callbacks read and write the state of [viewModel]. */
class ViewModelActions(val viewModel: ViewModel)
