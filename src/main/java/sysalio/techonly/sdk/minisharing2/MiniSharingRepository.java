/*
 * Exposes the mini-sharing backend as reactive calls for bookings, vehicles, drivers, device
 * registration and user profiles, each built on one MiniSharingService method. Most methods turn
 * their arguments into a request object. ZonedDateTime values are converted through
 * toThreetenZoneDateTime and then DateUtil.formatDateTime, using the zone from UtcTimeZones. The
 * service result is then chained through M (B for completables) with we.a.c(), through z with a
 * ResponseMapper singleton that builds the business model, and through F (v for completables) with
 * an ErrorMapper singleton that swaps in the ServiceException from
 * CoreErrorMapper.toMiniNetworkException. Both fields are final and no method changes them, so
 * calls need no particular order. persistentCache is read only in getBookingAccessInfo's error
 * handler.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.helpers.DateUtil;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minisharingapi.MiniSharingService;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.BookingStorageKt;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.timezone.UtcTimeZones;
import sysalio.techonly.sdk.reactive.b;
import sysalio.techonly.sdk.reactive.i;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.reactive.z;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;
import com.garvevik.minisharing.businesslayer.model.BookingStatus;
import com.garvevik.minisharing.businesslayer.model.BookingStatusKt;
import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.BookingTransitionKt;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.UpdateVehicleDetails;
import com.garvevik.minisharing.businesslayer.model.UpdateVehicleDetailsKt;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleAccessInfo;
import com.garvevik.minisharing.businesslayer.model.VehicleAccessInfoPayload;
import com.garvevik.minisharing.businesslayer.model.VehicleDriver;
import com.garvevik.minisharing.businesslayer.model.VehiclesResponse;
import com.garvevik.minisharing.datalayer.model.AddProfileImageRequest;
import com.garvevik.minisharing.datalayer.model.ChangeEmailRequestNm;
import com.garvevik.minisharing.datalayer.model.CreateBookingBodyNm;
import com.garvevik.minisharing.datalayer.model.CreateDriverNm;
import com.garvevik.minisharing.datalayer.model.ExtendBookingNm;
import com.garvevik.minisharing.datalayer.model.ExtendBookingRequestNm;
import com.garvevik.minisharing.datalayer.model.PairVehicleNm;
import com.garvevik.minisharing.datalayer.model.PairVehicleRequestNm;
import com.garvevik.minisharing.datalayer.model.PrepareVehicleRequestNm;
import com.garvevik.minisharing.datalayer.model.RegisterDeviceIdRequestNm;
import com.garvevik.minisharing.datalayer.model.RegisterPushNotificationRequestNm;
import com.garvevik.minisharing.datalayer.model.TransitionsBookingBodyNm;
import com.garvevik.minisharing.datalayer.model.UpdateBookingNm;
import com.garvevik.minisharing.datalayer.model.UpdateBookingRequestNm;
import com.garvevik.minisharing.datalayer.model.UpdateDriverNm;
import com.garvevik.minisharing.datalayer.model.UpdateVehicleDetailsRequest;
import com.garvevik.minisharing.datalayer.model.VerifyDeviceIdRequestNm;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MiniSharingRepository {
    /**
     * The backend that every public method calls exactly one method of; getBookingPeriodically
     * reaches it through getBooking.
     */
    private final MiniSharingService miniSharingService;
    /**
     * Consulted only by getBookingAccessInfo's error handler, through access$getPersistentCache$p,
     * where BookingStorageKt.getHasActiveBooking decides whether a not-found error may be
     * replaced.
     */
    private final BookingStorage persistentCache;

    /**
     * The mToolsPersistentCache argument is stored as persistentCache. Nothing else is set up
     * here, so no request is made until a method is called.
     */
    public MiniSharingRepository(MiniSharingService miniSharingService, BookingStorage mToolsPersistentCache) {
        k.e(miniSharingService, "miniSharingService");
        k.e(mToolsPersistentCache, "mToolsPersistentCache");
        this.miniSharingService = miniSharingService;
        this.persistentCache = mToolsPersistentCache;
    }

    /**
     * Static accessor that lets the anonymous handler in getBookingAccessInfo read the private
     * persistentCache field of the enclosing repository.
     */
    public static final BookingStorage access$getPersistentCache$p(MiniSharingRepository repository) {
        return repository.persistentCache;
    }

    /**
     * Default-argument form of transitionBooking. When the 4 bit of mask is set, comment becomes
     * null before the call, so mask 4 or 6 sends no comment while mask 2 keeps the given one;
     * bookingId and complete pass unchanged.
     */
    public static v transitionBooking$default(MiniSharingRepository repository, String bookingId, BookingTransition complete, String comment, int mask, Object marker) {
        if ((mask & 4) != 0) {
            comment = null;
        }
        return repository.transitionBooking(bookingId, complete, comment);
    }

    /**
     * Wraps the code in VerifyDeviceIdRequestNm and sends it. This completable has no success
     * mapping, and failures go through VerifyDeviceIdErrorMapper.
     */
    public final b verifyDeviceId(String verificationCode) {
        k.e(verificationCode, "verificationCode");
        b completable = this.miniSharingService.verifyDeviceId(new VerifyDeviceIdRequestNm(verificationCode)).B(sysalio.techonly.sdk.we.a.c()).v(VerifyDeviceIdErrorMapper.instance);
        k.d(completable, "miniSharingService.verif…on() ?: it)\n            }");
        return completable;
    }

    /**
     * CreateDriverNm receives email, firstName, lastName, vehicleId and canBook in the same order
     * as this method's parameters.
     */
    public final b addDriver(String email, String firstName, String lastName, String vehicleId, boolean canBook) {
        k.e(email, "email");
        k.e(firstName, "firstName");
        k.e(lastName, "lastName");
        k.e(vehicleId, "vehicleId");
        b completable = this.miniSharingService.addDriver(new CreateDriverNm(email, firstName, lastName, vehicleId, canBook)).B(sysalio.techonly.sdk.we.a.c()).v(AddDriverErrorMapper.instance);
        k.d(completable, "miniSharingService.addDr…on() ?: it)\n            }");
        return completable;
    }

    public final v<UserProfileDetails> addProfileImage(String imageId) {
        k.e(imageId, "imageId");
        // The response is converted by AddProfileImageResponseMapper, and failures are handed to
        // AddProfileImageErrorMapper. The imageId is the only value put into
        // AddProfileImageRequest.
        v<UserProfileDetails> single = this.miniSharingService.addProfileImage(new AddProfileImageRequest(imageId)).M(sysalio.techonly.sdk.we.a.c()).z(AddProfileImageResponseMapper.instance).F(AddProfileImageErrorMapper.instance);
        k.d(single, "miniSharingService.addPr…on() ?: it)\n            }");
        return single;
    }

    public final b changeEmail(String oldEmail, String newEmail, String password) {
        k.e(oldEmail, "oldEmail");
        k.e(newEmail, "newEmail");
        k.e(password, "password");
        // ChangeEmailRequestNm takes newEmail first and oldEmail second, the reverse of this
        // method's parameter order, with password last.
        b completable = this.miniSharingService.changeEmail(new ChangeEmailRequestNm(newEmail, oldEmail, password)).B(sysalio.techonly.sdk.we.a.c()).v(ChangeEmailErrorMapper.instance);
        k.d(completable, "miniSharingService.chang…on() ?: it)\n            }");
        return completable;
    }

    public final v<MiniBooking> createBooking(ZonedDateTime startTime, ZonedDateTime endTime, String vehicleId) {
        k.e(startTime, "startTime");
        k.e(endTime, "endTime");
        k.e(vehicleId, "vehicleId");
        // Both times go through the same steps: toThreetenZoneDateTime, then
        // DateUtil.formatDateTime with the same DateFormatType constant and the zone from
        // UtcTimeZones.getUtcTimeZone(). The two strings therefore share one format and one zone
        // argument, whatever zone the caller's values carry. CreateBookingBodyNm receives
        // vehicleId first, then the start, then the end.
        v<MiniBooking> single = this.miniSharingService.createBooking(new CreateBookingBodyNm(vehicleId, DateUtil.INSTANCE.formatDateTime(DateTimeExtensions.toThreetenZoneDateTime(startTime), DateUtil.DateFormatType.DATE_TIME_ZONE_BMW, UtcTimeZones.getUtcTimeZone()), DateUtil.INSTANCE.formatDateTime(DateTimeExtensions.toThreetenZoneDateTime(endTime), DateUtil.DateFormatType.DATE_TIME_ZONE_BMW, UtcTimeZones.getUtcTimeZone()))).M(sysalio.techonly.sdk.we.a.c()).z(CreateBookingResponseMapper.instance).F(CreateBookingErrorMapper.instance);
        k.d(single, "miniSharingService.creat…on() ?: it)\n            }");
        return single;
    }

    public final v<MiniBooking> extendBooking(String bookingId, ZonedDateTime endTime) {
        k.e(bookingId, "bookingId");
        k.e(endTime, "endTime");
        // Only the new end time is sent, formatted like createBooking's times and nested as
        // ExtendBookingRequestNm(ExtendBookingNm(...)). bookingId travels as a separate service
        // argument.
        v<MiniBooking> single = this.miniSharingService.extendBooking(bookingId, new ExtendBookingRequestNm(new ExtendBookingNm(DateUtil.INSTANCE.formatDateTime(DateTimeExtensions.toThreetenZoneDateTime(endTime), DateUtil.DateFormatType.DATE_TIME_ZONE_BMW, UtcTimeZones.getUtcTimeZone())))).M(sysalio.techonly.sdk.we.a.c()).z(ExtendBookingResponseMapper.instance).F(ExtendBookingErrorMapper.instance);
        k.d(single, "miniSharingService.exten…on() ?: it)\n            }");
        return single;
    }

    public final v<Vehicle> fetchVehicle(String vehicleId) {
        k.e(vehicleId, "vehicleId");
        // The vehicleId is passed straight to the service with no request body, and the response
        // becomes a Vehicle through FetchVehicleResponseMapper.
        v<Vehicle> single = this.miniSharingService.fetchVehicle(vehicleId).M(sysalio.techonly.sdk.we.a.c()).z(FetchVehicleResponseMapper.instance).F(FetchVehicleErrorMapper.instance);
        k.d(single, "miniSharingService.fetch…on() ?: it)\n            }");
        return single;
    }

    public final v<VehicleAccessInfo> getBookingAccessInfo(String bookingId) {
        k.e(bookingId, "bookingId");
        // The error handler here is an inner class rather than a shared singleton. It reads this
        // repository's cache through MiniSharingRepository.this and may yield a value instead of a
        // failure.
        v<VehicleAccessInfo> single = this.miniSharingService.getBookingAccessInfo(bookingId).M(sysalio.techonly.sdk.we.a.c()).z(BookingAccessInfoResponseMapper.instance).F(new sysalio.techonly.sdk.be.h<Throwable, z<? extends VehicleAccessInfo>>() {
            @Override
            public final z<? extends VehicleAccessInfo> apply(Throwable throwable) {
                k.e(throwable, "it");
                // isNotFound is checked on the throwable after this conversion, so it sees the
                // ServiceException whenever toMiniNetworkException returns one, and the original
                // throwable otherwise. The active-booking check reads the cache when this handler
                // runs, not when getBookingAccessInfo is called.
                ServiceException networkException = CoreErrorMapper.toMiniNetworkException$default(throwable, false, 1, null);
                if (networkException != null) {
                    throwable = networkException;
                }
                k.d(throwable, "it.toMiniNetworkException() ?: it");
                // For matching errors, an empty access info replaces the error when the cache allows it
                return CoreErrorMapper.isNotFound(throwable) && BookingStorageKt.getHasActiveBooking(MiniSharingRepository.access$getPersistentCache$p(MiniSharingRepository.this))
                        ? v.y(new VehicleAccessInfo(new VehicleAccessInfoPayload(null, null, null, 7, null))) : v.r(throwable);
            }
        });
        k.d(single, "miniSharingService.getBo…          }\n            }");
        return single;
    }

    public final v<MiniBooking> getBooking(String bookingId) {
        k.e(bookingId, "bookingId");
        // The service method used is fetchBooking, and this chain is also the source that
        // getBookingPeriodically builds on.
        v<MiniBooking> single = this.miniSharingService.fetchBooking(bookingId).M(sysalio.techonly.sdk.we.a.c()).z(BookingResponseMapper.instance).F(GetBookingErrorMapper.instance);
        k.d(single, "miniSharingService.fetch…on() ?: it)\n            }");
        return single;
    }

    public final v<List<MiniBooking>> getBookings(List<? extends BookingStatus> statusList) {
        k.e(statusList, "statusList");
        // Each BookingStatus is turned into its StatusNm value with toStatusNm(...).getValue(),
        // keeping the caller's order. Duplicates stay duplicated, and an empty statusList sends an
        // empty list.
        ArrayList list = new ArrayList<>(m.o(statusList, 10));
        Iterator<? extends BookingStatus> iterator = statusList.iterator();
        while (iterator.hasNext()) {
            list.add(BookingStatusKt.toStatusNm(iterator.next()).getValue());
        }
        // The converted values, two zero arguments and mask 6 go to fetchBookings$default.
        // BookingsResponseMapper turns a null results field into m.f() rather than null.
        v<List<MiniBooking>> single = MiniSharingService.DefaultImpls.fetchBookings$default(this.miniSharingService, list, 0, 0, 6, null).M(sysalio.techonly.sdk.we.a.c()).z(BookingsResponseMapper.instance).F(GetBookingsErrorMapper.instance);
        k.d(single, "miniSharingService.fetch…on() ?: it)\n            }");
        return single;
    }

    public final v<List<BookingInterval>> getVehicleIntervals(String vehicleId) {
        k.e(vehicleId, "vehicleId");
        // VehicleIntervalsResponseMapper is a raw h, so its List conversion is reached through its
        // apply(Object) bridge.
        v<List<BookingInterval>> single = this.miniSharingService.getVehicleIntervals(vehicleId).M(sysalio.techonly.sdk.we.a.c()).z(VehicleIntervalsResponseMapper.instance).F(VehicleIntervalsErrorMapper.instance);
        k.d(single, "miniSharingService.getVe…on() ?: it)\n            }");
        return single;
    }

    public final v<VehiclesResponse> getVehicles() {
        // Takes no arguments. fetchVehicles$default receives two zero arguments with mask 3, and
        // the whole VehiclesResponseNm becomes a VehiclesResponse.
        v<VehiclesResponse> single = MiniSharingService.DefaultImpls.fetchVehicles$default(this.miniSharingService, 0, 0, 3, null).M(sysalio.techonly.sdk.we.a.c()).z(VehiclesResponseMapper.instance).F(VehiclesErrorMapper.instance);
        k.d(single, "miniSharingService.fetch…on() ?: it)\n            }");
        return single;
    }

    public final i<MiniBooking> getBookingPeriodically(String bookingId, long periodSeconds) {
        k.e(bookingId, "bookingId");
        // getBooking(bookingId) is built once and passed to G with a PeriodicBookingPoller, which
        // hands periodSeconds to i with TimeUnit.SECONDS; the default of 30 therefore means 30
        // seconds. Failures still pass GetBookingErrorMapper inside getBooking.
        i<MiniBooking> flowable = getBooking(bookingId).G(new PeriodicBookingPoller(periodSeconds)).x();
        k.d(flowable, "getBooking(bookingId).re… }.onBackpressureLatest()");
        return flowable;
    }

    public final v<Vehicle> pairVehicle(String vehicleId) {
        k.e(vehicleId, "vehicleId");
        // PairVehicleRequestNm wraps a PairVehicleNm that holds only the vehicleId.
        v<Vehicle> single = this.miniSharingService.pairVehicle(new PairVehicleRequestNm(new PairVehicleNm(vehicleId))).M(sysalio.techonly.sdk.we.a.c()).z(PairVehicleResponseMapper.instance).F(PairVehicleErrorMapper.instance);
        k.d(single, "miniSharingService.pairV…on() ?: it)\n            }");
        return single;
    }

    public final b prepareVehicle(String vin) {
        k.e(vin, "vin");
        // The vin is the only content of PrepareVehicleRequestNm, and the completable's failures
        // go through PrepareVehicleErrorMapper.
        b completable = this.miniSharingService.prepareVehicle(new PrepareVehicleRequestNm(vin)).B(sysalio.techonly.sdk.we.a.c()).v(PrepareVehicleErrorMapper.instance);
        k.d(completable, "miniSharingService.prepa…on() ?: it)\n            }");
        return completable;
    }

    public final b registerPushNotification(String token, String appId, int appVersion) {
        k.e(token, "token");
        k.e(appId, "appId");
        // Builds RegisterPushNotificationRequestNm from token, appId and appVersion in that order,
        // and returns the service's b as given, with no further chaining in this method.
        return this.miniSharingService.registerPushNotification(new RegisterPushNotificationRequestNm(token, appId, appVersion));
    }

    public final b removeDriver(String vehicleId, String driverEmail) {
        k.e(vehicleId, "vehicleId");
        k.e(driverEmail, "driverEmail");
        // Both identifiers go to the service as plain arguments, vehicleId first, with no request
        // body.
        b completable = this.miniSharingService.removeDriver(vehicleId, driverEmail).B(sysalio.techonly.sdk.we.a.c()).v(RemoveDriverErrorMapper.instance);
        k.d(completable, "miniSharingService.remov…on() ?: it)\n            }");
        return completable;
    }

    public final v<UserProfileDetails> getUserProfile() {
        // The profile comes from the service's removeProfileImage() result, which
        // GetUserProfileResponseMapper converts from its UserProfileResponseNm.
        v<UserProfileDetails> single = this.miniSharingService.removeProfileImage().M(sysalio.techonly.sdk.we.a.c()).z(GetUserProfileResponseMapper.instance).F(GetUserProfileErrorMapper.instance);
        k.d(single, "miniSharingService.remov…on() ?: it)\n            }");
        return single;
    }

    public final b removeVehicle(String vehicleId) {
        k.e(vehicleId, "vehicleId");
        // Only the vehicleId is sent, and failures go through RemoveVehicleErrorMapper.
        b completable = this.miniSharingService.removeVehicle(vehicleId).B(sysalio.techonly.sdk.we.a.c()).v(RemoveVehicleErrorMapper.instance);
        k.d(completable, "miniSharingService.remov…on() ?: it)\n            }");
        return completable;
    }

    public final v<MiniBooking> transitionBooking(String bookingId, BookingTransition complete, String comment) {
        k.e(bookingId, "bookingId");
        k.e(complete, "complete");
        // comment may be null, as transitionBooking$default supplies when its 4 bit is set. It
        // goes into TransitionsBookingBodyNm first, followed by complete converted with
        // BookingTransitionKt.toTransitionNm.
        v<MiniBooking> single = this.miniSharingService.transitionBooking(bookingId, new TransitionsBookingBodyNm(comment, BookingTransitionKt.toTransitionNm(complete))).M(sysalio.techonly.sdk.we.a.c()).z(TransitionBookingResponseMapper.instance).F(TransitionBookingErrorMapper.instance);
        k.d(single, "miniSharingService.trans…on() ?: it)\n            }");
        return single;
    }

    public final v<MiniBooking> updateBooking(String bookingId, ZonedDateTime startTime, ZonedDateTime endTime) {
        k.e(bookingId, "bookingId");
        k.e(startTime, "startTime");
        k.e(endTime, "endTime");
        // Start and end are formatted exactly as in createBooking and nested as
        // UpdateBookingRequestNm(UpdateBookingNm(start, end)), with bookingId as a separate
        // argument.
        v<MiniBooking> single = this.miniSharingService.updateBooking(bookingId, new UpdateBookingRequestNm(new UpdateBookingNm(DateUtil.INSTANCE.formatDateTime(DateTimeExtensions.toThreetenZoneDateTime(startTime), DateUtil.DateFormatType.DATE_TIME_ZONE_BMW, UtcTimeZones.getUtcTimeZone()), DateUtil.INSTANCE.formatDateTime(DateTimeExtensions.toThreetenZoneDateTime(endTime), DateUtil.DateFormatType.DATE_TIME_ZONE_BMW, UtcTimeZones.getUtcTimeZone())))).M(sysalio.techonly.sdk.we.a.c()).z(UpdateBookingResponseMapper.instance).F(UpdateBookingErrorMapper.instance);
        k.d(single, "miniSharingService.updat…on() ?: it)\n            }");
        return single;
    }

    public final b registerDeviceId(String deviceId, String appId, int appVersion) {
        k.e(deviceId, "deviceId");
        k.e(appId, "appId");
        // RegisterDeviceIdRequestNm takes deviceId, appId and appVersion in the parameter order,
        // and failures go through RegisterDeviceIdErrorMapper.
        b completable = this.miniSharingService.registerDeviceId(new RegisterDeviceIdRequestNm(deviceId, appId, appVersion)).B(sysalio.techonly.sdk.we.a.c()).v(RegisterDeviceIdErrorMapper.instance);
        k.d(completable, "miniSharingService.regis…on() ?: it)\n            }");
        return completable;
    }

    public final v<VehicleDriver> updateDriver(String vehicleId, String driverEmail, boolean canBook) {
        k.e(vehicleId, "vehicleId");
        k.e(driverEmail, "driverEmail");
        // UpdateDriverNm takes driverEmail before vehicleId, the reverse of this method's
        // parameters. Here z with UpdateDriverResponseMapper is chained before M, the other way
        // round from the rest of this class.
        v<VehicleDriver> single = this.miniSharingService.updateDriver(new UpdateDriverNm(driverEmail, vehicleId, canBook)).z(UpdateDriverResponseMapper.instance).M(sysalio.techonly.sdk.we.a.c()).F(UpdateDriverErrorMapper.instance);
        k.d(single, "miniSharingService.updat…on() ?: it)\n            }");
        return single;
    }

    public final v<Vehicle> updateVehicleDetails(String vehicleId, UpdateVehicleDetails updateDetails) {
        k.e(vehicleId, "vehicleId");
        k.e(updateDetails, "updateDetails");
        // UpdateVehicleDetailsKt.toNm converts the business UpdateVehicleDetails before it is
        // wrapped in UpdateVehicleDetailsRequest. The Vehicle returned is built from the response.
        v<Vehicle> single = this.miniSharingService.updateVehicleDetails(vehicleId, new UpdateVehicleDetailsRequest(UpdateVehicleDetailsKt.toNm(updateDetails))).M(sysalio.techonly.sdk.we.a.c()).z(UpdateVehicleDetailsResponseMapper.instance).F(UpdateVehicleDetailsErrorMapper.instance);
        k.d(single, "miniSharingService.updat…on() ?: it)\n            }");
        return single;
    }

    /**
     * Default-argument form of getBookingPeriodically. The 2 bit of mask replaces periodSeconds
     * with 30, so mask 2 with periodSeconds 5 still uses 30, while mask 0 keeps 5.
     */
    public static i getBookingPeriodically$default(MiniSharingRepository repository, String bookingId, long periodSeconds, int mask, Object marker) {
        if ((mask & 2) != 0) {
            periodSeconds = 30L;
        }
        return repository.getBookingPeriodically(bookingId, periodSeconds);
    }
}
