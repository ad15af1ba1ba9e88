/*
 * Acts as a one-argument function that writes one edited exam-form value into whichever view model
 * holds that form. The index fixed at construction picks the field: 0 batch position, 1 date, 2
 * topic, anything else marks. At call time, target.kind picks the holder: 0 AddViewExamViewModel,
 * 1 MainScreenViewModel, any other value ExamListViewModel. Each branch casts the incoming value
 * and the view model, then replaces the nested addExamUiState with a copy inside a StateFlow
 * update.
 */
package app.exam

import app.mainscreen.MainScreenViewModel
import app.ui.viewmodel.ExamListViewModel
import exam.AddViewExamViewModel
import exam.ExamInteractor
import kotlinx.coroutines.flow.update

// index picks the edited field; target.kind picks which view model holds the exam state
class ExamUpdater(val target : ExamInteractor, val index:Int):(Any) -> Any?
{
 /**
  * p1 must be an Int for index 0 and a String for every other index. A value of the wrong type
  * throws ClassCastException before any state is touched.
  */
 override fun invoke(p1: Any) : Any?{
     when(index)
     {
         0->{
             val selectedBatchIndex=p1 as Int
             when(target.kind)
             {
                 // the add/view screen ignores batch changes
                 0->{}
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     // Picking a batch also resets selectedBatchError to "", so an earlier
                     // validation message clears as soon as the user chooses again.
                     viewModel.uiState.update { mainUiState->
                         mainUiState.copy(
                             addExamUiState = viewModel.uiState.value.addExamUiState.copy(
                                 selectedBatchIndex = selectedBatchIndex,
                                 selectedBatchError = ""
                             )
                         )
                     }
                 }
                 else->{
                     // The else branch catches every kind other than 0 and 1. Such a kind is cast
                     // to ExamListViewModel, and the cast throws if the view model is of another
                     // class.
                     val viewModel=target.viewModel as ExamListViewModel
                     viewModel.mutableUiState.update { examListScreenUiState->
                         examListScreenUiState.copy(
                             addExamUiState = viewModel.mutableUiState.value.addExamUiState.copy(
                                 selectedBatchIndex = selectedBatchIndex,
                                 selectedBatchError = ""
                             )
                         )
                     }
                 }
             }
         }
         1->{
             val examDate=p1 as String
             when(target.kind)
             {
                 0->{
                     (target.viewModel as AddViewExamViewModel).mutableUiState.update{
                         // Only examDate changes here, since the date has no error field to reset.
                         // The lambda builds the copy from its own argument, it.
                         it.copy(addExamUiState =it.addExamUiState.copy(examDate = examDate))
                     }
                 }
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     viewModel.uiState.update { mainUiState->
                         mainUiState.copy(
                             addExamUiState = viewModel.uiState.value.addExamUiState.copy(
                                 examDate = examDate
                             )
                         )
                     }
                 }
                 else->{
                     val viewModel=target.viewModel as ExamListViewModel
                     viewModel.mutableUiState.update { examListScreenUiState->
                         examListScreenUiState.copy(
                             addExamUiState = viewModel.mutableUiState.value.addExamUiState.copy(
                                 examDate = examDate
                             )
                         )
                     }
                 }
             }
         }
         2->{
             val examTopic=p1 as String
             when(target.kind)
             {
                 0->{
                     (target.viewModel as AddViewExamViewModel).mutableUiState.update{
                         // In all three holders, editing the topic resets examTopicError to "".
                         // Any topic error therefore lasts only until the next edit.
                         it.copy(addExamUiState =it.addExamUiState.copy(examTopic = examTopic, examTopicError = ""))
                     }
                 }
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     viewModel.uiState.update {mainUiState->
                         mainUiState.copy(addExamUiState = viewModel.uiState.value.addExamUiState.copy(
                             examTopic = examTopic,
                             examTopicError = ""
                         ))
                     }
                 }
                 else->{
                     val viewModel=target.viewModel as ExamListViewModel
                     viewModel.mutableUiState.update {mainUiState->
                         mainUiState.copy(addExamUiState = viewModel.mutableUiState.value.addExamUiState.copy(
                             examTopic = examTopic,
                             examTopicError = ""
                         ))
                     }
                 }
             }
         }
         else->{
             // Any index that is not 0, 1 or 2, including negative values, ends up here. The text
             // is stored as typed and is not parsed as a number.
             val examMarks=p1 as String
             when(target.kind)
             {
                 0->{
                     (target.viewModel as AddViewExamViewModel).mutableUiState.update{
                         // In this holder, examMarksError is reset to "" together with the new
                         // marks text.
                         it.copy(addExamUiState =it.addExamUiState.copy(examMarks = examMarks, examMarksError = ""))
                     }
                 }
                 1->{
                     val viewModel=target.viewModel as MainScreenViewModel
                     viewModel.uiState.update {mainUiState->
                         mainUiState.copy(addExamUiState = viewModel.uiState.value.addExamUiState.copy(
                             examMarks = examMarks
                         ))
                     }
                 }
                 else->{
                     val viewModel=target.viewModel as ExamListViewModel
                     viewModel.mutableUiState.update {examListScreenUiState->
                         examListScreenUiState.copy(addExamUiState = viewModel.mutableUiState.value.addExamUiState.copy(
                             examMarks = examMarks
                         ))
                     }
                 }
             }
         }
     }
     // Every path returns Unit, whichever field or holder it changed. The Any? return type exists
     // only to satisfy the (Any) -> Any? function type.
     return Unit
 }
}
