/*
 * Receives patient record events and incoming XMPP messages and turns them into stored data. Every
 * patient record event, whether added, changed or removed, maps the record to an EmgCase and saves
 * it through EmgCaseSaver; message batches are converted with MessageProcessor and saved together,
 * while single messages are handed to MessageProcessor.handleReceived.
 */
package app.messages.sync;

import android.content.Context;

import animation.factory.EmgCaseMapper;

import chat.ChatSession;
import logging.Logger;
import app.message.MessageContent;
import app.message.MessageHandler;
import app.roster.NickChangeListener;

import java.util.ArrayList;
import java.util.Set;

import jp.co.prirevia.joindatabase.model.Message;

import patient.PatientRecordListener;
import patient.PatientRecordView;

public final class NotificationHandler implements MessageHandler, PatientRecordListener, NickChangeListener {
    public final Context context;
    public final Logger logger;

    public NotificationHandler(Context context, Logger logger) {
        // Only the application context is kept, never the context object the caller passed in.
        this.context = context.getApplicationContext();
        this.logger = logger;
    }

    @Override
    public final void onAdded(PatientRecordView patientRecordView) {
        showNotification(patientRecordView);
    }

    @Override
    public final void onChanged(PatientRecordView patientRecordView) {
        showNotification(patientRecordView);
    }

    @Override
    public final void onRemoved(PatientRecordView patientRecordView) {
        showNotification(patientRecordView);
    }

    public final void showNotification(PatientRecordView patientRecordView) {
        EmgCaseSaver.save(EmgCaseMapper.toEmgCase(patientRecordView));
    }

    @Override
    public final void onMessagesBatch(ChatSession chatSession, Set<MessageContent> set) {
        this.logger.info("New messages notification received.");
        Context context = this.context;
        // The bare JID of the chat session's address is used both to convert each message and to
        // key the final save.
        String userJid = chatSession.address.getBareJid();
        ArrayList arrayList = new ArrayList();
        for (MessageContent messageContent : set) {
            Message buildMessage = MessageProcessor.buildMessage(context, messageContent, userJid, chatSession);
            // buildMessage may return null and those results are dropped, so an empty or fully
            // rejected set still calls saveMessages with an empty list.
            if (buildMessage != null) {
                arrayList.add(buildMessage);
            }
        }
        EmgCaseSaver.messages.saveMessages(arrayList, userJid);
    }

    @Override
    public final void onMessage(ChatSession chatSession, MessageContent messageContent, String str) {
        this.logger.info("New message notification received.");
        MessageProcessor.handleReceived(this.context, chatSession, messageContent, str);
    }

    @Override
    public final void onNickChanged() {
    }
}
