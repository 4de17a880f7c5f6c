/*
 * Converts filter models between the network layer (the Nm types) and the business layer, in both
 * directions. Inbound, toApplyFilterOptionsResponse and toBookingExportFilterOptions build
 * business objects from responses, and toFilterOptions maps the user and vehicle lists item by
 * item and parses the date strings. Outbound, toApplyFilterOptionsRequest flattens a booking
 * export's options into id lists and formatted date strings, and toRequestNm and
 * toRequestWithFilterNm copy that request into its network shape. Nulls pass through at each level
 * instead of being replaced by defaults, except that the outbound id lists are always created,
 * even if empty.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.collections.CollectionUtils;
import sysalio.techonly.sdk.dateformat.DateFormats;
import sysalio.techonly.sdk.dateparse.DateParsing;
import sysalio.techonly.sdk.intrinsics.Checks;

import com.garvevik.minisharing.datalayer.model.SmeApplyFilterOptionsEntriesResponseNm;
import com.garvevik.minisharing.datalayer.model.SmeApplyFilterOptionsRequestNm;
import com.garvevik.minisharing.datalayer.model.SmeApplyFilterOptionsRequestWithFilterNm;
import com.garvevik.minisharing.datalayer.model.SmeApplyFilterOptionsResponseNm;
import com.garvevik.minisharing.datalayer.model.SmeBookingExportFilterOptionsNm;
import com.garvevik.minisharing.datalayer.model.SmeFilterOptionsNm;
import com.garvevik.minisharing.datalayer.model.UserNm;
import com.garvevik.minisharing.datalayer.model.VehicleNm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class SmeBookingExportFilterOptionsKt {
    public static final SmeApplyFilterOptionsEntriesResponse toEntriesResponse(SmeApplyFilterOptionsEntriesResponseNm smeApplyFilterOptionsEntriesResponseNm) {
        Checks.checkNotNullParameter(smeApplyFilterOptionsEntriesResponseNm, "$this$toBm");
        // Only getNumber() is read from the network object.
        return new SmeApplyFilterOptionsEntriesResponse(smeApplyFilterOptionsEntriesResponseNm.getNumber());
    }

    public static final SmeApplyFilterOptionsResponse toApplyFilterOptionsResponse(SmeApplyFilterOptionsResponseNm smeApplyFilterOptionsResponseNm) {
        Checks.checkNotNullParameter(smeApplyFilterOptionsResponseNm, "$this$toBm");
        // Hands the nested entries to toEntriesResponse, whose parameter check then sees whatever
        // getEntries() returns.
        return new SmeApplyFilterOptionsResponse(toEntriesResponse(smeApplyFilterOptionsResponseNm.getEntries()));
    }

    public static final SmeBookingExportFilterOptions toBookingExportFilterOptions(SmeBookingExportFilterOptionsNm smeBookingExportFilterOptionsNm) {
        Checks.checkNotNullParameter(smeBookingExportFilterOptionsNm, "$this$toBm");
        SmeFilterOptionsNm component1 = smeBookingExportFilterOptionsNm.getFilterOptions();
        // Null network options give a wrapper with null options, matching the nullable field in
        // SmeBookingExportFilterOptions.
        return new SmeBookingExportFilterOptions(component1 != null ? toFilterOptions(component1) : null);
    }

    /**
     * Maps every field of the network filter options. Each list keeps its size and order, and null
     * elements stay null in place, so [userA, null] becomes [User, null].
     */
    public static final SmeFilterOptions toFilterOptions(SmeFilterOptionsNm smeFilterOptionsNm) {
        Checks.checkNotNullParameter(smeFilterOptionsNm, "$this$toBm");
        Iterable<UserNm> activeDrivers = smeFilterOptionsNm.getActiveDrivers();
        ArrayList<User> drivers;
        if (activeDrivers != null) {
            drivers = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeDrivers, 10));
            for (UserNm userNm : activeDrivers) {
                // Null entries are kept as nulls, not dropped, so positions line up with the
                // network list.
                drivers.add(userNm != null ? UserKt.toUser(userNm, null) : null);
            }
        } else {
            drivers = null;
        }
        Iterable<VehicleNm> activeVehicles = smeFilterOptionsNm.getActiveVehicles();
        ArrayList<Vehicle> vehicles;
        if (activeVehicles != null) {
            vehicles = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeVehicles, 10));
            for (VehicleNm vehicleNm : activeVehicles) {
                vehicles.add(vehicleNm != null ? VehicleKt.toVehicle(vehicleNm) : null);
            }
        } else {
            vehicles = null;
        }
        String endDate = smeFilterOptionsNm.getEndDate();
        // A null string gives a null date without calling the parser; the start date further down
        // is handled the same way.
        Date parsedEndDate = endDate != null ? DateParsing.Companion.parseDate(endDate) : null;
        // Former drivers and vehicles stay as plain id strings. Only the active ones are mapped to
        // full objects.
        List<String> formerDrivers = smeFilterOptionsNm.getFormerDrivers();
        List<String> formerVehicles = smeFilterOptionsNm.getFormerVehicles();
        Integer number = smeFilterOptionsNm.getNumber();
        String startDate = smeFilterOptionsNm.getStartDate();
        Date parsedStartDate = null;
        if (startDate != null) {
            parsedStartDate = DateParsing.Companion.parseDate(startDate);
        }
        // The argument order must match the SmeFilterOptions constructor: drivers, vehicles, end
        // date, former drivers, former vehicles, number, start date.
        return new SmeFilterOptions(drivers, vehicles, parsedEndDate, formerDrivers, formerVehicles, number, parsedStartDate);
    }

    public static final SmeApplyFilterOptionsRequestNm toRequestNm(SmeApplyFilterOptionsRequest smeApplyFilterOptionsRequest) {
        Checks.checkNotNullParameter(smeApplyFilterOptionsRequest, "$this$toNm");
        // The arguments go in the order drivers, end date, start date, vehicles.
        return new SmeApplyFilterOptionsRequestNm(smeApplyFilterOptionsRequest.getDrivers(), smeApplyFilterOptionsRequest.getEndDate(), smeApplyFilterOptionsRequest.getStartDate(), smeApplyFilterOptionsRequest.getVehicles());
    }

    /**
     * Returns null when the request has no filter, so callers must handle a null result rather
     * than an empty wrapper.
     */
    public static final SmeApplyFilterOptionsRequestWithFilterNm toRequestWithFilterNm(SmeApplyFilterOptionsRequestWithFilter smeApplyFilterOptionsRequestWithFilter) {
        Checks.checkNotNullParameter(smeApplyFilterOptionsRequestWithFilter, "$this$toNm");
        SmeApplyFilterOptionsRequest filter = smeApplyFilterOptionsRequestWithFilter.getFilter();
        SmeApplyFilterOptionsRequestWithFilterNm smeApplyFilterOptionsRequestWithFilterNm = null;
        if (filter != null) {
            SmeApplyFilterOptionsRequestNm requestNm = toRequestNm(filter);
            if (requestNm != null) {
                smeApplyFilterOptionsRequestWithFilterNm = new SmeApplyFilterOptionsRequestWithFilterNm(requestNm);
            }
        }
        return smeApplyFilterOptionsRequestWithFilterNm;
    }

    /**
     * Builds the request from the options. The drivers list gets the active driver ids and then
     * the former driver ids, the vehicles list gets the active vehicle ids and then the former
     * vehicle ids, and both dates are formatted as strings. Example: active drivers [A, B] and
     * former drivers ["c"] give drivers [A's id, B's id, "c"]. If the options object is null, both
     * lists come out empty and both dates null.
     */
    public static final SmeApplyFilterOptionsRequest toApplyFilterOptionsRequest(SmeBookingExportFilterOptions smeBookingExportFilterOptions) {
        Checks.checkNotNullParameter(smeBookingExportFilterOptions, "$this$toPostRequestObject");
        // Created up front so the request always has a list, even when every source below is null.
        List<String> drivers = new ArrayList<>();
        SmeFilterOptions filterOptions = smeBookingExportFilterOptions.getFilterOptions();
        List<User> activeDrivers = filterOptions != null ? filterOptions.getActiveDrivers() : null;
        String formattedStartDate = null;
        if (activeDrivers != null) {
            ArrayList<String> activeDriverIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeDrivers, 10));
            for (User user : activeDrivers) {
                // A null user adds a null id, so the drivers list can hold nulls.
                activeDriverIds.add(user != null ? user.getId() : null);
            }
            Collection<Boolean> driverResults = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeDriverIds, 10));
            for (String driverId : activeDriverIds) {
                driverResults.add(Boolean.valueOf(drivers.add(driverId)));
            }
        }
        // getFilterOptions() is read again before each section. Each read returns the same final
        // field.
        filterOptions = smeBookingExportFilterOptions.getFilterOptions();
        List<String> formerDrivers = filterOptions != null ? filterOptions.getFormerDrivers() : null;
        if (formerDrivers != null) {
            Collection<Boolean> formerDriverResults = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(formerDrivers, 10));
            for (String formerDriver : formerDrivers) {
                // Former driver entries pass through checkNotNull before being added, unlike the
                // former vehicle entries below.
                Checks.checkNotNull(formerDriver);
                formerDriverResults.add(Boolean.valueOf(drivers.add(formerDriver)));
            }
        }
        List<String> vehicles = new ArrayList<>();
        filterOptions = smeBookingExportFilterOptions.getFilterOptions();
        List<Vehicle> activeVehicles = filterOptions != null ? filterOptions.getActiveVehicles() : null;
        if (activeVehicles != null) {
            ArrayList<String> activeVehicleIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeVehicles, 10));
            for (Vehicle vehicle : activeVehicles) {
                // A null vehicle adds a null id in its place.
                activeVehicleIds.add(vehicle != null ? vehicle.getId() : null);
            }
            Collection<Boolean> vehicleResults = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeVehicleIds, 10));
            for (String vehicleId : activeVehicleIds) {
                vehicleResults.add(Boolean.valueOf(vehicles.add(vehicleId)));
            }
        }
        filterOptions = smeBookingExportFilterOptions.getFilterOptions();
        List<String> formerVehicles = filterOptions != null ? filterOptions.getFormerVehicles() : null;
        if (formerVehicles != null) {
            Collection<Boolean> formerVehicleResults = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(formerVehicles, 10));
            for (String formerVehicle : formerVehicles) {
                // Former vehicle ids are appended after the active ones, so both groups end up in
                // one list.
                formerVehicleResults.add(Boolean.valueOf(vehicles.add(formerVehicle)));
            }
        }
        filterOptions = smeBookingExportFilterOptions.getFilterOptions();
        Date endDate = filterOptions != null ? filterOptions.getEndDate() : null;
        // DateFormats.formatDate turns each date into a string. A null date stays null and skips
        // the formatter.
        String formattedEndDate = endDate != null ? DateFormats.formatDate(endDate) : null;
        filterOptions = smeBookingExportFilterOptions.getFilterOptions();
        Date startDate = filterOptions != null ? filterOptions.getStartDate() : null;
        if (startDate != null) {
            formattedStartDate = DateFormats.formatDate(startDate);
        }
        // Passes drivers, end date, start date and vehicles, the same order toRequestNm uses when
        // it reads them back through the getters.
        return new SmeApplyFilterOptionsRequest(drivers, formattedEndDate, formattedStartDate, vehicles);
    }
}
