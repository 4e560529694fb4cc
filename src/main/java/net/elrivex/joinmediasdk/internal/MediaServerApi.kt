/*
 * Retrofit declarations for the media server's secured_files endpoints: get an upload URL, PUT the
 * bytes to it, record the upload and thumbnails, and read media or thumbnails by access key. The
 * upload takes a full URL and uses PUT, which HmacInterceptor passes through unsigned.
 */
package net.elrivex.joinmediasdk.internal

import net.elrivex.joinmediasdk.model.MediaInfo
import net.elrivex.joinmediasdk.model.RedirectUrl
import net.elrivex.joinmediasdk.model.ThumbnailInfo
import net.elrivex.joinmediasdk.model.UploadFile
import net.elrivex.joinmediasdk.model.UploadUrl
import net.elrivex.joinmediasdk.model.UploadedInfo
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface MediaServerApi {
    @Headers("Content-Type: application/json")
    @POST("secured_files/generate")
    fun generateUploadUrl(@Body uploadFile: UploadFile): Call<UploadUrl>

    @PUT
    fun upload(@Url url: String, @Body file: RequestBody): Call<ResponseBody>

    @Headers("Content-Type: application/json")
    @POST("secured_files")
    fun saveUploadedInfo(@Body uploadedInfo: UploadedInfo): Call<MediaInfo>

    @Headers("Content-Type: application/json")
    @POST("secured_files/{access_key}/thumbnails")
    fun saveThumbnail(@Path("access_key") accessKey: String, @Body thumbnailInfo: ThumbnailInfo): Call<ResponseBody>

    @Headers("Content-Type: application/json")
    @Streaming
    @GET("secured_files/{access_key}/raw")
    fun getMedia(@Header(CustomHeaders.FILE_SECRET) fileSecret: String?, @Path("access_key") accessKey: String): Call<ResponseBody>

    /**
     * Same path as getMedia, but asks for JSON and parses it as RedirectUrl.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @Streaming
    @GET("secured_files/{access_key}/raw")
    fun getRedirectMedia(@Header(CustomHeaders.FILE_SECRET) fileSecret: String?, @Path("access_key") accessKey: String): Call<RedirectUrl>

    @Headers("Content-Type: application/json")
    @GET("secured_files/{access_key}/{width}x{height}.{type}")
    fun getMediaThumbnail(
        @Header(CustomHeaders.FILE_SECRET) fileSecret: String?,
        @Path("access_key") accessKey: String,
        @Path("width") width:  Int,
        @Path("height") height:  Int,
        @Path("type") type:  String,
    ): Call<ResponseBody>
}
