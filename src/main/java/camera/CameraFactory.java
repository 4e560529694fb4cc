/*
 * Supplies CameraX with a DefaultCameraDeviceFactory through the shared INSTANCE. create hands the
 * context, camera device id and use-case set straight to that factory's constructor. It turns a
 * CameraUnavailableException into the InitializationException that the provider contract declares.
 */
package camera;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import cameracore.CameraDeviceFactory;
import cameraimpl.DefaultCameraDeviceFactory;

import java.util.Set;

/** Provides the default camera device factory. */
public final class CameraFactory implements CameraDeviceFactory.Provider {

    /**
     * The class has no fields, so one shared instance can serve every caller.
     */
    public static final CameraFactory INSTANCE = new CameraFactory();

    /** {@inheritDoc} */
    @Override
    public final CameraDeviceFactory create(
            Context context, Object cameraDeviceId, Set useCases)
            throws InitializationException {

        try {
            return new DefaultCameraDeviceFactory(context, cameraDeviceId, useCases);
        } catch (CameraUnavailableException e) {
            // The original exception is kept as the cause.
            throw new InitializationException(e);
        }
    }
}
