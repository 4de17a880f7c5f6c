/*
 * Obtains MiniSharingRepository from a PushNotificationService built with Robolectric, then signs
 * in as AppHarness.ANNA before every test. The tests block on each Single: listing vehicles,
 * taking one booking through creation, START and COMPLETE, and checking that an overlapping
 * booking and a forbidden transition surface as a ServiceException with the expected
 * MiniServerErrorCode, through assertErrorCode. Booking times are built as ZonedDateTime values
 * and compared as instants.
 */
package sysalio.techonly.sdk.minisharing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.businesslayer.model.BookingStatus;
import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehiclesResponse;
import com.garvevik.minisharing.notification.PushNotificationService;
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

import io.reactivex.Single;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.errors2.ServiceException;

/**
 * The car-sharing repository the app injects (here into PushNotificationService, as Android creates it),
 * over the app's own OkHttp/Retrofit stack against the stubs backend, signed in as the demo owner.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MiniSharingRepositoryTest {
    private static final String VIN = AppHarness.DEMO_VIN;

    private AppHarness harness;
    private MiniSharingRepository repository;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // create() runs the service's onCreate before its repository field is read; sign-in
        // follows, so every test runs as the signed-in user.
        repository = Robolectric.buildService(PushNotificationService.class).create().get().repository;
        AppHarness.signIn(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void listsTheOwnersVehicles() {
        VehiclesResponse vehicles = repository.getVehicles().blockingGet();

        // Joining the ids with commas makes the check exact: a second vehicle or a different id
        // changes the string.
        assertEquals(VIN, vehicles.getMyVehicles().stream().map(Vehicle::getId).collect(Collectors.joining(",")));
        assertTrue(vehicles.getOthersVehicles().isEmpty());
    }

    @Test
    public void bookingIsCreatedStartedAndCompleted() {
        // A zone away from UTC: the times must be sent as the same instants.
        ZonedDateTime start = ZonedDateTime.now(ZoneId.of("Asia/Kolkata")).truncatedTo(ChronoUnit.SECONDS).plusMinutes(5);
        MiniBooking booking = repository.createBooking(start, start.plusHours(2), VIN).blockingGet();
        assertEquals(BookingStatus.SCHEDULED, booking.getStatus());
        assertEquals(start.toInstant(), booking.getStartsAt().toInstant());
        assertEquals(VIN, booking.getVehicle().getId());

        // From SCHEDULED, START gives STARTED; COMPLETE with a message then gives DONE and keeps
        // that message on the booking.
        MiniBooking started = repository.transitionBooking(booking.getId(), BookingTransition.START, null).blockingGet();
        assertEquals(BookingStatus.STARTED, started.getStatus());

        MiniBooking done = repository.transitionBooking(booking.getId(), BookingTransition.COMPLETE, "Tank full").blockingGet();
        assertEquals(BookingStatus.DONE, done.getStatus());
        assertEquals("Tank full", done.getEndBookingMessage());
    }

    @Test
    public void overlappingBookingAndDisallowedTransitionAreMapped() {
        // The first booking runs from start to start + 2h; the second, from start + 1h to start +
        // 3h, overlaps it by one hour.
        ZonedDateTime start = ZonedDateTime.now().plusDays(1);
        MiniBooking booking = repository.createBooking(start, start.plusHours(2), VIN).blockingGet();

        assertErrorCode(MiniServerErrorCode.TRIP_CREATE_OVERLAPPING_FORBIDDEN,
                repository.createBooking(start.plusHours(1), start.plusHours(3), VIN));
        // A scheduled booking can't be completed.
        assertErrorCode(MiniServerErrorCode.VALIDATION_FAILED,
                repository.transitionBooking(booking.getId(), BookingTransition.COMPLETE, null));
    }

    /**
     * fail throws an AssertionError, which the catch of ServiceException does not swallow, so a
     * call that succeeds fails the test.
     */
    private static void assertErrorCode(MiniServerErrorCode expected, Single<?> call) {
        try {
            call.blockingGet();
            fail("expected " + expected);
        } catch (ServiceException e) {
            assertEquals(expected, e.getErrorCode());
        }
    }
}
