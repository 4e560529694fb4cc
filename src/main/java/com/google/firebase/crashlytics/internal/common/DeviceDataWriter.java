/*
 * Serializes device hardware figures and build strings into a CodedOutputStream as one block of
 * numbered fields. The constructor stores the six numbers. writeTo reads Build.MODEL, MANUFACTURER
 * and PRODUCT at write time and sums the static size calls for each field. It passes the total to
 * p, then writes the fields in the same order.
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Build;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import encoding.Constants;
import encoding.Value;

/**
 * A {@link CrashlyticsController.ProtoWriter} that writes Device data into the
 * CodedOutputStream.
 */
public final class DeviceDataWriter implements CrashlyticsController.ProtoWriter {
    public final int ramMb;
    public final long totalMemory;
    public final boolean isEmulator;
    public final long freeMemory;
    public final int cpuCount;
    public final int deviceType;

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws Exception {

        final int cpuCount = this.cpuCount;
        final String model = Build.MODEL;
        final int ramMb = this.ramMb;
        final long totalMemory = this.totalMemory;
        final long freeMemory = this.freeMemory;
        final boolean isEmulator = this.isEmulator;
        final int deviceType = this.deviceType;
        final String manufacturer = Build.MANUFACTURER;
        final String productName = Build.PRODUCT;

        // Each string goes through Constants.toValue. Whenever a result is null, its field (4, 13
        // or 14) is left out of both the size sum and the writes.
        Value modelValue = Constants.toValue(model);
        Value productValue = Constants.toValue(productName);
        Value manufacturerValue = Constants.toValue(manufacturer);

        codedOutputStream.r(9, 2);
        int size = 0;
        size += CodedOutputStream.c(3, cpuCount);
        int modelSize = 0;
        if (modelValue != null) {
            modelSize = CodedOutputStream.b(4, modelValue);
        }

        // Fields 3 to 14 are summed in ascending order. The writes below follow the same order
        // with the same field numbers and values, so change both together.
        size += modelSize;
        size += CodedOutputStream.f(5, ramMb);
        size += CodedOutputStream.g(6, totalMemory);
        size += CodedOutputStream.g(7, freeMemory);
        // Field 10's size is computed from the field number alone; isEmulator itself is only
        // passed at the write with l.
        size += CodedOutputStream.a(10);
        size += CodedOutputStream.f(12, deviceType);
        int manufacturerSize = 0;
        if (manufacturerValue != null) {
            manufacturerSize = CodedOutputStream.b(13, manufacturerValue);
        }

        size += manufacturerSize;
        int productSize = 0;
        if (productValue != null) {
            productSize = CodedOutputStream.b(14, productValue);
        }

        size += productSize;
        codedOutputStream.p(size);
        codedOutputStream.n(3, cpuCount);
        if (modelValue != null) {
            codedOutputStream.m(4, modelValue);
        }
        // ramMb and deviceType use the f/s pair, cpuCount uses c/n, and the two memory longs use
        // g/t. Each size call above is matched with its write partner here.
        codedOutputStream.s(5, ramMb);
        codedOutputStream.t(6, totalMemory);
        codedOutputStream.t(7, freeMemory);
        codedOutputStream.l(10, isEmulator);
        codedOutputStream.s(12, deviceType);
        if (manufacturerValue != null) {
            codedOutputStream.m(13, manufacturerValue);
        }

        if (productValue != null) {
            codedOutputStream.m(14, productValue);
        }
    }

    public DeviceDataWriter(final int cpuCount, final int ramMb, final long totalMemory, final long freeMemory, final boolean isEmulator, final int deviceType) {
        final String model = Build.MODEL;
        final String manufacturer = Build.MANUFACTURER;
        final String productName = Build.PRODUCT;
        this.cpuCount = cpuCount;
        this.ramMb = ramMb;
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
        this.isEmulator = isEmulator;
        this.deviceType = deviceType;
    }
}
