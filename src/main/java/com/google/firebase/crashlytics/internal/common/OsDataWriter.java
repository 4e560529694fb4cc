/*
 * Serializes the operating system release, code name and a jailbroken flag into a
 * CodedOutputStream as one block of four numbered fields. The Build.VERSION strings are read when
 * writeTo runs. Sizes for all four fields are summed and passed to p before the fields are written
 * in order.
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Build;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import encoding.Constants;
import encoding.Value;

public final class OsDataWriter implements CrashlyticsController.ProtoWriter {
    public final boolean jailbroken;

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws Exception {

        final String release = Build.VERSION.RELEASE;
        final String codeName = Build.VERSION.CODENAME;
        final boolean jailBroken = this.jailbroken;
        final Value defaultValue = Constants.defaultValue;

        final Value releaseValue = Value.of(release);
        final Value codeNameValue = Value.of(codeName);

        codedOutputStream.r(8, 2);
        // Field 1 always carries the constant 3, in both the size call and the write.
        final int osTypeSize = CodedOutputStream.c(1, 3);
        int size = 0;
        size += osTypeSize;
        final int releaseSize = CodedOutputStream.b(2, releaseValue);
        size += releaseSize;
        final int codeNameSize = CodedOutputStream.b(3, codeNameValue);
        size += codeNameSize;
        // Field 4's size depends only on the field number, so the jailBroken value appears only at
        // the write.
        final int jailbrokenSize = CodedOutputStream.a(4);
        size += jailbrokenSize;
        codedOutputStream.p(size);
        codedOutputStream.n(1, 3);
        codedOutputStream.m(2, releaseValue);
        codedOutputStream.m(3, codeNameValue);
        codedOutputStream.l(4, jailBroken);
    }

    public OsDataWriter(final boolean jailbroken) {
        final String release = Build.VERSION.RELEASE;
        final String codeName = Build.VERSION.CODENAME;
        this.jailbroken = jailbroken;
    }
}
