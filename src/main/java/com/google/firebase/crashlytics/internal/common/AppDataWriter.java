/*
 * Serializes application identity values into a CodedOutputStream as one block of numbered fields,
 * plus two optional fields when the controller holds a Unity version. The constructor only stores
 * the values. writeTo reads the controller's unityVersion at write time and sums the static size
 * calls for every field. It passes the total to p, then emits the same fields in the same order.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import encoding.Constants;
import encoding.Value;

/**
 * A {@link CrashlyticsController.ProtoWriter} that writes Application data into the
 * CodedOutputStream.
 */
public final class AppDataWriter implements CrashlyticsController.ProtoWriter {
    public final int deliveryMechanism;
    public final String versionName;
    public final CrashlyticsController controller;
    public final String buildVersion;
    public final String appIdentifier;
    public final String installationId;

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws Exception {

        final String appIdentifier = this.appIdentifier;
        final String versionName = this.versionName;
        final String buildVersion = this.buildVersion;
        final String installationId = this.installationId;
        final int deliveryMechanism = this.deliveryMechanism;
        // This is read at write time, not at construction, so a value set on the controller after
        // this writer was made is still picked up.
        final String unityVersion = this.controller.unityVersion;

        final Value defaultValue = Constants.defaultValue;
        final Value appIdentifierValue = Value.of(appIdentifier);
        final Value versionNameValue = Value.of(versionName);
        final Value buildVersionValue = Value.of(buildVersion);
        final Value installationIdValue = Value.of(installationId);
        Value unityVersionValue = null;
        // A null unityVersion drops both field 8 and field 9. With null the fields are 1, 2, 3, 6
        // and 10; otherwise they are 1, 2, 3, 6, 8, 9 and 10.
        if (unityVersion != null) {
            unityVersionValue = Value.of(unityVersion);
        }

        codedOutputStream.r(7, 2);
        // Keep this sum in step with the writes below. Every field number and value summed here is
        // passed to the matching instance call, including inside the Unity check.
        int size = 0;
        size += CodedOutputStream.b(1, appIdentifierValue);
        size += CodedOutputStream.b(2, versionNameValue);
        size += CodedOutputStream.b(3, buildVersionValue);
        size += CodedOutputStream.b(6, installationIdValue);
        if (unityVersionValue != null) {
            size += CodedOutputStream.b(8, Constants.secondaryValue);
            size += CodedOutputStream.b(9, unityVersionValue);
        }
        size += CodedOutputStream.c(10, deliveryMechanism);
        codedOutputStream.p(size);
        codedOutputStream.m(1, appIdentifierValue);
        codedOutputStream.m(2, versionNameValue);
        codedOutputStream.m(3, buildVersionValue);
        codedOutputStream.m(6, installationIdValue);
        if (unityVersionValue != null) {
            codedOutputStream.m(8, Constants.secondaryValue);
            codedOutputStream.m(9, unityVersionValue);
        }
        codedOutputStream.n(10, deliveryMechanism);
    }

    public AppDataWriter(final CrashlyticsController controller, final String appIdentifier, final String versionName, final String buildVersion, final String installationId, final int deliveryMechanism) {
        this.controller = controller;
        this.appIdentifier = appIdentifier;
        this.versionName = versionName;
        this.buildVersion = buildVersion;
        this.installationId = installationId;
        this.deliveryMechanism = deliveryMechanism;
    }
}
