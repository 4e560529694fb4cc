package jp.co.prirevia.join.domain.usecase.dicom

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.data.api.ImageCache
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import result.Result2
import javax.inject.Inject

/**
 * The QR code a patient scans to get a DICOM study: the back end's share URL for the study (the
 * repository's fetchImageUrl), with the tenant, patient and region the patient's app needs. An
 * error of the back end (87: the member has no PHR permission for the tenant) is handed on.
 */
class GetDicomQRCodeUseCase @Inject constructor(private val dicomRepository: ImageCache) {

    suspend operator fun invoke(
        studyId: String,
        tenantId: String,
        tenantName: String,
        patientId: String,
        region: String
    ): Result2<Bitmap> {
        val shareUrl = dicomRepository.fetchImageUrl(tenantId, studyId)
        if (shareUrl !is Result2.Success) return shareUrl as? Result2.Error ?: Result2.Error()
        val content = Uri.parse(shareUrl.data).buildUpon()
            .appendQueryParameter("tenant_name", tenantName)
            .appendQueryParameter("patient_id", patientId)
            .appendQueryParameter("region", region)
            .build().toString()
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE)
        val pixels = IntArray(SIZE * SIZE) { if (matrix[it % SIZE, it / SIZE]) Color.BLACK else Color.WHITE }
        return Result2.Success(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888))
    }

    private companion object {
        const val SIZE = 512
    }
}
