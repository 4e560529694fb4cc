/*
 * Writes a user id, a session id and a timestamp as fields 1, 2 and 3 of a CodedOutputStream.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import encoding.Constants;
import encoding.Value;

public final class SessionEventWriter implements CrashlyticsController.ProtoWriter {
    public final long timestamp;
    public final String sessionId;
    public final String userId;

    @Override
    public final void writeTo(final CodedOutputStream stream) throws Exception {
        String sessionId = this.sessionId;
        String userId = this.userId;
        long timestamp = this.timestamp;

        Value defaultValue = Constants.defaultValue;
        Value userIdValue = Value.of(userId);
        Value sessionIdValue = Value.of(sessionId);
        // Unlike the other writers here, no r call or summed size precedes the fields. The three
        // fields are written straight to the stream in this order.
        stream.m(1, userIdValue);
        stream.m(2, sessionIdValue);
        stream.t(3, timestamp);
    }

    public SessionEventWriter(final String sessionId, final String userId, final long timestamp) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.timestamp = timestamp;
    }
}
