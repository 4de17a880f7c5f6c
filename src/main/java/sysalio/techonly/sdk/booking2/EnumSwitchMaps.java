/*
 * Lookup tables that turn an enum constant into a fixed small case number. Each array is indexed
 * by a constant's ordinal() and holds 1, 2, 3 and so on, in the order the constants are listed
 * here. Code switching on VehicleFuelType, DetailItem or MapDisplayMode can read
 * table[value.ordinal()] and switch on that int. Its case labels then follow the names rather than
 * each constant's declared position. The tables are filled once, when the class initializes, and
 * this code never changes them afterwards.
 */
package sysalio.techonly.sdk.booking2;

import com.garvevik.minisharing.businesslayer.model.VehicleFuelType;

/**
 * Enum Switch Maps
 */
public final class EnumSwitchMaps {
	/**
	 * Sized to the enum's constant count, so every ordinal is a valid index; this inline
	 * initializer runs before the static block that fills it.
	 */
	public static final int[] $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType = new int[VehicleFuelType.values().length];
	public static final int[] $SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem;
	public static final int[] $SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$MapDisplayMode;

	static {
		// For example, if ELECTRIC had ordinal 0, slot 0 would hold 2, whatever the declaration
		// order.
		$SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType[VehicleFuelType.FOSSIL.ordinal()] = 1;
		$SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType[VehicleFuelType.ELECTRIC.ordinal()] = 2;
		$SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType[VehicleFuelType.UNKNOWN.ordinal()] = 3;
		// Constants not listed below keep the default 0, which no numbered case matches, so a
		// switch on the result falls to its default branch.
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem = new int[BookingDetailsFragment.DetailItem.values().length];
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.LICENSE_PLATE.ordinal()] = 1;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.BOOKED_TIME.ordinal()] = 2;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.ORIGINAL_TIME.ordinal()] = 3;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.EDIT_TIME.ordinal()] = 4;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.ACTUAL_TIME.ordinal()] = 5;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.KM_DRIVEN.ordinal()] = 6;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.START_END_FUEL.ordinal()] = 7;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.START_END_MILEAGE.ordinal()] = 8;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.ADDITIONAL_INFO.ordinal()] = 9;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.CAR_LOCATION_AS_TEXT_ADDRESS.ordinal()] = 10;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.PARKING_LOCATION.ordinal()] = 11;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.CAR_LOCATION_MAP.ordinal()] = 12;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.OWNER_DETAILS.ordinal()] = 13;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.DRIVER_DETAILS.ordinal()] = 14;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.USAGE_RULES.ordinal()] = 15;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.DRIVER_MESSAGE.ordinal()] = 16;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.DRIVER_MESSAGE_PAST_BOOKINGS.ordinal()] = 17;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.DRIVER_LIST.ordinal()] = 18;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$DetailItem[BookingDetailsFragment.DetailItem.RESERVE_VEHICLE.ordinal()] = 19;
		// Same scheme as the tables above; its length comes from MapDisplayMode.values(), so a
		// newly added constant gets a slot holding 0 until it is listed here.
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$MapDisplayMode = new int[BookingDetailsFragment.MapDisplayMode.values().length];
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$MapDisplayMode[BookingDetailsFragment.MapDisplayMode.BOTH.ordinal()] = 1;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$MapDisplayMode[BookingDetailsFragment.MapDisplayMode.VEHICLE.ordinal()] = 2;
		$SwitchMap$sysalio$techonly$sdk$booking2$BookingDetailsFragment$MapDisplayMode[BookingDetailsFragment.MapDisplayMode.HOME_ZONE.ordinal()] = 3;
	}
}
