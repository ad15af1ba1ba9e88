package app.exam

// ExamUpdater's branches for target.kind 1 (the dashboard's form, MainScreenViewModel), moved here
// unchanged, out of the build until MainScreenViewModel builds; each goes back into the
// when(target.kind) of its index, reading examDetailState as MainScreenUiState.addExamUiState and
// uiStateFlow as MainScreenViewModel.uiState.

// index 0 (the batch picked):
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     // update may rerun this lambda if the state changed meanwhile, so it must
                     // stay free of side effects.
                     viewModel.uiStateFlow.update { mainUiState->
                         mainUiState.copy(
                             examDetailState = viewModel.uiStateFlow.value.examDetailState.copy(
                                 selectedBatchIndex = selectedBatchIndex,
                                 selectedBatchError = ""
                             )
                         )
                     }
                 }

// index 1 (the exam date):
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     viewModel.uiStateFlow.update { mainUiState->
                         mainUiState.copy(
                             examDetailState = viewModel.uiStateFlow.value.examDetailState.copy(
                                 examDate = examDate
                             )
                         )
                     }
                 }

// index 2 (the exam topic):
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     viewModel.uiStateFlow.update {mainUiState->
                         mainUiState.copy(examDetailState = viewModel.uiStateFlow.value.examDetailState.copy(
                             examTopic = examTopic,
                             examTopicError = ""
                         ))
                     }
                 }

// index any other (the marks):
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     viewModel.uiStateFlow.update {mainUiState->
                         mainUiState.copy(examDetailState = viewModel.uiStateFlow.value.examDetailState.copy(
                             examMarks = examMarks
                         ))
                     }
                 }
