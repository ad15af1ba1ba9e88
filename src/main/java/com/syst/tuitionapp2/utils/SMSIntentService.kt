package com.syst.tuitionapp2.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.backup.DelayedSmsSender
import app.finance.model.SmsMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The app's SMS service: opens the SMS composer for each message it is handed, one at a time and
 * 3 s apart (DelayedSmsSender), then stops. Messages that arrive while it works join the queue.
 */
class SMSIntentService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val queue = ArrayList<SmsMessage>()
    private var sending = false

    override fun onBind(intent: Intent?): IBinder? = null

    /** The intent's EXTRA_MESSAGES holds the messages as Gson writes a List<SmsMessage>. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val json = intent?.getStringExtra(EXTRA_MESSAGES)
        val messages: List<SmsMessage> =
            if (json == null) emptyList() else Gson().fromJson(json, object : TypeToken<List<SmsMessage>>() {}.type)
        val next = queue.size
        queue.addAll(messages)
        if (!sending) sendNext(next, queue)
        return START_NOT_STICKY
    }

    /** Sends messages[index] after the pause, or stops once every message has gone out. */
    fun sendNext(index: Int, messages: List<SmsMessage>) {
        sending = index < messages.size
        if (sending) scope.launch { DelayedSmsSender(messages, index, this@SMSIntentService)() } else stopSelf()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MESSAGES = "messages"
    }
}
