package emergency

/**
 * The fetch of the emergency cases that the case screens run (CasesViewModel,
 * CaseTimestampRegistrationStrategyViewModel): the XMPP request of RegistrationTask.
 */
fun UseCaseFactory.createFetchEmergencyCases(): RegistrationTask = RegistrationTask(xmppClient, executor)
