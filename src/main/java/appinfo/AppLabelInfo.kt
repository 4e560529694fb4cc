package appinfo

/** The EU label screen reads the provider's [EULabelInfo] under this name. */
typealias AppLabelInfo = EULabelInfo
