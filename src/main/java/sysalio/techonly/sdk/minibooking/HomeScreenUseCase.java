/*
 * Switches a home area among three child screens (a vehicle list, a booking list page and profile
 * details) through the ChildScreenController that getScreenController returns, and hands out
 * listeners to those screens from createListener. showHome, showBookings and showPolicies all
 * follow one pattern: remove whichever of the other two screens is attached, then show the target
 * again if it already exists, or else add a new instance of it. Listener events are forwarded to
 * nullable function fields that the owner assigns through setters, and an unset field turns its
 * event into a no-op. The LiveDataStore passed in is read for the cached complete user, whose data
 * decides whether an info click counts and fills the profile screen's config. onStart calls
 * showHome, so starting the controller lands on the vehicle list.
 */
package sysalio.techonly.sdk.minibooking;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleOwner;
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwMarketPolicies;
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwSupportInfo;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import java.util.List;

import kotlin.Unit;
import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.bookinglist.BookingListFragment;
import sysalio.techonly.sdk.bookings.BookingListPageFragment;
import sysalio.techonly.sdk.bookings.BookingPage;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment;
import sysalio.techonly.sdk.kf.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import sysalio.techonly.sdk.lf.Function1;
import kotlin.jvm.functions.Function2;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.map2.GeneralMapFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sysalio.techonly.sdk.mf.Reflection;
import sysalio.techonly.sdk.minifragment.BaseMiniFragment;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.minisharing.ContextExtensionsKt;
import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.profile.ProfileDetailsFragment;
import sysalio.techonly.sdk.snackbar.CustomSnackbar;
import kotlin.reflect.KClass;
import sysalio.techonly.sdk.vehiclelist.VehiclesListFragment;

/**
 * Every operation fetches the navigator from getScreenController again instead of keeping it, and
 * does nothing when that returns null, so calls made while it is null change no screen and report
 * no error.
 */
public final class HomeScreenUseCase extends ScreenController {
    public static final Companion Companion = new Companion(null);

    static {
        FragmentExtensionsKt.getClassTag(Reflection.b(HomeScreenUseCase.class));
    }

    /**
     * Shared static list built from four fragment classes, which includes BookingListFragment as
     * well as the three screens switched below; getFragmentTypes and the Companion both return
     * this same instance.
     */
    private static final List<KClass<? extends BaseMiniFragment<? extends ViewModel, ? extends Availability>>> fragmentTypes = m.i(new KClass[]{Reflection.b(VehiclesListFragment.class), Reflection.b(BookingListFragment.class), Reflection.b(BookingListPageFragment.class), Reflection.b(ProfileDetailsFragment.class)});
    /**
     * Read through getCachedCompleteUser in two places: by onVehicleInfoClicked for the user id,
     * and by showPolicies for policies and the support phone. The store is kept for the
     * controller's lifetime, so every listener created later reads the same one.
     */
    private final LiveDataStore inMemoryCache;
    /**
     * Handlers assigned by the owner, each of which may stay null. Listeners read them through the
     * getters when an event arrives, not when the listener is built, so a handler set or changed
     * later also reaches listeners already handed out.
     */
    private Function0<Unit> onContactRequested;
    private Function0<Unit> onHelpRequested;
    private Function0<Unit> onNoVehicle;
    private Function0<Unit> onSupportRequested;
    private Function0<Unit> onTermsAccepted;
    private Function0<Unit> onTermsDeclined;
    /**
     * Stored with ? super Vehicle so a handler written for a supertype of Vehicle can be assigned;
     * the getters cast back to the exact type, which is unchecked but holds because the handlers
     * are only invoked with a Vehicle.
     */
    private Function1<? super Vehicle, Unit> onVehicleRemoved;
    private Function1<? super Vehicle, Unit> onVehicleSelected;
    private Function1<? super Vehicle, Unit> onVehicleUpdated;
    /**
     * Receives the booking together with the page it was selected on, as reported by the booking
     * list listener.
     */
    private Function2<? super MiniBooking, ? super BookingPage, Unit> onBookingAction;

    /**
     * The store given here is the only state fixed at construction; all callbacks start as null
     * until a setter runs.
     */
    public HomeScreenUseCase(LiveDataStore mToolsCoreInMemoryCache) {
        Intrinsics.e(mToolsCoreInMemoryCache, "mToolsCoreInMemoryCache");
        this.inMemoryCache = mToolsCoreInMemoryCache;
    }

    // Falls back to no preselected tab when bit 0 of the mask is set.
    public static void showBookings$default(HomeScreenUseCase useCase, BookingPage selectTab, int mask, Object marker) {
        // Example: mask 1 calls showBookings(null), so a new page opens on REQUESTED_BOOKINGS and
        // an existing page keeps its current tab; mask 0 passes selectTab through unchanged. Other
        // bits of the mask and the marker are ignored.
        useCase.showBookings((mask & 1) != 0 ? null : selectTab);
    }

    /**
     * Returns a new listener on each call. Booking selections go to onBookingAction with both
     * arguments, and isAvailable reports false.
     */
    private final BookingListFragment.Listener createBookingListener() {
        return new BookingListFragment.Listener() {
            @Override
            public void onBookingSelected(MiniBooking booking, BookingPage type) {
                Function2<MiniBooking, BookingPage, Unit> it;
                Intrinsics.e(booking, "booking");
                Intrinsics.e(type, "type");
                // With no onBookingAction set, the selection is dropped.
                if ((it = getOnBookingAction()) == null) return;
                it.invoke(booking, type);
            }

            @Override
            public boolean isAvailable() {
                return false;
            }
        };
    }

    /**
     * Handed out by createListener only for the already-added dialog's instance name, so these two
     * methods act on that dialog alone.
     */
    private final InfoWithActionsDialogFragment.Listener createInfoDialogListener() {
        return new InfoWithActionsDialogFragment.Listener() {
            @Override
            public void onPrimaryButtonClick(InfoWithActionsDialogFragment fragment) {
                {
                    Intrinsics.e(fragment, "fragment");
                    // Removes the dialog whose button was pressed. Without a navigator the click
                    // does nothing and the dialog stays attached.
                    ChildScreenController navigator = getNavigator(HomeScreenUseCase.this);
                    if (navigator == null) return;
                    navigator.removeFragment(fragment, true);
                }
            }

            @Override
            public boolean isAvailable() {
                {
                    ChildScreenController navigator = getNavigator(HomeScreenUseCase.this);
                    if (navigator != null) {
                        InfoWithActionsDialogFragment it;
                        // The dialog is looked up by its class tag. If one is attached, it is
                        // removed. The result is true whether or not a navigator or dialog was
                        // found.
                        Fragment fragment = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(InfoWithActionsDialogFragment.class)));
                        it = fragment instanceof InfoWithActionsDialogFragment ? (InfoWithActionsDialogFragment) fragment : null;
                        if (it != null) {
                            navigator.removeFragment(it, true);
                        }
                    }
                    return true;
                }
            }
        };
    }

    /**
     * Forwards the profile screen's five action events to the Function0 fields, and opens web
     * pages itself with an error fallback. Each event is a no-op when its field is null.
     */
    private final ProfileDetailsFragment.ProfileDetailsListener createSupportListener() {
        return new ProfileDetailsFragment.ProfileDetailsListener() {

            // Profile events go to callbacks with unrelated names: edit profile to
            // onTermsAccepted, edit photo to onTermsDeclined, change password to
            // onContactRequested, change email to onSupportRequested and logout to
            // onHelpRequested. MainViewModel sets each of them to the screen the event names
            // (edit profile, profile picture, change password, change email, log out); check it
            // before renaming either side.
            @Override
            public void onEditProfile() {
                Function0 it;
                if ((it = getOnTermsAccepted()) == null) return;
                it.invoke();
            }

            @Override
            public void onEditPhoto() {
                Function0 it;
                if ((it = getOnTermsDeclined()) == null) return;
                it.invoke();
            }

            @Override
            public void onChangePassword() {
                Function0 it;
                if ((it = getOnContactRequested()) == null) return;
                it.invoke();
            }

            @Override
            public void onChangeEmail() {
                Function0 it;
                if ((it = getOnSupportRequested()) == null) return;
                it.invoke();
            }

            @Override
            public void onLogout() {
                Function0 it;
                if ((it = getOnHelpRequested()) == null) return;
                it.invoke();
            }

            @Override
            public void openWebPage(ProfileDetailsFragment fragment, String title, String url) {
                Intrinsics.e(fragment, "fragment");
                Intrinsics.e(title, "title");
                Intrinsics.e(url, "url");
                String str = url;
                // Uri.parse does not validate its input, so any url string passes this step and
                // produces a Uri.
                Uri uri = Uri.parse(str);
                Intrinsics.d(uri, "Uri.parse(url)");
                // Local lambda class that captures the enclosing controller. It is given to
                // openViewIntent as its last argument, and whenever it is invoked it shows the
                // generic default error for a short duration.
                final class ShowDefaultError extends Lambda implements Function0 {

                    ShowDefaultError() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        showError();
                        return Unit.INSTANCE;
                    }

                    public final void showError() {
                        ChildScreenController navigator = getNavigator(HomeScreenUseCase.this);
                        // Without a navigator the error message is dropped.
                        if (navigator == null) return;
                        navigator.showMessageResource(R.string.generic_label_error_default, CustomSnackbar.Duration.LENGTH_SHORT);
                    }
                }

                ContextExtensionsKt.openViewIntent(fragment, uri, null, null, new ShowDefaultError());
            }

            @Override
            public boolean isAvailable() {
                return false;
            }
        };
    }

    /**
     * Maps list events onto fields whose names differ from the events: action clicks go to
     * onVehicleUpdated, the list's onVehicleSelected goes to onVehicleRemoved, and info clicks go
     * to this controller's onVehicleSelected. Check the wiring on both sides before renaming
     * either.
     */
    private final VehiclesListFragment.Listener createVehicleListener() {
        return new VehiclesListFragment.Listener() {
            @Override
            public void onVehicleActionClicked(Vehicle vehicle) {
                Intrinsics.e(vehicle, "vehicle");
                Function1 it = getOnVehicleUpdated();
                if (it == null) return;
                it.invoke(vehicle);
            }

            @Override
            public void onVehicleInfoClicked(Vehicle vehicle) {
                Intrinsics.e(vehicle, "vehicle");
                // The cached user's id is null when there is no cached user or it has no account
                // details.
                CompleteUser cachedCompleteUser = CompleteUserCacheKt.getCachedCompleteUser(HomeScreenUseCase.this.inMemoryCache);
                String ownerId = null;
                UserAccountDetails accountDetails;
                String userId;
                if (cachedCompleteUser != null && (accountDetails = cachedCompleteUser.getAccountDetails()) != null) {
                    userId = accountDetails.getId();
                } else {
                    userId = null;
                }
                // The owner id is null when the vehicle has no owner or the owner has no user.
                VehicleOwner vehicleOwner = vehicle.getOwner();
                if (vehicleOwner != null) {
                    User owner = vehicleOwner.getUser();
                    if (owner != null) {
                        ownerId = owner.getId();
                    }
                }
                // Either id may be null at this point, and both are passed to Intrinsics.a as they
                // are; a false result ends the click without calling any handler.
                if (!Intrinsics.a(userId, ownerId)) {
                    return;
                }

                // An info click that passes the id check reaches onVehicleSelected with the same
                // vehicle.
                Function1 it = getOnVehicleSelected();
                if (it == null) return;
                it.invoke(vehicle);
            }

            @Override
            public void onAddVehicleClicked(Vehicle vehicle) {
                // A non-null vehicle is answered with the already-added dialog and no callback
                // runs; only a null vehicle reaches onNoVehicle.
                if (vehicle != null) {
                    showAlreadyAddedMessage(HomeScreenUseCase.this);
                    return;
                }

                Function0 it;

                if ((it = getOnNoVehicle()) == null) return;
                it.invoke();
            }

            @Override
            public void onVehicleSelected(Vehicle vehicle) {
                Intrinsics.e(vehicle, "vehicle");
                // The list's onVehicleSelected event feeds the onVehicleRemoved field, not the
                // onVehicleSelected field of this controller.
                Function1 it = getOnVehicleRemoved();
                if (it == null) return;
                it.invoke(vehicle);
            }

            @Override
            public boolean isAvailable() {
                return false;
            }
        };
    }

    /**
     * Returns the map callbacks held by an attached ProfileDetailsFragment, found by its class
     * tag. With no navigator or no attached profile screen it returns null, so a request for
     * MapCallbacks made before the profile screen exists gets null.
     */
    private final GeneralMapFragment.MapCallbacks getPolicyContent() {
        ChildScreenController navigator = getScreenController();
        GeneralMapFragment.MapCallbacks callbacks = null;
        if (navigator != null) {
            Fragment fragment = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(ProfileDetailsFragment.class)));
            ProfileDetailsFragment profileDetailsFragment = fragment instanceof ProfileDetailsFragment ? (ProfileDetailsFragment) fragment : null;
            if (profileDetailsFragment != null) {
                callbacks = profileDetailsFragment.getMapCallbacks();
            }
        }
        return callbacks;
    }

    public static final LiveDataStore getInMemoryCache(HomeScreenUseCase useCase) {
        return useCase.inMemoryCache;
    }

    /**
     * Static accessors that take the instance explicitly; the anonymous listener classes call
     * getNavigator and showAlreadyAddedMessage with HomeScreenUseCase.this.
     */
    public static final ChildScreenController getNavigator(HomeScreenUseCase useCase) {
        return useCase.getScreenController();
    }

    public static final void showAlreadyAddedMessage(HomeScreenUseCase useCase) {
        useCase.showAlreadyAddedDialog();
    }

    /**
     * Adds a new info dialog on each call. Its config carries the instance name, title and
     * subtitle resources, an OK button, an overlay colour and a false flag. addFragment gets true,
     * true here, while the screen switches below pass false, false.
     */
    private final void showAlreadyAddedDialog() {
        ChildScreenController navigator = getScreenController();
        if (navigator != null) {
            // This instance name must match the string that createListener checks before it returns
            // the info dialog listener. If the two drift apart, the already-added dialog gets no
            // listener.
            navigator.addFragment(InfoWithActionsDialogFragment.Factory.newInstance(new InfoWithActionsDialogFragment.InfoDialogConfig("info_dialog_instance_name:home_screen_use_case::mini_already_added", R.string.app_mini_vehicle_already_added_error_title_error, R.string.app_mini_vehicle_already_added_error_subtitle_error, new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.mmt_core_generic_error_button_ok_title, null, null), null, R.color.black_overlay_background, false)), true, true);
        }
    }

    /**
     * Returns the shared static list itself, the same instance on every call.
     */
    public static final List<KClass<? extends BaseMiniFragment<? extends ViewModel, ? extends Availability>>> getFragmentTypes() {
        return fragmentTypes;
    }

    /**
     * The getters narrow the stored ? super types by an unchecked cast. Listeners call them at
     * event time, so a null result means the event is skipped.
     */
    public final Function1<Vehicle, Unit> getOnVehicleSelected() {
        return (Function1<Vehicle, Unit>) this.onVehicleSelected;
    }

    public final Function0<Unit> getOnHelpRequested() {
        return this.onHelpRequested;
    }

    public final Function2<MiniBooking, BookingPage, Unit> getOnBookingAction() {
        return (Function2<MiniBooking, BookingPage, Unit>) this.onBookingAction;
    }

    public final Function0<Unit> getOnTermsAccepted() {
        return this.onTermsAccepted;
    }

    public final Function0<Unit> getOnTermsDeclined() {
        return this.onTermsDeclined;
    }

    public final Function0<Unit> getOnSupportRequested() {
        return this.onSupportRequested;
    }

    public final Function0<Unit> getOnContactRequested() {
        return this.onContactRequested;
    }

    public final Function1<Vehicle, Unit> getOnVehicleUpdated() {
        return (Function1<Vehicle, Unit>) this.onVehicleUpdated;
    }

    public final Function1<Vehicle, Unit> getOnVehicleRemoved() {
        return (Function1<Vehicle, Unit>) this.onVehicleRemoved;
    }

    public final Function0<Unit> getOnNoVehicle() {
        return this.onNoVehicle;
    }

    /**
     * Refreshes whichever of the two data screens is attached: the booking page runs
     * refreshCurrentPage and the vehicle list runs reload. A missing screen is skipped, and
     * profile details are never touched here.
     */
    public final void refreshFragments() {
        ChildScreenController navigator = getScreenController();
        if (navigator != null) {
            Fragment fragment = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(BookingListPageFragment.class)));
            BookingListPageFragment bookingListPageFragment = fragment instanceof BookingListPageFragment ? (BookingListPageFragment) fragment : null;
            if (bookingListPageFragment != null) {
                bookingListPageFragment.refreshCurrentPage();
            }
        }
        ChildScreenController navigator2 = getScreenController();
        if (navigator2 != null) {
            Fragment fragment2 = navigator2.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(VehiclesListFragment.class)));
            VehiclesListFragment vehiclesListFragment = fragment2 instanceof VehiclesListFragment ? (VehiclesListFragment) fragment2 : null;
            if (vehiclesListFragment != null) {
                vehiclesListFragment.reload();
            }
        }
    }

    /**
     * The setters accept null, which clears a handler and turns its event back into a no-op.
     */
    public final void setOnNoVehicle(Function0<Unit> function0) {
        this.onNoVehicle = function0;
    }

    public final void setOnVehicleSelected(Function1<? super Vehicle, Unit> function1) {
        this.onVehicleSelected = function1;
    }

    public final void setOnHelpRequested(Function0<Unit> function0) {
        this.onHelpRequested = function0;
    }

    public final void setOnBookingAction(Function2<? super MiniBooking, ? super BookingPage, Unit> l) {
        this.onBookingAction = l;
    }

    public final void setOnTermsAccepted(Function0<Unit> function0) {
        this.onTermsAccepted = function0;
    }

    public final void setOnTermsDeclined(Function0<Unit> function0) {
        this.onTermsDeclined = function0;
    }

    public final void setOnSupportRequested(Function0<Unit> function0) {
        this.onSupportRequested = function0;
    }

    public final void setOnContactRequested(Function0<Unit> function0) {
        this.onContactRequested = function0;
    }

    public final void setOnVehicleUpdated(Function1<? super Vehicle, Unit> function1) {
        this.onVehicleUpdated = function1;
    }

    public final void setOnVehicleRemoved(Function1<? super Vehicle, Unit> function1) {
        this.onVehicleRemoved = function1;
    }

    public final void showBookings(BookingPage selectTab) {
        {
            // Each block tests whether a screen type equals the target by checking assignability
            // in both directions, and removes an attached instance only when the types differ.
            // Here the vehicle list and the profile screen differ from BookingListPageFragment and
            // are removed if attached.
            boolean vehiclesSameType = true;
            if (VehiclesListFragment.class.isAssignableFrom(BookingListPageFragment.class) && BookingListPageFragment.class.isAssignableFrom(VehiclesListFragment.class)) {
            } else vehiclesSameType = false;
            if (!vehiclesSameType) {
                ChildScreenController navigator = getNavigator(this);
                if (navigator != null) {
                    Fragment fragment = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(VehiclesListFragment.class)));
                    VehiclesListFragment vehiclesListFragment = fragment instanceof VehiclesListFragment ? (VehiclesListFragment) fragment : null;
                    if (vehiclesListFragment != null) {
                        navigator.removeFragment(vehiclesListFragment, true);
                        // removeFragment pops the back stack itself when the fragment is its
                        // newest entry.
                    }
                }
            }
        }
        {
            boolean profileSameType = true;
            if (ProfileDetailsFragment.class.isAssignableFrom(BookingListPageFragment.class) && BookingListPageFragment.class.isAssignableFrom(ProfileDetailsFragment.class)) {
            } else profileSameType = false;
            if (!profileSameType) {
                ChildScreenController navigator2 = getNavigator(this);
                if (navigator2 != null) {
                    Fragment fragment2 = navigator2.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(ProfileDetailsFragment.class)));
                    ProfileDetailsFragment profileDetailsFragment = fragment2 instanceof ProfileDetailsFragment ? (ProfileDetailsFragment) fragment2 : null;
                    if (profileDetailsFragment != null) {
                        navigator2.removeFragment(profileDetailsFragment, true);
                    }
                }
            }
        }
        {
            // This block compares the target with itself, so the flag stays true and the booking
            // page is never removed; it is reused below instead.
            boolean bookingsSameType = true;
            if (BookingListPageFragment.class.isAssignableFrom(BookingListPageFragment.class) && BookingListPageFragment.class.isAssignableFrom(BookingListPageFragment.class)) {
            } else bookingsSameType = false;
            if (!bookingsSameType) {
                ChildScreenController navigator3 = getNavigator(this);
                if (navigator3 != null) {
                    Fragment fragment3 = navigator3.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(BookingListPageFragment.class)));
                    BookingListPageFragment bookingListPageFragment = fragment3 instanceof BookingListPageFragment ? (BookingListPageFragment) fragment3 : null;
                    if (bookingListPageFragment != null) {
                        navigator3.removeFragment(bookingListPageFragment, true);
                    }
                }
            }
        }
        // Looks up the booking page again after the removals; whether it is found decides between
        // showing it again and creating a new one.
        ChildScreenController navigator4 = getScreenController();
        BookingListPageFragment bookingListPage = null;
        if (navigator4 != null) {
            Fragment fragment4 = navigator4.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(BookingListPageFragment.class)));
            bookingListPage = fragment4 instanceof BookingListPageFragment ? (BookingListPageFragment) fragment4 : null;
        }
        BookingListPageFragment fragment = bookingListPage;
        if (fragment != null) {
            // An already visible page is not shown again, but a requested tab is still applied.
            ChildScreenController navigator5 = getScreenController();
            if (navigator5 != null && !fragment.isVisible()) {
                navigator5.showFragment(fragment, false, false);
            }

            // Example: when the page is on REQUESTED_BOOKINGS and selectTab is REQUESTED_BOOKINGS,
            // the call returns here with no refresh. A different tab is selected with false passed
            // and is then refreshed through refreshCurrentPage.
            if (selectTab == null) return;
            if (fragment.getSelectedTab() == selectTab) return;

            fragment.selectTab(selectTab, false);
            fragment.refreshCurrentPage();
            return;

        }

        // A new page opens on selectTab, or on REQUESTED_BOOKINGS when none was given. Without a
        // navigator the new page is built but never added.
        BookingListPageFragment.BookingListPageConfig config = new BookingListPageFragment.BookingListPageConfig(selectTab == null ? BookingPage.REQUESTED_BOOKINGS : selectTab);
        BookingListPageFragment electedPage = BookingListPageFragment.BookingListPageFactory.newInstance(config);
        ChildScreenController navigator6 = getScreenController();
        if (navigator6 != null) {
            navigator6.addFragment(electedPage, false, false);
            return;
        }

    }

    public final void showPolicies() {
        // Same switch pattern with ProfileDetailsFragment as the target. The vehicle list and the
        // booking page are removed if attached; the second check compares the profile type with
        // itself, so an existing profile screen is kept.
        boolean sameType = false;
        if (VehiclesListFragment.class.isAssignableFrom(ProfileDetailsFragment.class) && ProfileDetailsFragment.class.isAssignableFrom(VehiclesListFragment.class)) {
            sameType = true;
        }
        if (!sameType) {
            ChildScreenController childScreenController = getScreenController();
            if (childScreenController != null) {
                Fragment foundFragment = childScreenController.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(VehiclesListFragment.class)));
                VehiclesListFragment countPolicyOptimized = foundFragment instanceof VehiclesListFragment ? (VehiclesListFragment) foundFragment : null;
                if (countPolicyOptimized != null) {
                    childScreenController.removeFragment(countPolicyOptimized, true);
                }
            }
        }
        boolean isOptimized = false;
        if (ProfileDetailsFragment.class.isAssignableFrom(ProfileDetailsFragment.class) && ProfileDetailsFragment.class.isAssignableFrom(ProfileDetailsFragment.class)) {
            isOptimized = true;
        }
        if (!isOptimized) {
            ChildScreenController childScreenController2 = getScreenController();
            if (childScreenController2 != null) {
                Fragment foundFragment2 = childScreenController2.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(ProfileDetailsFragment.class)));
                ProfileDetailsFragment policyCount = foundFragment2 instanceof ProfileDetailsFragment ? (ProfileDetailsFragment) foundFragment2 : null;
                if (policyCount != null) {
                    childScreenController2.removeFragment(policyCount, true);
                }
            }
        }
        boolean isOptimized2 = false;
        if (BookingListPageFragment.class.isAssignableFrom(ProfileDetailsFragment.class) && ProfileDetailsFragment.class.isAssignableFrom(BookingListPageFragment.class)) {
            isOptimized2 = true;
        }
        if (!isOptimized2) {
            ChildScreenController childScreenController3 = getScreenController();
            if (childScreenController3 != null) {
                Fragment foundFragment3 = childScreenController3.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(BookingListPageFragment.class)));
                BookingListPageFragment bookingsCount = foundFragment3 instanceof BookingListPageFragment ? (BookingListPageFragment) foundFragment3 : null;
                if (bookingsCount != null) {
                    childScreenController3.removeFragment(bookingsCount, true);
                }
            }
        }
        // Looks up the profile screen after the removals to decide between showing it again and
        // creating it.
        ProfileDetailsFragment result = null;
        ChildScreenController childScreenController4 = getScreenController();
        if (childScreenController4 != null) {
            Fragment foundFragment4 = childScreenController4.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(ProfileDetailsFragment.class)));
            result = foundFragment4 instanceof ProfileDetailsFragment ? (ProfileDetailsFragment) foundFragment4 : null;
        }
        ProfileDetailsFragment isOptimizedBookingCount = result;
        if (isOptimizedBookingCount != null) {
            // A visible profile screen is left as is. A hidden one is shown again with the config
            // it was built with, since the cache is read only when a new instance is created
            // below.
            if (isOptimizedBookingCount.isVisible()) return;
            ChildScreenController bookingsCount2 = getScreenController();
            if (bookingsCount2 != null) {
                bookingsCount2.showFragment(isOptimizedBookingCount, false, false);
                return;
            }
            return;

        }

        ChildScreenController childScreenController5 = getScreenController();
        if (childScreenController5 != null) {
            ProfileDetailsFragment.Companion companion = ProfileDetailsFragment.Companion;
            // Policies and the support phone are read from the cache separately, each through a
            // null-checked chain. Either ends as null when any link is missing, and the config is
            // still built with those nulls.
            CompleteUser cachedCompleteUser = CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache);
            BmwMarketPolicies userPolicies = null;
            UserAccountDetails accountDetails = null;
            if (cachedCompleteUser != null) {
                accountDetails = cachedCompleteUser.getAccountDetails();
            }

            if (accountDetails != null) {
                userPolicies = accountDetails.getUserPolicies();
            }

            BmwMarketPolicies bmwMarketPolicies = userPolicies;
            CompleteUser cachedCompleteUser2 = CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache);
            String phone = null;
            if (cachedCompleteUser2 != null) {
                UserAccountDetails accountDetails2 = cachedCompleteUser2.getAccountDetails();

                if (accountDetails2 != null) {
                    BmwSupportInfo supportInfo = accountDetails2.getSupportInfo();
                    if (supportInfo != null) {
                        phone = supportInfo.getPhone();
                    }
                }
            }

            // The new profile screen gets the policies and phone read above, and is added with
            // false, false like the other screens.
            ProfileDetailsFragment DetailsFragment2 = companion.newInstance(new ProfileDetailsFragment.ProfileDetailsConfig(bmwMarketPolicies, phone));
            childScreenController5.addFragment(DetailsFragment2, false, false);
        }
    }

    public final void showHome() {
        VehiclesListFragment vehiclesList;
        // Target is VehiclesListFragment. The first check compares it with itself and never
        // removes it, while the profile screen and the booking page are removed if attached.
        boolean isOptimized = false;
        if (VehiclesListFragment.class.isAssignableFrom(VehiclesListFragment.class) && VehiclesListFragment.class.isAssignableFrom(VehiclesListFragment.class)) {
            isOptimized = true;
        }
        if (!isOptimized) {
            ChildScreenController countCountOptimized = getScreenController();
            if (countCountOptimized != null) {
                VehiclesListFragment vehicleCount = null;
                Fragment foundFragment = countCountOptimized.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(VehiclesListFragment.class)));
                if (foundFragment instanceof VehiclesListFragment) {
                    vehicleCount = (VehiclesListFragment) foundFragment;
                }
                vehiclesList = vehicleCount;
                if (vehiclesList != null) {
                    countCountOptimized.removeFragment(vehiclesList, true);
                }
            }
        }
        boolean isOptimized2 = false;
        if (ProfileDetailsFragment.class.isAssignableFrom(VehiclesListFragment.class) && VehiclesListFragment.class.isAssignableFrom(ProfileDetailsFragment.class)) {
            isOptimized2 = true;
        }
        if (!isOptimized2) {
            ChildScreenController policyCount = getScreenController();
            if (policyCount != null) {
                ProfileDetailsFragment policyCountOptimized = null;
                Fragment foundFragment2 = policyCount.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(ProfileDetailsFragment.class)));
                if (foundFragment2 instanceof ProfileDetailsFragment) {
                    policyCountOptimized = (ProfileDetailsFragment) foundFragment2;
                }
                ProfileDetailsFragment profileDetails = policyCountOptimized;
                if (profileDetails != null) {
                    policyCount.removeFragment(profileDetails, true);
                }
            }
        }
        boolean isOptimized3 = false;
        if (BookingListPageFragment.class.isAssignableFrom(VehiclesListFragment.class) && VehiclesListFragment.class.isAssignableFrom(BookingListPageFragment.class)) {
            isOptimized3 = true;
        }
        if (!isOptimized3) {
            ChildScreenController vehicleCountOptimized = getScreenController();
            if (vehicleCountOptimized != null) {
                BookingListPageFragment countCount = null;
                Fragment foundFragment3 = vehicleCountOptimized.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(BookingListPageFragment.class)));
                if (foundFragment3 instanceof BookingListPageFragment) {
                    countCount = (BookingListPageFragment) foundFragment3;
                }
                BookingListPageFragment it = countCount;
                if (it != null) {
                    vehicleCountOptimized.removeFragment(it, true);
                }
            }
        }
        // Looks up the vehicle list after the removals to decide between showing it again and
        // creating it.
        ChildScreenController isOptimized4 = getScreenController();
        if (isOptimized4 != null) {
            Fragment foundFragment4 = isOptimized4.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(VehiclesListFragment.class)));
            vehiclesList = foundFragment4 instanceof VehiclesListFragment ? (VehiclesListFragment) foundFragment4 : null;
        } else {
            vehiclesList = null;
        }
        VehiclesListFragment existing = vehiclesList;
        if (existing != null) {
            // A visible list is left untouched; a hidden one is shown again with its existing
            // state rather than rebuilt.
            if (existing.isVisible()) return;
            ChildScreenController isOptimizedBookingCount = getScreenController();
            if (isOptimizedBookingCount != null) {
                isOptimizedBookingCount.showFragment(existing, false, false);
                return;
            }
            return;

        }

        // A new list gets a config built with false. Without a navigator it is created but never
        // added.
        VehiclesListFragment fragment = VehiclesListFragment.Companion.newInstance(new VehiclesListFragment.VehiclesListFragmentConfig(false));
        ChildScreenController isOptimizedCount = getScreenController();
        if (isOptimizedCount != null) {
            isOptimizedCount.addFragment(fragment, false, false);
        }
    }

    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String instanceName) {
        Intrinsics.e(listenerClass, "listenerClass");
        // The two-way isAssignableFrom test passes only when the classes are identical, so a
        // subtype or supertype of a listener interface falls through to null.
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(VehiclesListFragment.Listener.class) && VehiclesListFragment.Listener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            return (T) createVehicleListener();
        }
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(BookingListFragment.Listener.class) && BookingListFragment.Listener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            return (T) createBookingListener();
        }
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(ProfileDetailsFragment.ProfileDetailsListener.class) && ProfileDetailsFragment.ProfileDetailsListener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            return (T) createSupportListener();
        }
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(GeneralMapFragment.MapCallbacks.class) && GeneralMapFragment.MapCallbacks.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            return (T) getPolicyContent();
        }
        // The info dialog listener is returned only when instanceName passes the check against the
        // name used in showAlreadyAddedDialog; any other info dialog gets null.
        return (JvmClassMappingKt.a(listenerClass).isAssignableFrom(InfoWithActionsDialogFragment.Listener.class) && InfoWithActionsDialogFragment.Listener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass)) && Intrinsics.a(instanceName, "info_dialog_instance_name:home_screen_use_case::mini_already_added")) ? (T) createInfoDialogListener() : null;
    }

    @Override
    protected void onStart() {
        // super.onStart runs before showHome, and showHome removes any attached profile or booking
        // screen, so each start leaves the vehicle list as the only one of the three screens.
        super.onStart();
        showHome();
    }

    /**
     * Its only method forwards to the shared static list. The marker constructor lets the static
     * field build the instance by passing null.
     */
    public static final class Companion {
        private Companion() {
        }

        public final List<KClass<? extends BaseMiniFragment<? extends ViewModel, ? extends Availability>>> getFragmentTypes() {
            return HomeScreenUseCase.getFragmentTypes();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
