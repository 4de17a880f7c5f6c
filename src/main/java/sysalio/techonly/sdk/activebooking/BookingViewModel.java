/*
 * Holds the active booking for a details screen and keeps it fresh. initWithBooking publishes a
 * given booking and starts monitorBooking, which polls the repository for that booking id. Each
 * polled booking whose vehicle has coordinates but no textual address gets one by reverse
 * geocoding before it is posted to activeBookingLiveData. isBookingOverdue reads whatever booking
 * the LiveData holds at call time. The polling subscription is added to the shared disposables,
 * which initWithBooking clears before starting a new one.
 */
package sysalio.techonly.sdk.activebooking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.address.AddressSearch;
import sysalio.techonly.sdk.functions.MapFunction;
import sysalio.techonly.sdk.functions.ValueConsumer;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.kotlininternal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.rxextensions.DisposableExtensions;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniLocation;
import com.garvevik.minisharing.businesslayer.model.MiniLocationAddressComponents;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleLocationKt;
import com.garvevik.mtools.map.businesslayer.model.Address;

import io.reactivex.disposables.Disposable;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import java.util.Date;

public final class BookingViewModel extends BaseViewModel {
	private final MiniSharingRepository bookingRepository;
	private final AddressSearch addressProvider;
	/**
	 * The only state shared by the methods; it is written on init and by each polled update, and
	 * read by the overdue check.
	 */
	private final MutableLiveData<MiniBooking> activeBookingLiveData;

	/**
	 * Both dependencies are checked first, so a null argument fails here rather than later during
	 * polling.
	 */
	public BookingViewModel(MiniSharingRepository bookingRepository, AddressSearch addressProvider) {
		Intrinsics.checkNotNullParameter(bookingRepository, "bookingRepository");
		Intrinsics.checkNotNullParameter(addressProvider, "addressProvider");
		this.bookingRepository = bookingRepository;
		this.addressProvider = addressProvider;
		this.activeBookingLiveData = new MutableLiveData<>();
	}

	// Without an explicit value, a booking counts as overdue 30 minutes after its end
	public static boolean isBookingOverdue$default(BookingViewModel viewModel, long dayMaxLengthInMinutes, int mask, Object marker) {
		return viewModel.isBookingOverdue((mask & 1) != 0 ? 30L : dayMaxLengthInMinutes);
	}

	private final void monitorBooking(String bookingId){
		// The polled stream runs address enrichment and then publishes the result; errors go to
		// MonitorErrorHandler, which only logs them.
		Disposable monitorBookingDispose = MiniSharingRepository.getBookingPeriodically$default(bookingRepository, bookingId, 0L, 2, null)
				// Get address textual values for a new booking
				.t(new MapFunction<MiniBooking, MiniBooking>() {
					@Override
					public MiniBooking apply(MiniBooking booking) {
						Intrinsics.checkNotNullParameter(booking, "booking");
						MiniLocation vehicleLocation = booking.getVehicle() != null ?
								booking.getVehicle().getCurrentLocation() : null;
						MiniBooking result = booking;
						if (vehicleLocation != null) {
							Logger.tag(TAG).debug("Received booking which has vehicle location");
							if (vehicleLocation.getAddress() == null) {
								Logger.tag(TAG).debug("Received booking which has vehicle location, but not textual address");
								MiniLocationAddressComponents address = null;
								// A failed lookup is logged and leaves address null, so the
								// booking is still published, just without a textual address.
								try {
									Address foundAddress = (Address) AddressSearch.AddressSearchDefaults.reverseGeocode$default(
											addressProvider, vehicleLocation.getLat(), vehicleLocation.getLng(), null, 4, null).f();
									if (foundAddress != null) {
										address = VehicleLocationKt.toMiniSharingAddressComponents(foundAddress);
									}
								} catch (Throwable t) {
									Logger.tag(TAG).error(t, "Error when trying to get address from coordinates for new booking, return null");
								}
								Logger.tag(TAG).debug("Got address from coordinates: " + address);
								// The copied booking gets a copied vehicle whose copied location
								// holds the new address, which may be null.
								result = MiniBooking.copy$default(booking, null, null, null, null, null, null, null, null, null, null, null, null,
										Vehicle.copy$default(booking.getVehicle(), null, null, null, null, null,
												MiniLocation.copy$default(vehicleLocation, 0.0, 0.0, address, 3, null), null, null, null, null, null,
												null, null, null, null, null, null, null, null, null, null, null, null, null, null,
												null, null, 134217695, null
										), null, null, null, null, null, false, 520191, null);
							} else {
								Logger.tag(TAG).debug("Received booking which has vehicle location, AND has textual address already");
							}
						} else {
							Logger.tag(TAG).debug("Received booking which has NO vehicle location");
						}
						return result;
					}
				})
				.D(new ValueConsumer<MiniBooking>() {
					@Override
					public void accept(MiniBooking booking) {
						Logger.tag(TAG).debug("Received booking. " + booking);
						activeBookingLiveData.postValue(booking);
					}
				}, MonitorErrorHandler.INSTANCE);
		// Throws if the chain returned no Disposable, before it could be registered.
		Intrinsics.checkNotNullExpressionValue(monitorBookingDispose, "bookingRepository.monito\u2026tring()}\")\n            })");
		// Registering here lets the clear in initWithBooking drop the previous booking's polling.
		DisposableExtensions.addTo(monitorBookingDispose, getDisposables());
	}

	public final LiveData<MiniBooking> getActiveBooking() {
		return activeBookingLiveData;
	}


	public final void initWithBooking(MiniBooking booking) {
		Intrinsics.checkNotNullParameter(booking, "booking");
		Logger.tag(TAG).debug("initWithBooking " + booking);
		// Clearing first stops monitoring of an earlier booking, so a stale poll cannot overwrite
		// the booking set just below.
		getDisposables().clear();
		// setValue publishes at once, so isBookingOverdue sees this booking before the first poll
		// arrives.
		activeBookingLiveData.setValue(booking);
		monitorBooking(booking.getId());
	}

	/**
	 * isBookingOverdue with its default of 30 minutes, as isBookingOverdue$default applies it.
	 */
	public final boolean isBookingOverdue() {
		return isBookingOverdue$default(this, 0L, 1, null);
	}

	/**
	 * Overdue means the current local time has reached the booking end plus dayMaxLengthInMinutes.
	 * For example, a booking ending at 10:00 with 30 minutes counts as overdue at 10:30 but not at
	 * 10:29.
	 */
	public final boolean isBookingOverdue(long dayMaxLengthInMinutes) {
		MiniBooking value = getActiveBooking().getValue();
		if (value != null) {
			Date date = value.getEndsAt();
			if (date != null) {
				LocalDateTime bookingEndTime = DateTimeExtensions.toLocalDateTime(date);
				if (bookingEndTime != null) {
					LocalDateTime localDateTimeNow = LocalDateTime.now();
					ZonedDateTime localZoneDateTime = ZonedDateTime.now();

					LocalDateTime expectedOverdueTime = bookingEndTime.plusMinutes(dayMaxLengthInMinutes);

					// True when now is after or exactly at the threshold.
					boolean endResult = !localDateTimeNow.isAfter(expectedOverdueTime) && !localDateTimeNow.isEqual(expectedOverdueTime) ? false : true;

					Logger.tag(TAG).debug("isBookingOverdueWith. bookingEndTime: " + bookingEndTime + ", expectedOverdueTime: " + expectedOverdueTime + ", activeBookingLiveData.value?.endsAt: " + (getActiveBooking().getValue() != null ? getActiveBooking().getValue().getEndsAt() : null) + ", currentTime: " + new Date() + ", localDateTimeNow: " + localDateTimeNow + ", endResult: " + endResult + ", localZoneDateTime: " + localZoneDateTime);

					return endResult;
				}
			}
		}
		// No active booking, no end time, or an end time that does not convert all count as not
		// overdue.
		return false;
	}

	/**
	 * Gives other classes, such as MonitorErrorHandler, the private log tag.
	 */
	public static final class TagCompanion {


		public final String getTag() {
			return BookingViewModel.TAG;
		}

		private TagCompanion() {
		}

		public TagCompanion(DefaultConstructorMarker marker) {
			this();
		}

	}

	private static final String TAG;
	public static final TagCompanion Companion;

	static {
		TagCompanion tagCompanion = new TagCompanion(null);
		Companion = tagCompanion;
		// The tag comes from ActiveBookingDetailsFragment, so these log lines share that
		// fragment's tag.
		TAG = FragmentExtensionsKt.getClassTag(Reflection.getOrCreateKotlinClass(ActiveBookingDetailsFragment.class));
	}

}
