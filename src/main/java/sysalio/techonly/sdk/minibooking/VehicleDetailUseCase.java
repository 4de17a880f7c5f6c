/*
 * Runs a vehicle detail flow on a child-screen navigator. On start it shows a
 * VehicleDetailsFragment whose items, flags, button, map and data depend on three things: whether
 * the cached signed-in user owns the vehicle, who is driving it, and whether the cached active
 * booking is for it. Child screens get their callbacks from createListener, which matches the
 * requested listener type, and for maps and info screens an instance name, to a factory method
 * here. Those listeners push and remove screens in chains: details → access → removal confirmation
 * → alert → progress → done, and details → drivers list → add driver or driver details. The
 * vehicle must be set before onStart.
 */
package sysalio.techonly.sdk.minibooking;

import androidx.fragment.app.Fragment;

import sysalio.techonly.sdk.adddriver.AddDriverFragment;
import sysalio.techonly.sdk.booking3.ParcelableState;
import sysalio.techonly.sdk.booking3.VehicleDetailsFragment;
import sysalio.techonly.sdk.collections.ListUtils;
import sysalio.techonly.sdk.driverdetails.DriverDetailsFragment;
import sysalio.techonly.sdk.drivers.VehicleDriversListFragment;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.infowithactions.InfoWithActionsFragment;
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment;
import sysalio.techonly.sdk.jvm.TypeUtils;
import sysalio.techonly.sdk.minisharing.ActiveBookingCache;
import sysalio.techonly.sdk.removevehicle.RemoveVehicleFragment;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleDriver;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import java.util.Iterator;
import java.util.List;

/**
 * Overrides onStart to show the first screen and createListener to supply child-screen listeners.
 * Navigation calls go through getNavigator, and each one checks the result for null and does
 * nothing when there is no navigator.
 */
public final class VehicleDetailUseCase extends sysalio.techonly.sdk.minifragment.ScreenController {
    /**
     * Vehicle this flow shows. It is public and also set through setVehicle, and it must be
     * non-null by onStart or onStart throws. showDriverDialog reads this field directly, so the
     * drivers list is built from it rather than from any vehicle a callback passes in.
     */
    public Vehicle vehicle;
    /**
     * Read only in showVehicleDetail, to fetch the cached complete user and the cached active
     * booking that drive the ownership-based choices.
     */
    private final sysalio.techonly.sdk.livedatastore.LiveDataStore inMemoryCache;
    /**
     * Invoked by the detail screen's onActionClicked with the vehicle and the pressed action
     * state. When it is null the click does nothing.
     */
    private sysalio.techonly.sdk.functions.RangeCallback<? super Vehicle, ? super sysalio.techonly.sdk.booking3.ParcelableState, kotlin.Unit> onVehicleAction;
    /**
     * Fired when the detail screen closes with no blocking screen present, and by the done
     * screen's primary action. When it is null both are no-ops.
     */
    private sysalio.techonly.sdk.functions.Function0<kotlin.Unit> onDismissAction;
    /**
     * Fired after the access screen reports a changed vehicle, once the detail screen has been
     * handed the new data.
     */
    private sysalio.techonly.sdk.functions.Function0<kotlin.Unit> onDoneAction;

    /**
     * Only stores the cache; nothing is shown until onStart runs.
     */
    public VehicleDetailUseCase(sysalio.techonly.sdk.livedatastore.LiveDataStore inMemoryCache) {
        super();
        this.inMemoryCache = inMemoryCache;
    }

    /**
     * Listener for the MiniDetailsFragment access screen pushed by showVehicleAccessDialog.
     */
    private final sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment.Listener createAccessListener() {
        return new sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment.Listener() {
            // Removes the access screen only when it is the top fragment, and then reports true.
            // With anything else on top, or no navigator, nothing is removed and false is
            // returned.
            @Override
            public boolean isAvailable() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                Fragment currentFragment = navigator != null ? navigator.getTopFragment() : null;
                if (currentFragment instanceof sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment) {
                    sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = VehicleDetailUseCase.this.getNavigator();
                    if (navigator2 != null) {
                        navigator2.removeFragment(currentFragment, true);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onVehicleChanged(Vehicle vehicle) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    // The detail screen is looked up by its class tag. The instanceof test turns a
                    // missing or differently typed fragment into null, and the update is then
                    // skipped.
                    Fragment fragmentByTag = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(VehicleDetailsFragment.class)));
                    VehicleDetailsFragment detailsFragment = fragmentByTag instanceof VehicleDetailsFragment ? (VehicleDetailsFragment) fragmentByTag : null;
                    if (detailsFragment != null) {
                        // Wraps the changed vehicle in a partial holder with both extra slots
                        // null, the same shape showVehicleDetail uses when the booking is for
                        // another vehicle.
                        detailsFragment.updateVehicleHolder(new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.VehicleDataHolder.PartialVehicleDataHolder(vehicle, null, null));
                    }
                }
                // onDoneAction fires even when no detail screen was found to update.
                sysalio.techonly.sdk.functions.Function0<kotlin.Unit> onDoneAction = VehicleDetailUseCase.this.getOnDoneAction();
                if (onDoneAction != null) {
                    onDoneAction.invoke();
                }
            }

            // Tapping the vehicle on the access screen starts the removal chain by pushing the
            // confirmation screen.
            @Override
            public void onVehicleClicked(Vehicle vehicle) {
                showDecoupleConfirmDialog(vehicle);
            }
        };
    }

    /**
     * Returns map callbacks built by the access screen itself. The result is null when there is no
     * navigator or no MiniDetailsFragment under its class tag. createListener hands this out for
     * one of its two map instance names.
     */
    private final sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks getAccessMapAdapter() {
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks mapAdapter = null;
        if (navigator != null) {
            Fragment fragment = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment.class)));
            sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment miniDetailsFragment = (sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment) (fragment instanceof sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment ? fragment : null);
            if (miniDetailsFragment != null) {
                mapAdapter = miniDetailsFragment.createMapCallback();
            } else {
                mapAdapter = null;
            }
        }
        return mapAdapter;
    }

    /**
     * Listener for the decouple alert dialog pushed by showDecoupleAlertDialog when the user
     * confirms on the RemoveVehicleFragment.
     */
    private final InfoWithActionsDialogFragment.Listener createAlertListener() {
        return new InfoWithActionsDialogFragment.Listener() {
            // Same top-fragment rule as the access listener: the alert is removed and true
            // returned only if it is on top.
            @Override
            public boolean isAvailable() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                Fragment currentFragment = navigator != null ? navigator.getTopFragment() : null;
                if (currentFragment instanceof InfoWithActionsDialogFragment) {
                    sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = VehicleDetailUseCase.this.getNavigator();
                    if (navigator2 != null) {
                        navigator2.removeFragment(currentFragment, true);
                    }
                    return true;
                }
                return false;
            }

            // The alert is removed first and the progress screen pushed before removal is
            // requested. That way the progress screen, an InfoWithActionsFragment, is already in
            // the navigator when the removal listener's callbacks look one up by class tag to
            // close it.
            @Override
            public void onPrimaryButtonClick(InfoWithActionsDialogFragment fragment) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.removeFragment(fragment, true);
                }
                showDecoupleProgressDialog();
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = VehicleDetailUseCase.this.getNavigator();
                // The confirmation screen is found by its class tag. If it is gone, no removal is
                // requested and the progress screen stays up.
                Fragment fragmentByTag = navigator2 != null ? navigator2.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(RemoveVehicleFragment.class))) : null;
                RemoveVehicleFragment removeVehicleFragment = fragmentByTag instanceof RemoveVehicleFragment ? (RemoveVehicleFragment) fragmentByTag : null;
                if (removeVehicleFragment != null) {
                    removeVehicleFragment.requestRemoval();
                }
            }

            // Cancel only closes the alert and leaves the confirmation screen in the navigator.
            @Override
            public void onSecondaryButtonClick(InfoWithActionsDialogFragment fragment) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.removeFragment(fragment, true);
                }
            }
        };
    }

    /**
     * Actions for the done screen, which createListener selects by the instance name given in
     * showDecoupleDoneDialog.
     */
    private final InfoWithActionsFragment.ActionListener createDoneDialogListener() {
        return new InfoWithActionsFragment.ActionListener() {
            // Closes the done screen, then opens the drivers list built from this.vehicle.
            @Override
            public void onSecondaryAction(InfoWithActionsFragment fragment) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.removeFragment(fragment, true);
                }
                showDriverDialog();
            }

            // Does not remove the done screen; closing the flow is left to whoever supplied
            // onDismissAction.
            @Override
            public void onPrimaryAction(InfoWithActionsFragment fragment) {
                sysalio.techonly.sdk.functions.Function0<kotlin.Unit> onDismissAction = VehicleDetailUseCase.this.getOnDismissAction();
                if (onDismissAction != null) {
                    onDismissAction.invoke();
                }
            }
        };
    }

    /**
     * Listener for the progress screen. Nothing is overridden, so each callback keeps the
     * interface's default body.
     */
    private final InfoWithActionsFragment.ActionListener createLoadingDialogListener() {
        return new InfoWithActionsFragment.ActionListener() {
        };
    }

    /**
     * Listener for the RemoveVehicleFragment confirmation screen, and for the success or failure
     * of its removal request.
     */
    private final RemoveVehicleFragment.NavListenerAdapter createConfirmListener() {
        return new RemoveVehicleFragment.NavListenerAdapter() {
            // Unconditionally asks the navigator to go back and reports true, without checking
            // which fragment is on top.
            @Override
            public boolean isAvailable() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.goBack();
                }
                return true;
            }

            // On failure only the progress screen is removed. The confirmation screen stays in the
            // navigator, so the user can confirm again or leave.
            @Override
            public void onErrorShown(RemoveVehicleFragment fragment) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                InfoWithActionsFragment infoFragment;
                if (navigator != null) {
                    // The progress screen is found by the InfoWithActionsFragment class tag, not
                    // by its instance name.
                    Fragment fragmentByTag = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(InfoWithActionsFragment.class)));
                    infoFragment = fragmentByTag instanceof InfoWithActionsFragment ? (InfoWithActionsFragment) fragmentByTag : null;
                } else {
                    infoFragment = null;
                }
                if (infoFragment != null) {
                    sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = VehicleDetailUseCase.this.getNavigator();
                    if (navigator2 != null) {
                        navigator2.removeFragment(infoFragment, true);
                    }
                }
            }

            // The confirm tap does not remove anything. It stacks the alert dialog over the
            // confirmation screen.
            @Override
            public void onConfirmClicked(RemoveVehicleFragment fragment) {
                showDecoupleAlertDialog();
            }

            // On success the progress screen and the confirmation screen are both removed before
            // the done screen is pushed. The done screen shares the InfoWithActionsFragment class
            // tag, so pushing it first could let the lookup below find the done screen instead of
            // the progress one.
            @Override
            public void onRemovalConfirmed(RemoveVehicleFragment fragment) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                InfoWithActionsFragment infoFragment;
                if (navigator != null) {
                    Fragment fragmentByTag = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(InfoWithActionsFragment.class)));
                    infoFragment = fragmentByTag instanceof InfoWithActionsFragment ? (InfoWithActionsFragment) fragmentByTag : null;
                } else {
                    infoFragment = null;
                }
                if (infoFragment != null) {
                    sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = VehicleDetailUseCase.this.getNavigator();
                    if (navigator2 != null) {
                        navigator2.removeFragment(infoFragment, true);
                    }
                }
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator3 = VehicleDetailUseCase.this.getNavigator();
                if (navigator3 != null) {
                    navigator3.removeFragment(fragment, true);
                }
                showDecoupleDoneDialog();
            }
        };
    }

    /**
     * Returns map callbacks built by the detail screen. The result is null with no navigator or no
     * VehicleDetailsFragment under its class tag. createListener hands this out for the other map
     * instance name.
     */
    private final sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks getVehicleDetailMapAdapter() {
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks mapAdapter = null;
        if (navigator != null) {
            Fragment fragment = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(VehicleDetailsFragment.class)));
            VehicleDetailsFragment vehicleDetailsFragment = (VehicleDetailsFragment) (fragment instanceof VehicleDetailsFragment ? fragment : null);
            if (vehicleDetailsFragment != null) {
                mapAdapter = vehicleDetailsFragment.createMapCallback();
            } else {
                mapAdapter = null;
            }
        }
        return mapAdapter;
    }

    // True while the drivers list, the add driver screen or the driver details screen is shown
    private final boolean hasBlockingFragment() {
        // Tries the three class tags in order and stops at the first hit. With no navigator every
        // lookup yields null, so the result is false.
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        VehicleDriversListFragment vehicleDriversListFragment = null;
        if (navigator != null) {
            Fragment fragmentByTag = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(VehicleDriversListFragment.class)));
            vehicleDriversListFragment = fragmentByTag instanceof VehicleDriversListFragment ? (VehicleDriversListFragment) fragmentByTag : null;
        }
        if (vehicleDriversListFragment == null) {
            sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = getNavigator();
            AddDriverFragment addDriverFragment = null;
            if (navigator2 != null) {
                Fragment fragmentByTag = navigator2.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(AddDriverFragment.class)));
                addDriverFragment = fragmentByTag instanceof AddDriverFragment ? (AddDriverFragment) fragmentByTag : null;
            }
            if (addDriverFragment == null) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator3 = getNavigator();
                DriverDetailsFragment driverDetailsFragment = null;
                if (navigator3 != null) {
                    Fragment fragmentByTag = navigator3.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(DriverDetailsFragment.class)));
                    if (fragmentByTag instanceof DriverDetailsFragment) {
                        driverDetailsFragment = (DriverDetailsFragment) fragmentByTag;
                    }
                }
                if (driverDetailsFragment == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Listener for the AddDriverFragment pushed by showVehicleRemoveDialog.
     */
    private final AddDriverFragment.NavListener createBlockingDialogListener() {
        return new AddDriverFragment.NavListener() {
            // Goes back unconditionally and reports true.
            @Override
            public boolean isAvailable() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.goBack();
                }
                return true;
            }

            // Reloads the drivers list first and then goes back. If the list is not in the
            // navigator, only the back step happens.
            @Override
            public void onDone() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    Fragment fragmentByTag = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(VehicleDriversListFragment.class)));
                    VehicleDriversListFragment vehicleDriversListFragment = fragmentByTag instanceof VehicleDriversListFragment ? (VehicleDriversListFragment) fragmentByTag : null;
                    if (vehicleDriversListFragment != null) {
                        vehicleDriversListFragment.reload();
                    }
                }
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = VehicleDetailUseCase.this.getNavigator();
                if (navigator2 != null) {
                    navigator2.goBack();
                }
            }
        };
    }

    /**
     * Listener for the DriverDetailsFragment pushed by showDriverRemoveDialog.
     */
    private final DriverDetailsFragment.DriverDetailsCallbacks createDriverInviteListener() {
        return new DriverDetailsFragment.DriverDetailsCallbacks() {
            // Goes back unconditionally and reports true.
            @Override
            public boolean isAvailable() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.goBack();
                }
                return true;
            }

            // Goes back first and then reloads the drivers list, the reverse of the add-driver
            // onDone order. The list is still found by tag either way.
            @Override
            public void onEmailAvailable(String driverEmail) {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.goBack();
                }
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator2 = VehicleDetailUseCase.this.getNavigator();
                if (navigator2 != null) {
                    Fragment fragmentByTag = navigator2.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(VehicleDriversListFragment.class)));
                    VehicleDriversListFragment vehicleDriversListFragment = fragmentByTag instanceof VehicleDriversListFragment ? (VehicleDriversListFragment) fragmentByTag : null;
                    if (vehicleDriversListFragment != null) {
                        vehicleDriversListFragment.reload();
                    }
                }
            }

            // Reloads the drivers list without navigating, so the driver details screen stays open
            // after a deletion.
            @Override
            public void onDriverDeleted() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    Fragment fragmentByTag = navigator.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.internal.Reflection.getOrCreateKotlinClass(VehicleDriversListFragment.class)));
                    VehicleDriversListFragment vehicleDriversListFragment = fragmentByTag instanceof VehicleDriversListFragment ? (VehicleDriversListFragment) fragmentByTag : null;
                    if (vehicleDriversListFragment != null) {
                        vehicleDriversListFragment.reload();
                    }
                }
            }
        };
    }

    /**
     * Listener for the main VehicleDetailsFragment shown by showVehicleDetail.
     */
    private final VehicleDetailsFragment.NavigationCallbacks createVehicleDetailListener() {
        return new VehicleDetailsFragment.NavigationCallbacks() {
            // While a drivers list, add-driver or driver details screen is in the navigator, this
            // returns false and does not dismiss. Otherwise it fires onDismissAction and returns
            // true.
            @Override
            public boolean isAvailable() {
                if (hasBlockingFragment()) {
                    return false;
                }
                sysalio.techonly.sdk.functions.Function0<kotlin.Unit> onDismissAction = VehicleDetailUseCase.this.getOnDismissAction();
                if (onDismissAction != null) {
                    onDismissAction.invoke();
                }
                return true;
            }

            // Opens the access screen for the clicked vehicle; the removal chain starts from
            // there.
            @Override
            public void onCarDetailsClicked(VehicleDetailsFragment fragment, Vehicle vehicle) {
                showVehicleAccessDialog(vehicle);
            }

            // Opens the drivers list built from this.vehicle, not from the vehicle argument.
            @Override
            public void onDriverListClicked(VehicleDetailsFragment fragment, Vehicle vehicle) {
                showDriverDialog();
            }

            // Passes the clicked vehicle and the action state straight to onVehicleAction. Nothing
            // is navigated here.
            @Override
            public void onActionClicked(VehicleDetailsFragment fragment, ParcelableState action, Vehicle vehicle) {
                sysalio.techonly.sdk.functions.RangeCallback<Vehicle, sysalio.techonly.sdk.booking3.ParcelableState, kotlin.Unit> onVehicleAction = VehicleDetailUseCase.this.getOnVehicleAction();
                if (onVehicleAction != null) {
                    onVehicleAction.invoke(vehicle, action);
                }
            }
        };
    }

    /**
     * Listener for the VehicleDriversListFragment pushed by showDriverDialog.
     */
    private final VehicleDriversListFragment.DriversListNavListener createDriverListener() {
        return new VehicleDriversListFragment.DriversListNavListener() {
            // Goes back unconditionally and reports true.
            @Override
            public boolean isAvailable() {
                sysalio.techonly.sdk.minifragment.ChildScreenController navigator = VehicleDetailUseCase.this.getNavigator();
                if (navigator != null) {
                    navigator.goBack();
                }
                return true;
            }

            // Adding a driver opens the AddDriverFragment through showVehicleRemoveDialog.
            @Override
            public void onAddDriver(Vehicle vehicle) {
                showVehicleRemoveDialog(vehicle);
            }

            // Selecting a driver opens the details of the driver whose email matches, through
            // showDriverRemoveDialog.
            @Override
            public void onDriverSelected(String driverEmail, Vehicle vehicle) {
                showDriverRemoveDialog(driverEmail, vehicle);
            }
        };
    }

    /**
     * Pushes an AddDriverFragment whose config carries only the vehicle id.
     */
    private final void showVehicleRemoveDialog(Vehicle vehicle) {
        Fragment addDriver = AddDriverFragment.Companion.newInstance(new AddDriverFragment.AddDriverFragmentConfig(vehicle.getId()));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(addDriver, true, true);
        }
    }

    /**
     * Scans the vehicle's drivers for the first one whose user email equals driverEmail. A null
     * driver list is treated as empty. With duplicate emails the first match wins.
     */
    private final void showDriverRemoveDialog(String driverEmail, Vehicle vehicle) {
        Object obj;
        Iterable drivers = vehicle.getDrivers();
        if (drivers == null) {
            drivers = ListUtils.emptyList();
        }
        Iterator it = drivers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (sysalio.techonly.sdk.internal.Intrinsics.areEqual(((VehicleDriver) obj).getUser().getEmail(), driverEmail)) {
                break;
            }
        }
        VehicleDriver driver = (VehicleDriver) obj;
        // With no matching driver the selection is dropped and nothing is pushed.
        if (driver == null) {
            return;
        }
        // The details config carries the whole matched driver plus the vehicle id.
        Fragment driverDetails = DriverDetailsFragment.DriverDetailsFactory.newInstance(new DriverDetailsFragment.DriverDetailsConfig(driver, vehicle.getId()));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(driverDetails, true, true);
        }
    }

    /**
     * Always uses this.vehicle, so every path to the drivers list shows the vehicle set on this
     * use case.
     */
    private final void showDriverDialog() {
        Fragment driverListFragment = VehicleDriversListFragment.Companion.newInstance(new VehicleDriversListFragment.Config(this.vehicle));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(driverListFragment, true, true);
        }
    }

    /**
     * Pushes the access screen with the vehicle id, the vehicle itself, a true flag and
     * MiniDetailsFragment's default display items.
     */
    private final void showVehicleAccessDialog(Vehicle vehicle) {
        Fragment miniDetails = MiniDetailsFragment.Companion.newInstance(new MiniDetailsFragment.Config(vehicle.getId(), vehicle, true, MiniDetailsFragment.Defaults.INSTANCE.getDefaultDisplayItems()));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(miniDetails, true, true);
        }
    }

    /**
     * createListener matches this instance name to hand the screen createDoneDialogListener, so
     * the two strings must stay identical.
     */
    private final void showDecoupleDoneDialog() {
        Fragment infoFragment = InfoWithActionsFragment.Companion.newInstance(new InfoWithActionsFragment.InfoWithActionsConfig("REMOVE_MINI_DONE_INSTANCE_NAME", R.string.decouple_vehicle_done_title, R.string.decouple_vehicle_done_message, R.string.decouple_vehicle_done_button_done, 0, false, null));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(infoFragment, true, true);
        }
    }

    /**
     * createListener matches this instance name to createLoadingDialogListener.
     */
    private final void showDecoupleProgressDialog() {
        Fragment infoFragment = InfoWithActionsFragment.Companion.newInstance(new InfoWithActionsFragment.InfoWithActionsConfig("REMOVE_MINI_LOADING_INSTANCE_NAME", R.string.decouple_vehicle_progress_title, R.string.decouple_vehicle_progress_message, 0, 0, true, null));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(infoFragment, true, true);
        }
    }

    /**
     * The confirmation screen gets the vehicle and a true flag. Its listener comes from
     * createListener by type alone.
     */
    private final void showDecoupleConfirmDialog(Vehicle vehicle) {
        Fragment infoFragment = RemoveVehicleFragment.Factory.factory(new RemoveVehicleFragment.RemoveVehicleConfig(vehicle, true));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(infoFragment, true, true);
        }
    }

    /**
     * Builds a destructive-colored primary button with white text and a cancel button with black
     * text, over a dark overlay. The dialog's listener is chosen by type alone, since
     * createListener does not check its instance name.
     */
    private final void showDecoupleAlertDialog() {
        Fragment infoFragment = InfoWithActionsDialogFragment.Factory.newInstance(new InfoWithActionsDialogFragment.InfoDialogConfig("", R.string.decouple_vehicle_alert_title, R.string.decouple_vehicle_alert_message, new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.decouple_vehicle_alert_button_title, Integer.valueOf(R.color.app_mini_selector_destructive_button), Integer.valueOf(R.color.white)), new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.app_mini_general_label_cancel, null, Integer.valueOf(R.color.black)), R.color.black_overlay_background, false));
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            navigator.addFragment(infoFragment, true, true);
        }
    }

    /**
     * Narrows the wildcard-typed field to concrete type arguments, so callers can invoke it with a
     * Vehicle and a ParcelableState.
     */
    public final sysalio.techonly.sdk.functions.RangeCallback<Vehicle, sysalio.techonly.sdk.booking3.ParcelableState, kotlin.Unit> getOnVehicleAction() {
        return (sysalio.techonly.sdk.functions.RangeCallback<Vehicle, sysalio.techonly.sdk.booking3.ParcelableState, kotlin.Unit>) this.onVehicleAction;
    }

    public final sysalio.techonly.sdk.functions.Function0<kotlin.Unit> getOnDismissAction() {
        return this.onDismissAction;
    }

    public final sysalio.techonly.sdk.functions.Function0<kotlin.Unit> getOnDoneAction() {
        return this.onDoneAction;
    }

    /**
     * Public way to open the same drivers list the detail screen's driver-list click opens.
     */
    public final void openDriverDialog() {
        showDriverDialog();
    }

    /**
     * Builds the detail screen's config from the vehicle, the cached user and the cached active
     * booking, then shows it. In this class it is called only from onStart.
     */
    private final void showVehicleDetail() {
        String str = null;
        Vehicle vehicle = this.vehicle;
        CompleteUser activeUser = CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache);
        MiniBooking activeBooking = ActiveBookingCache.getActiveBooking(this.inMemoryCache);
        List displayItems;
        // Owners start from the full item set and lose at most one item. Non-owners get the
        // reduced set unchanged.
        if (sysalio.techonly.sdk.minisharing.CurrentUserOwnership.isCurrentUserOwner(vehicle, activeUser)) {
            displayItems = sysalio.techonly.sdk.booking3.VehicleDetailsFragment.DisplayItemSets.INSTANCE.getFullDisplayItems();
            // Someone is currently driving the vehicle.
            if (vehicle.getCurrentDriver() != null) {
                VehicleDriver driver = vehicle.getCurrentDriver().getDriver();
                User driverUser;
                String driverUserId;
                if (driver != null && (driverUser = driver.getUser()) != null) {
                    driverUserId = driverUser.getId();
                } else {
                    driverUserId = null;
                }
                UserAccountDetails accountDetails;
                String activeUserId;
                if (activeUser != null && (accountDetails = activeUser.getAccountDetails()) != null) {
                    activeUserId = accountDetails.getId();
                } else {
                    activeUserId = null;
                }
                // The current driver is the signed-in user: hide the driver details, else hide the car location
                if (sysalio.techonly.sdk.internal.Intrinsics.areEqual(driverUserId, activeUserId)) {
                    UserAccountDetails ownAccountDetails;
                    String ownUserId;
                    if (activeUser != null && (ownAccountDetails = activeUser.getAccountDetails()) != null) {
                        ownUserId = ownAccountDetails.getId();
                    } else {
                        ownUserId = null;
                    }
                    // Worked cases. If driver and active user ids are both "u1", this branch
                    // removes DRIVER_DETAILS. If both are null, they still compare equal, but this
                    // branch removes CAR_LOCATION. If the ids differ, the outer else removes
                    // CAR_LOCATION.
                    if (ownUserId != null) {
                        displayItems = ListUtils.toMutableList(displayItems);
                        displayItems.remove(VehicleDetailsFragment.DisplayItem.DRIVER_DETAILS);
                    } else {
                        displayItems = ListUtils.toMutableList(displayItems);
                        displayItems.remove(VehicleDetailsFragment.DisplayItem.CAR_LOCATION);
                    }
                } else {
                    displayItems = ListUtils.toMutableList(displayItems);
                    displayItems.remove(VehicleDetailsFragment.DisplayItem.CAR_LOCATION);
                }
            } else {
                // Nobody is driving. If the active booking is for this same vehicle,
                // DRIVER_DETAILS is removed; otherwise the full set stays.
                Vehicle bookedVehicle;
                String bookedVehicleId;
                if (activeBooking != null && (bookedVehicle = activeBooking.getVehicle()) != null) {
                    bookedVehicleId = bookedVehicle.getId();
                } else {
                    bookedVehicleId = null;
                }
                if (sysalio.techonly.sdk.internal.Intrinsics.areEqual(bookedVehicleId, vehicle.getId())) {
                    displayItems = ListUtils.toMutableList(displayItems);
                    displayItems.remove(VehicleDetailsFragment.DisplayItem.DRIVER_DETAILS);
                }
            }
        } else {
            displayItems = sysalio.techonly.sdk.booking3.VehicleDetailsFragment.DisplayItemSets.INSTANCE.getReducedDisplayItems();
        }
        // A non-owner with no active booking gets all three flags false. Owners, and anyone with
        // an active booking even for another vehicle, get all three true.
        sysalio.techonly.sdk.booking3.VehicleDetailsFragment.VehicleDetailsDisplayConfig displayConfig = !sysalio.techonly.sdk.minisharing.CurrentUserOwnership.isCurrentUserOwner(vehicle, activeUser) && activeBooking == null
                ? new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.VehicleDetailsDisplayConfig(false, false, false)
                : new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.VehicleDetailsDisplayConfig(true, true, true);
        // Owner with an active booking: access label, false, true, ActiveState. Owner without one:
        // access label, true, and a flag that is true only when nobody is driving. Non-owner:
        // reserve label, true, true, EmptyState.
        sysalio.techonly.sdk.booking3.VehicleDetailsFragment.PrimaryButtonConfig buttonConfig = sysalio.techonly.sdk.minisharing.CurrentUserOwnership.isCurrentUserOwner(vehicle, activeUser)
                ? activeBooking != null
                ? new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.PrimaryButtonConfig(R.string.app_mini_vehicle_detail_button_access, false, true, sysalio.techonly.sdk.booking3.ParcelableState.ActiveState.INSTANCE)
                : new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.PrimaryButtonConfig(R.string.app_mini_vehicle_detail_button_access, true, vehicle.getCurrentDriver() == null, sysalio.techonly.sdk.booking3.ParcelableState.ActiveState.INSTANCE)
                : new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.PrimaryButtonConfig(R.string.app_mini_vehicle_detail_button_reserve, true, true, sysalio.techonly.sdk.booking3.ParcelableState.EmptyState.INSTANCE);
        // str ends up as the booked vehicle's id, or stays null when there is no booking or the
        // booking has no vehicle.
        if (activeBooking != null) {
            Vehicle bookedVehicle = activeBooking.getVehicle();
            if (bookedVehicle != null) {
                str = bookedVehicle.getId();
            }
        }
        // The full holder is built from the booking when the active booking is for this vehicle.
        // Otherwise a partial holder is built from the vehicle alone.
        sysalio.techonly.sdk.booking3.VehicleDetailsFragment.VehicleDataHolder dataHolder = sysalio.techonly.sdk.internal.Intrinsics.areEqual(str, vehicle.getId())
                ? new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.VehicleDataHolder.FullVehicleDataHolder(activeBooking)
                : new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.VehicleDataHolder.PartialVehicleDataHolder(vehicle, null, null);
        boolean showVehicleLocation;
        // The location is shown only for an owner's vehicle that nobody is driving and whose
        // current location is known. That case also moves the map focus from HOME_ZONE to BOTH.
        if (sysalio.techonly.sdk.minisharing.CurrentUserOwnership.isCurrentUserOwner(vehicle, activeUser) && vehicle.getCurrentDriver() == null && vehicle.getCurrentLocation() != null) {
            showVehicleLocation = true;
        } else {
            showVehicleLocation = false;
        }
        sysalio.techonly.sdk.booking3.VehicleDetailsFragment.MapDisplayConfig mapConfig = new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.MapDisplayConfig(showVehicleLocation, true,
                showVehicleLocation ? sysalio.techonly.sdk.booking3.VehicleDetailsFragment.MapFocus.BOTH : sysalio.techonly.sdk.booking3.VehicleDetailsFragment.MapFocus.HOME_ZONE);
        // Collects the item list, display flags, button and map settings chosen above into the
        // single config the detail screen is created from.
        final VehicleDetailsFragment.DetailsConfig detailsConfig = new sysalio.techonly.sdk.booking3.VehicleDetailsFragment.DetailsConfig("", R.string.app_mini_vehicle_detail_button_detail, dataHolder, displayItems, displayConfig, true, buttonConfig, mapConfig);
        VehicleDetailsFragment detailsFragment = VehicleDetailsFragment.Factory.newInstance(detailsConfig);
        sysalio.techonly.sdk.minifragment.ChildScreenController navigator = getNavigator();
        if (navigator != null) {
            // Uses showFragment with two false flags, unlike the addFragment(…, true, true) used
            // for every other screen in this class.
            navigator.showFragment(detailsFragment, false, false);
        }
    }

    /**
     * Each branch requires the requested class to equal the listener interface exactly, being
     * assignable both ways, so a subtype or supertype request falls through. Branches are tried in
     * order, and any request that matches none returns null.
     */
    @Override
    public <T extends sysalio.techonly.sdk.navigation.Availability> T createListener(kotlin.reflect.KClass<T> kClass, String str) {
        sysalio.techonly.sdk.navigation.Availability availability;
        if ((TypeUtils.getJavaClass(kClass).isAssignableFrom(VehicleDriversListFragment.DriversListNavListener.class) && VehicleDriversListFragment.DriversListNavListener.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) != false) {
            availability = createDriverListener();
            return (T) availability;
        } else if ((TypeUtils.getJavaClass(kClass).isAssignableFrom(AddDriverFragment.NavListener.class) && AddDriverFragment.NavListener.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) != false) {
            availability = createBlockingDialogListener();
            return (T) availability;
        } else if ((TypeUtils.getJavaClass(kClass).isAssignableFrom(DriverDetailsFragment.DriverDetailsCallbacks.class) && DriverDetailsFragment.DriverDetailsCallbacks.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) != false) {
            availability = createDriverInviteListener();
            return (T) availability;
        } else if ((TypeUtils.getJavaClass(kClass).isAssignableFrom(MiniDetailsFragment.Listener.class) && MiniDetailsFragment.Listener.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) != false) {
            availability = createAccessListener();
            return (T) availability;
        } else if ((TypeUtils.getJavaClass(kClass).isAssignableFrom(RemoveVehicleFragment.NavListenerAdapter.class) && RemoveVehicleFragment.NavListenerAdapter.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) != false) {
            availability = createConfirmListener();
            return (T) availability;
        } else if ((TypeUtils.getJavaClass(kClass).isAssignableFrom(InfoWithActionsDialogFragment.Listener.class) && InfoWithActionsDialogFragment.Listener.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) != false) {
            availability = createAlertListener();
            return (T) availability;
        } else if ((TypeUtils.getJavaClass(kClass).isAssignableFrom(VehicleDetailsFragment.NavigationCallbacks.class) && VehicleDetailsFragment.NavigationCallbacks.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) != false) {
            availability = createVehicleDetailListener();
            return (T) availability;
        } else if (((TypeUtils.getJavaClass(kClass).isAssignableFrom(sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks.class) && sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) && sysalio.techonly.sdk.internal.Intrinsics.areEqual(str, "booking_details_fragment: map_instance")) != false) {
            return (T) getVehicleDetailMapAdapter();
        } else {
            if (((TypeUtils.getJavaClass(kClass).isAssignableFrom(sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks.class) && sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) && sysalio.techonly.sdk.internal.Intrinsics.areEqual(str, "app_mini_fragment_map_instance")) != false) {
                return (T) getAccessMapAdapter();
            }
            // Info screens are told apart only by instance name. A wrong type, or a null name,
            // returns null before the switch is reached.
            if (!(TypeUtils.getJavaClass(kClass).isAssignableFrom(InfoWithActionsFragment.ActionListener.class) && InfoWithActionsFragment.ActionListener.class.isAssignableFrom(TypeUtils.getJavaClass(kClass))) || str == null) {
                return null;
            }
            sysalio.techonly.sdk.navigation.Availability listener = null;
            // Switch on the instance name of the info screen
            int hashCode = str.hashCode();
            // The hash comparison only narrows the choice and equals decides. A different string
            // with a colliding hash still leaves listener null.
            if (hashCode != 915170501) {
                if (hashCode == 1753483301 && str.equals("REMOVE_MINI_DONE_INSTANCE_NAME")) {
                    listener = createDoneDialogListener();
                }
            } else if (str.equals("REMOVE_MINI_LOADING_INSTANCE_NAME")) {
                listener = createLoadingDialogListener();
            }
            // listener stays null for any name other than the two instance names.
            availability = listener;
            return (T) availability;
        }
    }

    /**
     * The vehicle check runs after super.onStart, so the base start logic has already run when the
     * exception is thrown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (this.vehicle == null) {
            throw new IllegalStateException("The vehicle needs to be initialized before using this use case");
        }
        showVehicleDetail();
    }

    /**
     * The listeners read this field when they fire, so a value set after start is used by the next
     * event.
     */
    public final void setOnDismissAction(sysalio.techonly.sdk.functions.Function0<kotlin.Unit> function0) {
        this.onDismissAction = function0;
    }

    /**
     * Read when the access screen reports a changed vehicle, so it can be replaced at any time
     * before that.
     */
    public final void setOnDoneAction(sysalio.techonly.sdk.functions.Function0<kotlin.Unit> function0) {
        this.onDoneAction = function0;
    }

    /**
     * Read on each detail-screen action click, so replacing it later affects the following clicks.
     */
    public final void setOnVehicleAction(sysalio.techonly.sdk.functions.RangeCallback<? super Vehicle, ? super sysalio.techonly.sdk.booking3.ParcelableState, kotlin.Unit> rangeCallback) {
        this.onVehicleAction = rangeCallback;
    }

    /**
     * Must be called before onStart. A later change does not rebuild the detail screen, though
     * showDriverDialog will use the new value.
     */
    public final void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Alias for the base class's screen controller. Every caller in this class handles a null
     * result.
     */
    private sysalio.techonly.sdk.minifragment.ChildScreenController getNavigator() {
        return getScreenController();
    }
}
