/*
 * Runnable that gathers the session id of each file the controller lists with AllFilesFilter. It
 * then removes the files that a SessionFileFilter built from those ids selects.
 */
package com.google.firebase.crashlytics.internal.common;

import reporting.SessionFileFilter;

import java.io.File;
import java.util.HashSet;
import java.util.Objects;

public final class CrashFileCleaner implements Runnable {
    public final CrashlyticsController controller;

    @Override
    public final void run() {
        CrashlyticsController crashlyticsController = controller;
        final File[] reportFiles = crashlyticsController.listFiles(new CrashlyticsController.AllFilesFilter());
        // This is a set, so several files of one session yield one id. For example, three files of
        // session A and one of B give the ids {A, B}.
        final HashSet<String> reportSessionIds = new HashSet<>();
        for (final File reportFile : reportFiles) {
            Objects.toString(reportFile);
            reportSessionIds.add(CrashlyticsController.getSessionId(reportFile)); // add session id to the hashset
        }

        // Deletes every file that belongs to one of the sessions found above.
        if (!reportSessionIds.isEmpty()) {
            final File[] filesToDelete = crashlyticsController.listFiles(new SessionFileFilter(reportSessionIds));
            for (final File file : filesToDelete) {
                Objects.toString(file);
                // The boolean result of delete is ignored, so a file that cannot be removed stays
                // and the loop goes on.
                file.delete();
            }
        }
    }

    public CrashFileCleaner(final CrashlyticsController controller) {
        this.controller = controller;
    }
}
