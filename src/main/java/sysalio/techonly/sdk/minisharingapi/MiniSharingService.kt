package sysalio.techonly.sdk.minisharingapi

import com.garvevik.minisharing.datalayer.model.AddProfileImageRequest
import com.garvevik.minisharing.datalayer.model.BookingIntervalNm
import com.garvevik.minisharing.datalayer.model.ChangeEmailRequestNm
import com.garvevik.minisharing.datalayer.model.CreateBookingBodyNm
import com.garvevik.minisharing.datalayer.model.CreateDriverNm
import com.garvevik.minisharing.datalayer.model.DriverActionResponseNm
import com.garvevik.minisharing.datalayer.model.ExtendBookingRequestNm
import com.garvevik.minisharing.datalayer.model.MultiBookingsResponseNm
import com.garvevik.minisharing.datalayer.model.PairVehicleRequestNm
import com.garvevik.minisharing.datalayer.model.PrepareVehicleRequestNm
import com.garvevik.minisharing.datalayer.model.RegisterDeviceIdRequestNm
import com.garvevik.minisharing.datalayer.model.RegisterPushNotificationRequestNm
import com.garvevik.minisharing.datalayer.model.SingleBookingResponseNm
import com.garvevik.minisharing.datalayer.model.SingleVehicleResponse
import com.garvevik.minisharing.datalayer.model.TransitionsBookingBodyNm
import com.garvevik.minisharing.datalayer.model.UpdateBookingRequestNm
import com.garvevik.minisharing.datalayer.model.UpdateDriverNm
import com.garvevik.minisharing.datalayer.model.UpdateVehicleDetailsRequest
import com.garvevik.minisharing.datalayer.model.VehicleAccessInfoResponseNm
import com.garvevik.minisharing.datalayer.model.VehiclesResponseNm
import com.garvevik.minisharing.datalayer.model.VerifyDeviceIdRequestNm
import com.garvevik.mtools.signup.datalayer.model.UserProfileResponseNm
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import sysalio.techonly.sdk.reactive.b
import sysalio.techonly.sdk.reactive.v

/**
 * The car-sharing endpoints of the app's backend (devices, vehicles, drivers, bookings, profile image),
 * relative to the base URL. Every call carries the signed-in user's access token (IDToken header);
 * the Completable calls answer 204 without a body. The endpoints are listed in the README.
 */
interface MiniSharingService {

    @POST("devices")
    fun registerDeviceId(@Body request: RegisterDeviceIdRequestNm): b

    @POST("devices/verification")
    fun verifyDeviceId(@Body request: VerifyDeviceIdRequestNm): b

    @POST("push_notifications")
    fun registerPushNotification(@Body request: RegisterPushNotificationRequestNm): b

    @PUT("user/email")
    fun changeEmail(@Body request: ChangeEmailRequestNm): b

    @POST("user/profile/image")
    fun addProfileImage(@Body request: AddProfileImageRequest): v<UserProfileResponseNm>

    @DELETE("user/profile/image")
    fun removeProfileImage(): v<UserProfileResponseNm>

    /** The vehicles the user owns and those the user may drive; page counts from 1. */
    @GET("vehicles")
    fun fetchVehicles(@Query("page") page: Int, @Query("limit") limit: Int): v<VehiclesResponseNm>

    @GET("vehicles/{vehicleId}")
    fun fetchVehicle(@Path("vehicleId") vehicleId: String): v<SingleVehicleResponse>

    /** Couples the vehicle that the pairing code in the body belongs to with the user. */
    @POST("vehicles")
    fun pairVehicle(@Body request: PairVehicleRequestNm): v<SingleVehicleResponse>

    @POST("vehicles/preparation")
    fun prepareVehicle(@Body request: PrepareVehicleRequestNm): b

    @PUT("vehicles/{vehicleId}")
    fun updateVehicleDetails(@Path("vehicleId") vehicleId: String, @Body request: UpdateVehicleDetailsRequest): v<SingleVehicleResponse>

    @DELETE("vehicles/{vehicleId}")
    fun removeVehicle(@Path("vehicleId") vehicleId: String): b

    /** The booked intervals of a vehicle that a new booking may not overlap. */
    @GET("vehicles/{vehicleId}/intervals")
    fun getVehicleIntervals(@Path("vehicleId") vehicleId: String): v<List<BookingIntervalNm>>

    @POST("drivers")
    fun addDriver(@Body request: CreateDriverNm): b

    @PUT("drivers")
    fun updateDriver(@Body request: UpdateDriverNm): v<DriverActionResponseNm>

    @DELETE("vehicles/{vehicleId}/drivers/{email}")
    fun removeDriver(@Path("vehicleId") vehicleId: String, @Path("email") driverEmail: String): b

    /** Bookings in any of the given statuses (wire values), page counts from 1. */
    @GET("bookings")
    fun fetchBookings(
        @Query("status[]") statuses: List<String>,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): v<MultiBookingsResponseNm>

    @GET("bookings/{bookingId}")
    fun fetchBooking(@Path("bookingId") bookingId: String): v<SingleBookingResponseNm>

    @POST("bookings")
    fun createBooking(@Body request: CreateBookingBodyNm): v<SingleBookingResponseNm>

    @PUT("bookings/{bookingId}")
    fun updateBooking(@Path("bookingId") bookingId: String, @Body request: UpdateBookingRequestNm): v<SingleBookingResponseNm>

    @POST("bookings/{bookingId}/extension")
    fun extendBooking(@Path("bookingId") bookingId: String, @Body request: ExtendBookingRequestNm): v<SingleBookingResponseNm>

    @POST("bookings/{bookingId}/transitions")
    fun transitionBooking(@Path("bookingId") bookingId: String, @Body request: TransitionsBookingBodyNm): v<SingleBookingResponseNm>

    @GET("bookings/{bookingId}/access_info")
    fun getBookingAccessInfo(@Path("bookingId") bookingId: String): v<VehicleAccessInfoResponseNm>

    /**
     * The default arguments of the two paged calls (first page, 50 per page), in the form Java callers use:
     * each set bit of mask (2 = page, 4 = limit, shifted by one for fetchVehicles) takes the default. Written
     * out because the compiler-made DefaultImpls methods are synthetic and so invisible to javac.
     */
    object DefaultImpls {
        const val DEFAULT_PAGE = 1
        const val DEFAULT_LIMIT = 50

        @JvmStatic
        fun `fetchBookings$default`(service: MiniSharingService, statuses: List<String>, page: Int, limit: Int, mask: Int, marker: Any?): v<MultiBookingsResponseNm> =
            service.fetchBookings(statuses, if (mask and 2 != 0) DEFAULT_PAGE else page, if (mask and 4 != 0) DEFAULT_LIMIT else limit)

        @JvmStatic
        fun `fetchVehicles$default`(service: MiniSharingService, page: Int, limit: Int, mask: Int, marker: Any?): v<VehiclesResponseNm> =
            service.fetchVehicles(if (mask and 1 != 0) DEFAULT_PAGE else page, if (mask and 2 != 0) DEFAULT_LIMIT else limit)
    }
}
