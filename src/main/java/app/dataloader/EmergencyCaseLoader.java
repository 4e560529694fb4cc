/*
 * Loads EmgCase lists and reloads whenever a sync event or an emergency-case update event arrives
 * on the main thread. BaseDataLoader.load() casts the loader to this class, copies searchQuery and
 * caseIds into a LoadParams, and runs repository.queryCases with them on a background task.
 */
package app.dataloader;

import java.util.List;

import jp.co.prirevia.joindatabase.model.EmgCase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.errorprocessing.ErrorProcessor;

import events.SyncEvent;
import app.events.EmergencyCasesUpdateEvent;

import app.injection.EmgCaseQuery;

import logging.Logger;

import app.persistence.EventBusHelper;

import app.task2.BackgroundTaskRunner;

public final class EmergencyCaseLoader
        extends BaseListLoader<EmergencyCaseLoader.LoadParams, EmgCase> {

    public final EmgCaseQuery repository;

    /**
     * Set searchQuery and caseIds before calling load(); they are copied when a load starts, so
     * later changes only take effect on the next load.
     */
    public String searchQuery;
    public List<Integer> caseIds;

    public EmergencyCaseLoader(EmgCaseQuery repository,
                               BackgroundTaskRunner executor, EventBusHelper eventBus,
                               ErrorProcessor errorProcessor, Logger logger) {
        super(executor, eventBus, errorProcessor, logger);

        this.repository = repository;
    }

    /**
     * Delivered only after start() registers the loader on the event bus; if a load is already
     * running, this becomes one queued reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmergencyCaseUpdate(SyncEvent event) {
        logInfo("Reloading data in response to a database change event.");
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmergencyCasesUpdate(EmergencyCasesUpdateEvent event) {
        logInfo("Reloading data in response to a database change event.");
        load();
    }

    public static final class LoadParams {
        public final String query;
        public final List<Integer> ids;

        public LoadParams(String query, List<Integer> ids) {
            this.ids = ids;
            this.query = query;
        }
    }

}
