/*
 * Writes the user's id as the single field of one block in a CodedOutputStream.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import encoding.Constants;
import encoding.Value;

import user.UserInfo;

public final class UserDataWriter implements CrashlyticsController.ProtoWriter {
    public final UserInfo userInfo;

    @Override
    public final void writeTo(final CodedOutputStream stream) throws Exception {

        String userIdentifier = this.userInfo.id;

        Value defaultValue = Constants.defaultValue;
        // A missing id is written as an empty string.
        Value userIdValue = Value.of(userIdentifier == null ? "" : userIdentifier);
        Constants.toValue(null);
        Constants.toValue(null);

        // The size is summed before r is called, the reverse of the other writers. The stream
        // still receives r, then p with the size, then the field.
        int size = 0;

        int userIdSize = CodedOutputStream.b(1, userIdValue);
        size += userIdSize;

        stream.r(6, 2);
        stream.p(size);
        stream.m(1, userIdValue);
    }

    public UserDataWriter(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
