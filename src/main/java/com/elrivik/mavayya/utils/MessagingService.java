package com.elrivik.mavayya.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives pushes and tells Dashboard through the local "messageData" broadcast, which marks the
 * inbox tab as unread.
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("messageData"));
    }
}
