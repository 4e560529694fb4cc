package app.ui.biomonitortime

/**
 * The injector module (stateless) of the DICOM browser and the MFER time list: their injectors
 * read the activity's intent extras through it (dicom.identifiers.DicomIdentifierProvider, TenantIdentifierProvider).
 */
class TimeListProvider
