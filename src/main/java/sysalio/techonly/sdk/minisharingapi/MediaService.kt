package sysalio.techonly.sdk.minisharingapi

import com.garvevik.minisharing.datalayer.model.ImageUploadResponseNm
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import sysalio.techonly.sdk.reactive.v

/**
 * The image upload endpoint of the app's backend, relative to the base URL: stores an image for the
 * signed-in user and answers its id, which addProfileImage then attaches to the profile. Listed in
 * the README with the other endpoints.
 */
interface MediaService {

    @Multipart
    @POST("images")
    fun uploadImage(@Part image: MultipartBody.Part): v<ImageUploadResponseNm>
}
