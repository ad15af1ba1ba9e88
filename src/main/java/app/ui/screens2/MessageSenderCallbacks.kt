/*
 * Runs one UI callback as the action chosen by mode, using the screen state and services reached
 * through actions.holder. Mode 0 uploads a chosen image in the background. Mode 1 stores the
 * search text. Modes 2 and above send one message to every listed student and then open the sender
 * screen.
 */
package app.ui.screens2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigateWithArgs
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageScreenData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MessageSenderCallbacks(val actions: RelationController,val mode:Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(mode){
            0->{
                // A null Uri returns Unit and starts no upload.
                val uri = p1 as Uri? ?: return Unit
                actions.holder.viewModelScope.launch { app.ui.screens2.UploadPhotoJob(actions.holder, uri).run() }
                Unit
            }
            1->{
                val query = p1 as String
                actions.holder.uiStateFlow.update { it.copy(searchQuery = query) }
            }
            2->{
                val msg = p1 as String
                actions.setLoading(false)
                // Reads the students list from the state's current value once. Mode 2 sends to the
                // mobileT numbers with the first flag set to false.
                actions.holder.smsHelper.send(MessageScreenData(false, list = actions.holder.uiStateFlow.value.studentsList.map {
                    MessageItem(name = it.name, pic = it.pic, number = it.mobileT, message = msg)
                }, title = "General Message"))
                actions.holder.navigator.navigate(
                    NavigateWithArgs("MessageSenderScreen", null)
                )
                Unit
            }
            else->{
                // Every mode other than 0, 1 and 2 lands here, which sends to the mobileW numbers
                // with the flag set to true.
                val msg = p1 as String
                actions.setLoading(false)
                actions.holder.smsHelper.send(MessageScreenData(true, list = actions.holder.uiStateFlow.value.studentsList.map {
                    MessageItem(name = it.name, pic = it.pic, number = it.mobileW, message = msg)
                }, title = "General Message"))
                actions.holder.navigator.navigate(
                    NavigateWithArgs("MessageSenderScreen", null)
                )
                Unit
            }
        }

    }
}
