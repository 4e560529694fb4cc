package emergency

/**
 * The fetch of the emergency cases that the case screens run (CasesViewModel,
 * CaseTimestampRegistrationStrategyViewModel): the XMPP request of FetchEmergencyCasesTask.
 */
fun UseCaseFactory.createFetchEmergencyCases(): FetchEmergencyCasesTask = FetchEmergencyCasesTask(xmppClient, errorProcessor)
