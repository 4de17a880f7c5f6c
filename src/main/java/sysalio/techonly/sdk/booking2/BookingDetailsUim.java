/*
 * Immutable, parcelable snapshot of one booking's details for display. It holds twenty nullable
 * fields: status, allowed transitions, payment, timestamps, customer, vehicle, stats and the start
 * and end dates of an edit. Instances come from a MiniBooking plus caller-supplied edit dates (see
 * toBookingDetailsUim), or are rebuilt from a Parcel by the nested creator. writeToParcel and
 * BookingDetailsCreator.createFromParcel share one byte layout, written and read in the same field
 * order. In that layout an int presence flag comes before each enum, the transition list, each
 * nested parcelable and the Boolean. equals, hashCode and toString cover all twenty fields, so two
 * snapshots are equal only when every field matches.
 */
package sysalio.techonly.sdk.booking2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.BookingStatus;
import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniCustomer;
import com.garvevik.minisharing.businesslayer.model.PaymentStatus;
import com.garvevik.minisharing.businesslayer.model.Stats;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BookingDetailsUim implements Parcelable {
	private final String bookingId;
	private final BookingStatus status;
	private final List<BookingTransition> availableTransitions;
	private final PaymentStatus paymentStatus;
	private final Date createdAt;
	private final Date updatedAt;
	private final Date startsAt;
	private final Date endsAt;
	private final Date startedAt;
	private final Date endedAt;
	private final MiniCustomer customer;
	private final Vehicle vehicle;
	private final String endBookingMessage;
	private final Stats stats;
	private final Date startableAt;
	private final String vehicleChangeableUntil;
	private final String endingReminderFrom;
	/**
	 * Nullable wrapper rather than a primitive, so "unknown" survives a parcel round trip through
	 * its presence flag.
	 */
	private final Boolean ownBooking;
	private final Date editStartDate;
	private final Date editEndDate;

	/**
	 * Stores every argument as given, nulls included; nothing is validated or defaulted here.
	 */
	public BookingDetailsUim(String bookingId, BookingStatus status, List<? extends BookingTransition> availableTransitions, PaymentStatus paymentStatus, Date createdAt, Date updatedAt, Date startsAt, Date endsAt, Date startedAt, Date endedAt, MiniCustomer customer, Vehicle vehicle, String endBookingMessage, Stats stats, Date startableAt, String vehicleChangeableUntil, String endingReminderFrom, Boolean ownBooking, Date editStartDate, Date editEndDate) {
		this.bookingId = bookingId;
		this.status = status;
		// The wildcard list is cast, not copied, so this object shares the list the caller passed
		// in.
		this.availableTransitions = (List<BookingTransition>) availableTransitions;
		this.paymentStatus = paymentStatus;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.startsAt = startsAt;
		this.endsAt = endsAt;
		this.startedAt = startedAt;
		this.endedAt = endedAt;
		this.customer = customer;
		this.vehicle = vehicle;
		this.endBookingMessage = endBookingMessage;
		this.stats = stats;
		this.startableAt = startableAt;
		this.vehicleChangeableUntil = vehicleChangeableUntil;
		this.endingReminderFrom = endingReminderFrom;
		this.ownBooking = ownBooking;
		this.editStartDate = editStartDate;
		this.editEndDate = editEndDate;
	}

	public final MiniCustomer getCustomer() {
		return this.customer;
	}

	public final Date getEditEndDate() {
		return this.editEndDate;
	}

	public final Date getEditStartDate() {
		return this.editStartDate;
	}

	public final String getEndBookingMessage() {
		return this.endBookingMessage;
	}

	public final Date getEndedAt() {
		return this.endedAt;
	}

	public final Date getEndsAt() {
		return this.endsAt;
	}

	public final Date getStartableAt() {
		return this.startableAt;
	}

	public final Date getStartedAt() {
		return this.startedAt;
	}

	public final Date getStartsAt() {
		return this.startsAt;
	}

	public final Stats getStats() {
		return this.stats;
	}

	public final Vehicle getVehicle() {
		return this.vehicle;
	}

	// Each set bit in mask replaces the matching argument with null
	public BookingDetailsUim(String bookingId, BookingStatus status, List availableTransitions, PaymentStatus paymentStatus, Date createdAt, Date updatedAt, Date startsAt, Date endsAt, Date startedAt, Date endedAt, MiniCustomer customer, Vehicle vehicle, String endBookingMessage, Stats stats, Date startableAt, String vehicleChangeableUntil, String endingReminderFrom, Boolean ownBooking, Date editStartDate, Date editEndDate, int mask, DefaultConstructorMarker marker) {
		// With mask 0 this is exactly the main constructor, and marker is never read; for example
		// mask 5 (bits 1 and 4) nulls bookingId and availableTransitions.
		this(
				(mask & 1) != 0 ? (String) null : bookingId,
				(mask & 2) != 0 ? (BookingStatus) null : status,
				(mask & 4) != 0 ? (List) null : availableTransitions,
				(mask & 8) != 0 ? (PaymentStatus) null : paymentStatus,
				(mask & 16) != 0 ? (Date) null : createdAt,
				(mask & 32) != 0 ? (Date) null : updatedAt,
				(mask & 64) != 0 ? (Date) null : startsAt,
				(mask & 128) != 0 ? (Date) null : endsAt,
				(mask & 256) != 0 ? (Date) null : startedAt,
				(mask & 512) != 0 ? (Date) null : endedAt,
				(mask & 1024) != 0 ? (MiniCustomer) null : customer,
				(mask & 2048) != 0 ? (Vehicle) null : vehicle,
				(mask & 4096) != 0 ? (String) null : endBookingMessage,
				(mask & 8192) != 0 ? (Stats) null : stats,
				(mask & 16384) != 0 ? (Date) null : startableAt,
				(mask & 32768) != 0 ? (String) null : vehicleChangeableUntil,
				(mask & 65536) != 0 ? (String) null : endingReminderFrom,
				(mask & 131072) != 0 ? (Boolean) null : ownBooking,
				(mask & 262144) != 0 ? (Date) null : editStartDate,
				(mask & 524288) != 0 ? (Date) null : editEndDate);
	}

	public BookingDetailsUim() {
		// 1048575 is 2^20 − 1, so all twenty low bits are set and every field ends up null.
		this((String) null, (BookingStatus) null, (List) null, (PaymentStatus) null, (Date) null, (Date) null, (Date) null, (Date) null, (Date) null, (Date) null, (MiniCustomer) null, (Vehicle) null, (String) null, (Stats) null, (Date) null, (String) null, (String) null, (Boolean) null, (Date) null, (Date) null, 1048575, (DefaultConstructorMarker) null);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written into the parcel, so no content flags are reported.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Identity returns true at once; any other type, including null, falls through to false.
		if (this != o) {
			if (o instanceof BookingDetailsUim) {
				BookingDetailsUim other = (BookingDetailsUim) o;
				// Fields are compared pairwise in declaration order, and the first mismatch ends
				// the check.
				if (Intrinsics.areEqual(this.bookingId, other.bookingId) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.availableTransitions, other.availableTransitions) && Intrinsics.areEqual(this.paymentStatus, other.paymentStatus) && Intrinsics.areEqual(this.createdAt, other.createdAt) && Intrinsics.areEqual(this.updatedAt, other.updatedAt) && Intrinsics.areEqual(this.startsAt, other.startsAt) && Intrinsics.areEqual(this.endsAt, other.endsAt) && Intrinsics.areEqual(this.startedAt, other.startedAt) && Intrinsics.areEqual(this.endedAt, other.endedAt) && Intrinsics.areEqual(this.customer, other.customer) && Intrinsics.areEqual(this.vehicle, other.vehicle) && Intrinsics.areEqual(this.endBookingMessage, other.endBookingMessage) && Intrinsics.areEqual(this.stats, other.stats) && Intrinsics.areEqual(this.startableAt, other.startableAt) && Intrinsics.areEqual(this.vehicleChangeableUntil, other.vehicleChangeableUntil) && Intrinsics.areEqual(this.endingReminderFrom, other.endingReminderFrom) && Intrinsics.areEqual(this.ownBooking, other.ownBooking) && Intrinsics.areEqual(this.editStartDate, other.editStartDate) && Intrinsics.areEqual(this.editEndDate, other.editEndDate)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String text = this.bookingId;
		// Each field's hash is added and the sum multiplied by 31, with null counting as 0; for
		// example, if only bookingId is set, with hash h, the result is h × 31^19 (int overflow
		// simply wraps).
		int result = (text != null ? text.hashCode() : 0) * 31;
		BookingStatus bookingStatus = this.status;
		result = (result + (bookingStatus != null ? bookingStatus.hashCode() : 0)) * 31;
		List transitions = this.availableTransitions;
		result = (result + (transitions != null ? transitions.hashCode() : 0)) * 31;
		PaymentStatus payment = this.paymentStatus;
		result = (result + (payment != null ? payment.hashCode() : 0)) * 31;
		Date date = this.createdAt;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		date = this.updatedAt;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		date = this.startsAt;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		date = this.endsAt;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		date = this.startedAt;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		date = this.endedAt;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		MiniCustomer miniCustomer = this.customer;
		result = (result + (miniCustomer != null ? miniCustomer.hashCode() : 0)) * 31;
		Vehicle vehicleValue = this.vehicle;
		result = (result + (vehicleValue != null ? vehicleValue.hashCode() : 0)) * 31;
		text = this.endBookingMessage;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		Stats statsValue = this.stats;
		result = (result + (statsValue != null ? statsValue.hashCode() : 0)) * 31;
		date = this.startableAt;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		text = this.vehicleChangeableUntil;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		text = this.endingReminderFrom;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		Boolean own = this.ownBooking;
		result = (result + (own != null ? own.hashCode() : 0)) * 31;
		date = this.editStartDate;
		result = (result + (date != null ? date.hashCode() : 0)) * 31;
		date = this.editEndDate;
		// The last field is added without a final multiplication.
		return result + (date != null ? date.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "BookingDetailsBookingUim(id=" + this.bookingId + ", status=" + this.status + ", availableTransitions=" + this.availableTransitions + ", paymentStatus=" + this.paymentStatus + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", startsAt=" + this.startsAt + ", endsAt=" + this.endsAt + ", startedAt=" + this.startedAt + ", endedAt=" + this.endedAt + ", customer=" + this.customer + ", vehicle=" + this.vehicle + ", endBookingMessage=" + this.endBookingMessage + ", stats=" + this.stats + ", startableAt=" + this.startableAt + ", vehicleChangeableUntil=" + this.vehicleChangeableUntil + ", endingReminderFrom=" + this.endingReminderFrom + ", ownBooking=" + this.ownBooking + ", editStartDate=" + this.editStartDate + ", editEndDate=" + this.editEndDate + ")";
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild instances, so the name
	 * and modifiers must stay as they are.
	 */
	public static final Creator CREATOR = (Creator) (new BookingDetailsCreator());

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		// The writes below must match createFromParcel step for step; adding or reordering one
		// without the same change on the read side shifts every later value. Strings need no flag
		// because writeString records null itself.
		parcel.writeString(this.bookingId);
		BookingStatus bookingStatus = this.status;
		// Enums go out as a 1 flag plus name(), or a lone 0 when null. A parcel written before a
		// constant is renamed then fails in Enum.valueOf on read.
		if (bookingStatus != null) {
			parcel.writeInt(1);
			parcel.writeString(bookingStatus.name());
		} else {
			parcel.writeInt(0);
		}

		Collection transitions = (Collection) this.availableTransitions;
		// Layout is flag 1, element count, then one name per element; two transitions write 1, 2,
		// name, name. A null list writes only 0, so null and empty stay distinct.
		if (transitions != null) {
			parcel.writeInt(1);
			parcel.writeInt(transitions.size());
			Iterator iterator = transitions.iterator();

			while (iterator.hasNext()) {
				BookingTransition transition = (BookingTransition) iterator.next();
				parcel.writeString(transition.name());
			}
		} else {
			parcel.writeInt(0);
		}

		PaymentStatus payment = this.paymentStatus;
		if (payment != null) {
			parcel.writeInt(1);
			parcel.writeString(payment.name());
		} else {
			parcel.writeInt(0);
		}

		// Dates use Java serialization, which records null on its own, so no flag is needed.
		parcel.writeSerializable(this.createdAt);
		parcel.writeSerializable(this.updatedAt);
		parcel.writeSerializable(this.startsAt);
		parcel.writeSerializable(this.endsAt);
		parcel.writeSerializable(this.startedAt);
		parcel.writeSerializable(this.endedAt);
		MiniCustomer miniCustomer = (MiniCustomer) this.customer;
		// The nested object writes its own fields inline right after the flag, always with flags
		// 0.
		if (miniCustomer != null) {
			parcel.writeInt(1);
			miniCustomer.writeToParcel(parcel, 0);
		} else {
			parcel.writeInt(0);
		}

		Vehicle vehicleValue = (Vehicle) this.vehicle;
		if (vehicleValue != null) {
			parcel.writeInt(1);
			vehicleValue.writeToParcel(parcel, 0);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(this.endBookingMessage);
		Stats statsValue = (Stats) this.stats;
		if (statsValue != null) {
			parcel.writeInt(1);
			statsValue.writeToParcel(parcel, 0);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeSerializable(this.startableAt);
		parcel.writeString(this.vehicleChangeableUntil);
		parcel.writeString(this.endingReminderFrom);
		Boolean own = (Boolean) this.ownBooking;
		// Two ints: the presence flag, then 1 for true or 0 for false; null writes a single 0.
		if (own != null) {
			parcel.writeInt(1);
			parcel.writeInt(own ? 1 : 0);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeSerializable(this.editStartDate);
		parcel.writeSerializable(this.editEndDate);
	}

	/**
	 * Reads back exactly what writeToParcel wrote, in the same order, then calls the main
	 * constructor.
	 */
	public static final class BookingDetailsCreator implements Creator {
		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			String bookingId = in.readString();
			BookingStatus status;
			if (in.readInt() != 0) {
				// A nonzero flag means a name string follows; Enum.valueOf throws
				// IllegalArgumentException if it matches no constant.
				status = (BookingStatus) Enum.valueOf(BookingStatus.class, in.readString());
			} else {
				status = null;
			}

			ArrayList availableTransitions;
			if (in.readInt() != 0) {
				// The count sizes the list and counts down the loop; a count of 0 yields an empty
				// list, unlike the null case.
				int count = in.readInt();
				availableTransitions = new ArrayList(count);

				while (count != 0) {
					String name = in.readString();
					availableTransitions.add(Enum.valueOf(BookingTransition.class, name));
					--count;
				}
			} else {
				availableTransitions = null;
			}

			PaymentStatus paymentStatus;
			if (in.readInt() != 0) {
				paymentStatus = (PaymentStatus) Enum.valueOf(PaymentStatus.class, in.readString());
			} else {
				paymentStatus = null;
			}

			// Each readSerializable result is cast to Date; a null written on the other side comes
			// back as null.
			Object value = in.readSerializable();
			Date createdAt = (Date) value;
			value = in.readSerializable();
			Date updatedAt = (Date) value;
			value = in.readSerializable();
			Date startsAt = (Date) value;
			value = in.readSerializable();
			Date endsAt = (Date) value;
			value = in.readSerializable();
			Date startedAt = (Date) value;
			value = in.readSerializable();
			Date endedAt = (Date) value;
			MiniCustomer customer;
			if (in.readInt() != 0) {
				// The nested CREATOR reads exactly what the object's writeToParcel produced,
				// leaving the parcel at the next field.
				value = MiniCustomer.CREATOR.createFromParcel(in);
				customer = (MiniCustomer) value;
			} else {
				customer = null;
			}

			Vehicle vehicle;
			if (in.readInt() != 0) {
				value = Vehicle.CREATOR.createFromParcel(in);
				vehicle = (Vehicle) value;
			} else {
				vehicle = null;
			}

			String endBookingMessage = in.readString();
			Stats stats;
			if (in.readInt() != 0) {
				value = Stats.CREATOR.createFromParcel(in);
				stats = (Stats) value;
			} else {
				stats = null;
			}

			value = in.readSerializable();
			Date startableAt = (Date) value;
			String vehicleChangeableUntil = in.readString();
			String endingReminderFrom = in.readString();
			Boolean ownBooking;
			if (in.readInt() != 0) {
				// The second int carries the value, and any nonzero int reads as true.
				ownBooking = Boolean.valueOf(in.readInt() != 0);
			} else {
				ownBooking = null;
			}

			value = in.readSerializable();
			Date editStartDate = (Date) value;
			value = in.readSerializable();
			Date editEndDate = (Date) value;
			// Argument order must follow the constructor's parameters, which is also the read
			// order above.
			return new BookingDetailsUim(bookingId, status, (List) availableTransitions, paymentStatus, createdAt, updatedAt, startsAt, endsAt, startedAt, endedAt, customer, vehicle, endBookingMessage, stats, startableAt, vehicleChangeableUntil, endingReminderFrom, ownBooking, editStartDate, editEndDate);
		}

		@Override
		public final Object[] newArray(int size) {
			// Typed array of the requested size, which Android fills with unparcelled instances.
			return (Object[]) (new BookingDetailsUim[size]);
		}
	}
}
