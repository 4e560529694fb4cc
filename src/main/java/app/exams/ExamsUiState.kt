package app.exams

/**
 * 検査画面UI状態
 *
 * @property canViewDicom DICOM閲覧に権限があるかどうか
 * @property canViewEeg 脳波閲覧に権限があるかどうか
 * @property canViewMfer MFER閲覧に権限があるかどうか
 * @property canViewPrescriptionLab 処方箋対応検査結果閲覧に権限があるかどうか
 */
data class ExamsUiState(
    val canViewDicom: Boolean = false,
    val canViewEeg: Boolean = false,
    val canViewMfer: Boolean = false,
    val canViewPrescriptionLab: Boolean = false,
)
