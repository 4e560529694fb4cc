/*
 * Handles the result of a config fetch task.
 */
package app.media;

import com.google.firebase.abt.AbtException;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import quirks.CaptureCommitQuirk;
import quirks.DeviceQuirks;

import remoteconfig.RemoteConfig;

import storage.ConfigCache;
import storage.ConfigContainer;
import storage.ConfigFile;

import tasks.ResultTask;
import tasks.TaskCallback;
import tasks.TaskResult;
import tasks.TaskUtils;

/**
 * On success it clears the cached task and deletes the stored file, then pushes the fetched
 * experiments to A/B testing.
 */
public final class CaptureCommitter implements TaskCallback {
	/**
	 * Either a CaptureCommitQuirk or a RemoteConfig, depending on the constructor. apply casts it
	 * to RemoteConfig.
	 */
	public final Object target;

	public CaptureCommitter() {
		target = (CaptureCommitQuirk) DeviceQuirks.get(CaptureCommitQuirk.class);
	}

	@Override
	public final Object apply(TaskResult task) {
        RemoteConfig config = (RemoteConfig) this.target;
        if (!task.isSuccessful()) {
            // A failed task leaves the cache and the file untouched.
            return false;
        }
        ConfigCache cache = config.cache;
        synchronized (cache) {
            // The cache is reset under its own lock so readers never see a half-updated field.
            cache.cachedTask = (ResultTask) TaskUtils.completed(null);
        }
        ConfigFile file = cache.file;
        synchronized (file) {
            // The file lock keeps the delete from overlapping other use of the same file.
            file.context.deleteFile(file.fileName);
        }
        if (task.getResult() != null) {
            JSONArray experiments = ((ConfigContainer) task.getResult()).experiments;
            if (config.abTesting != null) {
                try {
                    List<Map<String, String>> list = RemoteConfig.toExperimentMaps(experiments);
                    config.abTesting.replaceAll(list);
                } catch (JSONException | AbtException ignored) {
                }
            }
        }
        return true;
    }

	public CaptureCommitter(RemoteConfig config) {
		this.target = config;
	}
}
