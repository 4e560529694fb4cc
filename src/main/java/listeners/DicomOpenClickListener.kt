package listeners

/** A tap on a DICOM message's open label does what a tap on its bubble does. */
typealias DicomOpenClickListener = DicomBubbleClickListener
