/*
 * Shows a dialog with a vehicle's parking address, parking lot and owner, offering navigate, call,
 * SMS and cancel actions. Companion.show checks that the target fragment is an
 * EventListenerProvider, puts the Config parcelable into the arguments and shows the dialog.
 * onCreate reads config back, onCreateView inflates the layout, and onViewCreated builds the
 * ViewStore, then runs bindTargetListener and bindViews in that order. The config, viewStore and
 * picasso fields are filled in by those steps, and onResume sizes the window.
 */
package sysalio.techonly.sdk.homezone;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import sysalio.techonly.sdk.circle.CircleTransformation;
import sysalio.techonly.sdk.helpers.IntentUtilsKt;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.internal.Reflection;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;
import sysalio.techonly.sdk.minisharing.ContextExtensionsKt;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleParkingArea;
import com.garvevik.minisharing.businesslayer.model.VehicleParkingInfoKt;
import com.garvevik.minisharing.businesslayer.model.VehicleParkingInformation;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public final class NavigateToHomeZoneDialog extends DialogFragment {
    /**
     * The single Companion instance; the static show below only forwards to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Used as the fragment tag when the dialog is shown.
     */
    private static final String TAG = NavigateToHomeZoneDialog.class.getSimpleName();

    /**
     * Immutable data passed through the arguments Bundle; equals, hashCode and toString each cover
     * all four fields.
     */
    public static final class Config implements Parcelable {
        private final String identifier;
        private final User owner;
        private final User currentAppUser;
        private final Vehicle vehicle;

        /**
         * Nothing is checked here, but writeToParcel and bindViews call methods on owner,
         * currentAppUser and vehicle, so those three need to be non-null; a null identifier is
         * allowed, since Parcel strings may be null.
         */
        public Config(String identifier, User owner, User currentAppUser, Vehicle vehicle) {
            this.identifier = identifier;
            this.owner = owner;
            this.currentAppUser = currentAppUser;
            this.vehicle = vehicle;
        }

        public final String getIdentifier() {
            return identifier;
        }

        public final User getOwner() {
            return owner;
        }

        public final User getCurrentAppUser() {
            return currentAppUser;
        }

        public final Vehicle getVehicle() {
            return vehicle;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no special objects such as file descriptors are written.
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof Config) {
                Config config = (Config) other;
                if (!Objects.equals(identifier, config.identifier)) return false;
                if (!Objects.equals(owner, config.owner)) return false;
                if (!Objects.equals(currentAppUser, config.currentAppUser)) return false;
                if (!Objects.equals(vehicle, config.vehicle)) return false;
                return true;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Objects.hashCode maps a null field to 0, so a Config with all four fields null
            // hashes to 0.
            int result = Objects.hashCode(identifier);
            result = 31 * result + Objects.hashCode(owner);
            result = 31 * result + Objects.hashCode(currentAppUser);
            result = 31 * result + Objects.hashCode(vehicle);
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToHomeZoneDialogConfig(identifier=" + identifier + ", owner=" + owner
                    + ", currentAppUser=" + currentAppUser + ", vehicle=" + vehicle + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The fields are written in the order identifier, owner, currentAppUser, vehicle, and
            // createFromParcel reads them back in that order; changing one side alone misreads the
            // parcel.
            parcel.writeString(identifier);
            // The nested objects are written directly, with no null marker, which is why the
            // creator calls their CREATORs directly without checking for null first.
            owner.writeToParcel(parcel, 0);
            currentAppUser.writeToParcel(parcel, 0);
            vehicle.writeToParcel(parcel, 0);
        }

        public static final class ConfigCreator implements Parcelable.Creator<Config> {
            @Override
            public final Config createFromParcel(Parcel parcel) {
                // Java evaluates constructor arguments left to right, so the four reads happen in
                // the order they were written.
                return new Config(
                        parcel.readString(),
                        (User) User.CREATOR.createFromParcel(parcel),
                        (User) User.CREATOR.createFromParcel(parcel),
                        (Vehicle) Vehicle.CREATOR.createFromParcel(parcel)
                );
            }

            @Override
            public final Config[] newArray(int size) {
                return new Config[size];
            }
        }

        /**
         * Android finds a Parcelable's creator through this static CREATOR field by name.
         */
        public static final Parcelable.Creator<Config> CREATOR = new ConfigCreator();
    }

    // Views of the dialog, looked up lazily on first access.
    public static final class ViewStore {
        /**
         * Each Lazy wraps one of the lookup classes in this package, and the casts in the getters
         * match the type that lookup returns.
         */
        private final Lazy addressValue;
        private final Lazy cancelButton;
        private final Lazy navigateButton;
        private final Lazy addressGroup;
        private final Lazy parkingLotGroup;
        private final Lazy ownerCallButton;
        private final Lazy ownerValue;
        private final Lazy ownerSendSms;
        private final Lazy parkingLotName;
        private final Lazy profileImage;

        /**
         * Needs the inflated root view; only the lookups are created here, and no view is searched
         * for yet.
         */
        public ViewStore(View rootView) {
            addressValue = LazyKt.lazy(new AddressValueLookup(rootView));
            cancelButton = LazyKt.lazy(new CancelButtonLookup(rootView));
            navigateButton = LazyKt.lazy(new NavigateButtonLookup(rootView));
            addressGroup = LazyKt.lazy(new AddressGroupLookup(rootView));
            parkingLotGroup = LazyKt.lazy(new ParkingLotGroupLookup(rootView));
            ownerCallButton = LazyKt.lazy(new OwnerCallButtonLookup(rootView));
            ownerValue = LazyKt.lazy(new OwnerValueLookup(rootView));
            ownerSendSms = LazyKt.lazy(new OwnerSendSmsLookup(rootView));
            parkingLotName = LazyKt.lazy(new ParkingLotNameLookup(rootView));
            profileImage = LazyKt.lazy(new ProfileImageLookup(rootView));
        }

        public final TextView getAddressValue() {
            return (TextView) addressValue.getValue();
        }

        /**
         * Buttons and groups come back as plain View, because callers only show or hide them or
         * set click listeners on them.
         */
        public final View getCancelButton() {
            return (View) cancelButton.getValue();
        }

        public final View getNavigateButton() {
            return (View) navigateButton.getValue();
        }

        public final View getAddressGroup() {
            return (View) addressGroup.getValue();
        }

        public final View getParkingLotGroup() {
            return (View) parkingLotGroup.getValue();
        }

        public final View getOwnerCallButton() {
            return (View) ownerCallButton.getValue();
        }

        public final TextView getOwnerValue() {
            return (TextView) ownerValue.getValue();
        }

        public final View getOwnerSendSms() {
            return (View) ownerSendSms.getValue();
        }

        public final TextView getParkingLotName() {
            return (TextView) parkingLotName.getValue();
        }

        public final ImageView getProfileImage() {
            return (ImageView) profileImage.getValue();
        }
    }

    public static final class Companion {
        /**
         * The constructor is private, so Companion is the only instance.
         */
        private Companion() {
        }

        /**
         * Precondition: the fragment must implement EventListenerProvider and have a
         * FragmentManager, or IllegalArgumentException is thrown before the dialog is shown.
         */
        public final void show(Config config, Fragment eventListenerProviderFragment) {
            // The check runs before anything is built; bindTargetListener later depends on the
            // target fragment being a provider.
            if (!(eventListenerProviderFragment instanceof EventListenerProvider)) {
                throw new IllegalArgumentException("The eventListenerProviderFragment must be a subsclass of "
                        + Reflection.getOrCreateKotlinClass(EventListenerProvider.class));
            }

            Bundle args = new Bundle();
            // The key has to match the one read in onCreate.
            args.putParcelable("arg::NavigateToHomeZoneDialog::Config", config);
            NavigateToHomeZoneDialog dialog = new NavigateToHomeZoneDialog();
            dialog.setArguments(args);
            // The target fragment set here is what bindTargetListener reads back through
            // getTargetFragment.
            dialog.setTargetFragment(eventListenerProviderFragment, 42);
            // getFragmentManager returns null when the fragment is not associated with a manager,
            // for example before it has been added.
            FragmentManager fragmentManager = eventListenerProviderFragment.getFragmentManager();
            if (fragmentManager == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            dialog.show(fragmentManager, TAG);
        }
    }

    /**
     * The companion's show, called on the class itself (as Kotlin callers do).
     */
    public static void show(Config config, Fragment eventListenerProviderFragment) {
        Companion.show(config, eventListenerProviderFragment);
    }

    /**
     * Set in onViewCreated; it is null before then.
     */
    private ViewStore viewStore;
    /**
     * Set in onCreate from the arguments and read by every later step.
     */
    private Config config;
    /**
     * Set by bindTargetListener; it stays null when the target fragment is not a provider.
     */
    private Picasso picasso;

    /**
     * Hands the config identifier to the provider's createEventListener and takes its Picasso;
     * with no provider target, picasso stays null and bindViews skips the profile image.
     */
    private void bindTargetListener() {
        Fragment targetFragment = getTargetFragment();
        EventListenerProvider eventListenerProviderFragment =
                targetFragment instanceof EventListenerProvider ? (EventListenerProvider) targetFragment : null;
        if (eventListenerProviderFragment != null) {
            eventListenerProviderFragment.createEventListener(config.getIdentifier());
        }

        picasso = eventListenerProviderFragment != null ? eventListenerProviderFragment.getPicasso() : null;
    }

    /**
     * The owner check matches on id or on email, and each match also requires the owner's value to
     * be non-null, because Objects.equals counts two nulls as equal. For example, ids null and
     * null with emails "a" and "a" count as the owner, which hides the contact buttons.
     */
    private void bindViews() {
        // The contact buttons are hidden when the current user is the owner.
        boolean activeOrUpcomingBookingActive =
                (Objects.equals(config.getCurrentAppUser().getId(), config.getOwner().getId())
                        && config.getOwner().getId() != null)
                        || (Objects.equals(config.getCurrentAppUser().getEmail(), config.getOwner().getEmail())
                        && config.getOwner().getEmail() != null);

        // Address and parking area both come from the parking information; when it is null, both
        // are null, which hides the address group and the navigate button.
        VehicleParkingInformation parkingLocation = config.getVehicle().getParkingInformation();
        String address = parkingLocation != null ? VehicleParkingInfoKt.formatAddress(parkingLocation) : null;
        VehicleParkingArea capturedParkingArea = parkingLocation != null ? parkingLocation.getParkingArea() : null;
        // A null phone number hides both contact buttons even when the user is not the owner.
        String ownerPhone = config.getOwner().getPhoneNumber();

        viewStore.getOwnerValue().setText(config.getOwner().getName());

        // A local copy of the field; without Picasso, no image is loaded and the layout's own
        // image stays.
        Picasso picasso = this.picasso;
        if (picasso != null) {
            ImageLoader.load(
                    viewStore.getProfileImage(),
                    picasso,
                    config.getOwner().getImageUrl(),
                    R.drawable.app_mini_profile_image_placeholder,
                    new CircleTransformation()
            );
        }

        // Both contact buttons are shown only when a phone number exists and the current user is
        // not the owner.
        if (ownerPhone != null && !activeOrUpcomingBookingActive) {
            ViewExtensionsKt.show(viewStore.getOwnerSendSms());
            ViewExtensionsKt.show(viewStore.getOwnerCallButton());
            viewStore.getOwnerSendSms().setOnClickListener(view -> {
                // The number is read again at click time, not from ownerPhone, and null becomes an
                // empty string before the intent helper runs.
                String phoneNumber = config.getOwner().getPhoneNumber();
                IntentUtilsKt.openSms(requireContext(), phoneNumber == null ? "" : phoneNumber);
                // dismissAllowingStateLoss does not throw if the fragment state has already been
                // saved.
                dismissAllowingStateLoss();
            });
            viewStore.getOwnerCallButton().setOnClickListener(view -> {
                String phoneNumber = config.getOwner().getPhoneNumber();
                IntentUtilsKt.dialPhoneNumber(requireContext(), phoneNumber == null ? "" : phoneNumber);
                dismissAllowingStateLoss();
            });
        } else {
            ViewExtensionsKt.hide(viewStore.getOwnerSendSms());
            ViewExtensionsKt.hide(viewStore.getOwnerCallButton());
        }

        // The address group shows only when formatAddress produced a non-null string.
        if (address != null) {
            ViewExtensionsKt.show(viewStore.getAddressGroup());
            viewStore.getAddressValue().setText(address);
        } else {
            ViewExtensionsKt.hide(viewStore.getAddressGroup());
        }

        // The parking lot group shows only when getDetailedParkingLot is non-null.
        if (config.getVehicle().getDetailedParkingLot() != null) {
            viewStore.getParkingLotName().setText(config.getVehicle().getDetailedParkingLot());
            ViewExtensionsKt.show(viewStore.getParkingLotGroup());
        } else {
            ViewExtensionsKt.hide(viewStore.getParkingLotGroup());
        }

        // The navigate button shows when there is an address or a parking area.
        if (address != null || capturedParkingArea != null) {
            viewStore.getNavigateButton().setOnClickListener(view -> {
                // An address takes priority over coordinates; the else branch can only run with
                // capturedParkingArea non-null, because both values are captured at bind time and
                // the outer check required at least one of them.
                if (address != null) {
                    ContextExtensionsKt.navigateToAddress(requireContext(), address);
                } else {
                    IntentUtilsKt.openMapsNavigation(
                            requireContext(),
                            capturedParkingArea.getLat(),
                            capturedParkingArea.getLng()
                    );
                }
                dismissAllowingStateLoss();
            });
            ViewExtensionsKt.show(viewStore.getNavigateButton());
        } else {
            ViewExtensionsKt.hide(viewStore.getNavigateButton());
        }

        // Cancel is always wired up and only dismisses the dialog.
        viewStore.getCancelButton().setOnClickListener(view -> dismissAllowingStateLoss());
    }

    /**
     * config must be set here, before onViewCreated reads it. Missing arguments or a missing
     * Config throw, so the dialog has to be created through show.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        // Same key that Companion.show writes.
        Parcelable parcelable = arguments.getParcelable("arg::NavigateToHomeZoneDialog::Config");
        if (parcelable == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        config = (Config) parcelable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(
                R.layout.app_mini_layout_active_booking_dialog_parking_info,
                container,
                false
        );
    }

    /**
     * Runs on every resume and sets the window to the fixed width and height from the dimension
     * resources.
     */
    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not showing as a dialog, so there is nothing to
        // size.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(
                    getResources().getDimensionPixelSize(R.dimen.dialog_width),
                    getResources().getDimensionPixelSize(R.dimen.dialog_height)
            );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ViewStore has to exist before bindViews touches any view.
        viewStore = new ViewStore(view);

        // bindTargetListener must run first so that picasso is set when bindViews reads it.
        bindTargetListener();
        bindViews();
    }

    /**
     * An empty interface; it is the return type of createEventListener.
     */
    public interface HomeZoneEventListener {
    }

    /**
     * The target fragment passed to show must implement this; it supplies the event listener and
     * the image loader.
     */
    public interface EventListenerProvider {
        /**
         * requester receives the Config identifier, which may be null.
         */
        HomeZoneEventListener createEventListener(String requester);

        /**
         * bindViews loads the owner's profile image with this Picasso, and skips the load when it
         * is null.
         */
        Picasso getPicasso();
    }
}
