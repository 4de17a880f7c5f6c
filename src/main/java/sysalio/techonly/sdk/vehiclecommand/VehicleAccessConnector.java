/*
 * Runs one vehicle access session over VehicleAccessService for the VIN and booking given to
 * setVehicleAndBooking, which must be called first. startup chains SDK initialization, then
 * permission validation with the booking's access info, then a connection-state subscription and
 * connect2. Each CONNECTED state subscribes to vehicle events and requests the full state, which
 * applyEventToState folds. connectorState keeps init and validation from re-entering and marks
 * when a new validation is due. Each command posts a loading start and end and, on failure, an
 * ErrorContainer whose RetryAction retryAction2 replays. shutdown2 and disconnect clear
 * disposables; the event subscription and the auto disconnect timer sit in their own fields.
 */
package sysalio.techonly.sdk.vehiclecommand;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.collections.CollectionsKt;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import sysalio.techonly.sdk.mh.a;
import sysalio.techonly.sdk.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.retry.CompletableRetryTransformer;
import sysalio.techonly.sdk.retry.ObservableRetryTransformer;
import io.reactivex.functions.Action;
import sysalio.techonly.sdk.rxfunctions.Consumer;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.rxkotlin.DisposableKt;

import com.garvevik.bluetoothsdk.model.techonly.TechOnlyErrorType;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlySdkException;
import com.garvevik.minisharing.businesslayer.model.VehicleAccessInfo;
import com.garvevik.minisharing.businesslayer.model.VehicleEvent;
import com.garvevik.minisharing.businesslayer.model.VehicleFullState;
import com.garvevik.minisharing.businesslayer.model.VehiclePartEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class VehicleAccessConnector {
    /**
     * Set only by setVehicleAndBooking. validatePermission needs it, and its null branch ends in
     * throw null.
     */
    private String bookingId;
    private Disposable autoDisconnectDisposable;
    /**
     * Kept in its own field so that a state other than CONNECTED can drop only the event stream.
     * unsubscribeVehicleEvents disposes it.
     */
    private Disposable vehicleEventDisposable;
    /**
     * Written only by subscribeConnectionState through postValue. isConnected, isConnecting and
     * startAutoDisconnectTimer read its current value.
     */
    private final MutableLiveData<VehicleAccessService.ConnectionState> connectionStateLiveData;
    /**
     * Holds the folded vehicle state. applyEventToState reads it as the base for each part event,
     * and it is set only in subscribeVehicleEvents.
     */
    private final MutableLiveData<VehicleFullState> vehicleFullStateLiveData;
    /**
     * Each command posts a start value and an end value here, both carrying its LoadingActionType.
     */
    private final MutableLiveData<Event2<LoadingAction>> loadingActionLiveData;
    /**
     * Every failure path posts here. The ErrorContainer carries the RetryAction that retryAction2
     * needs to replay the failed step.
     */
    private final MutableLiveData<Event2<ErrorContainer>> errorLiveData;
    /**
     * disposeSubscriptions clears this rather than disposing it, so the connector can start again
     * after shutdown2 or disconnect.
     */
    private final CompositeDisposable disposables;
    private final VehicleAccessService vehicleAccessService;
    private final MiniSharingRepository bookingRepository;
    /**
     * Passed into the init, validation, connection-state, event, shutdown and disconnect chains,
     * whose callbacks change connectorState or call setValue.
     */
    private final Scheduler mainThread;
    /**
     * Starts as NONE and goes back to NONE after shutdown2 or disconnect. See ConnectorState for
     * the steps it tracks.
     */
    private ConnectorState connectorState;
    /**
     * Required by startup. A null value ends startup in throw null before any init work.
     */
    private String vinNumber;

    public VehicleAccessConnector(VehicleAccessService vehicleAccessService, MiniSharingRepository bookingRepository, Scheduler mainThread) {
        Intrinsics.e(vehicleAccessService, "vehicleAccessService");
        Intrinsics.e(bookingRepository, "bookingRepository");
        Intrinsics.e(mainThread, "mainThread");
        this.vehicleAccessService = vehicleAccessService;
        this.bookingRepository = bookingRepository;
        this.mainThread = mainThread;
        this.connectionStateLiveData = new MutableLiveData<>();
        this.vehicleFullStateLiveData = new MutableLiveData<>();
        this.loadingActionLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        // NONE makes isInitialized false until initInternal moves the state forward.
        this.connectorState = ConnectorState.NONE;
    }

    /**
     * Runs the callback once the SDK is ready: at once if the service reports itself initialized,
     * otherwise after initialize(currentVinNumber) succeeds. While the state is INIT_STARTED, a
     * repeated call returns without running the callback, so only the first startup goes on into
     * validation.
     */
    private final void initInternal(String currentVinNumber, final Function0<Unit> callback) {
        a.g("ConnectorState: " + this.connectorState);
        if (this.connectorState == ConnectorState.INIT_STARTED) {
            a.g("Init started --- returning");
            return;
        }
        // This path leaves connectorState as it was, so isInitialized() can still read false here
        // even though the chain continues.
        if (this.vehicleAccessService.isInitialized()) {
            a.g("initInternal() already initialized, returning finished() ");
            callback.a();
            return;
        }
        a.g("initInternal() not yet initialized, initializing");
        Disposable initDisposable = this.vehicleAccessService.initialize(currentVinNumber).s(this.mainThread).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                // INIT_STARTED is what makes a second initInternal call return early until the
                // init succeeds or fails.
                connectorState = ConnectorState.INIT_STARTED;
            }
        }).z(new Action() {
            @Override
            public final void run() {
                a.g("Sdk initialized successful");
                connectorState = ConnectorState.INIT_SUCCEEDED;
                callback.a();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable it) {
                a.f(it, "error while initializing the sdk");
                // INIT_FAILED makes isInitialized false again. A retry through InitializeRetry
                // runs the whole startup chain anew.
                connectorState = ConnectorState.INIT_FAILED;
                // Mask 1 keeps errorType null. Retryable is set to true for every init error,
                // while mapToErrorContainer takes that flag from the exception.
                errorLiveData.postValue(new Event2<>(new ErrorContainer(null, true, RetryAction.InitializeRetry.INSTANCE, it, 1, null)));
            }
        });
        Intrinsics.d(initDisposable, "vehicleAccessService.ini…         )\n            })");
        DisposableKt.a(initDisposable, this.disposables);
    }

    /**
     * True for SEARCHING, CONNECTING and CONNECTED, the states in which startup does nothing.
     */
    private final boolean isConnectingOrConnected() {
        return isConnecting() || isConnected();
    }

    /**
     * Turns one event into the next full state. A VehicleFullState replaces everything, a
     * VehiclePartEvent changes one flag of the current state, and any other type throws
     * IllegalArgumentException.
     */
    private final VehicleFullState applyEventToState(VehicleEvent event) {
        if (event instanceof VehicleFullState) {
            return (VehicleFullState) event;
        }
        VehicleFullState prevState = getVehicleFullState().getValue();
        if (prevState == null) {
            // When no state exists yet, a part event is applied to the fixed default state built
            // here.
            prevState = new VehicleFullState(true, false, false, true);
        }
        VehicleFullState newState;
        Intrinsics.d(prevState, "vehicleFullStateLiveData…wsClosed = true\n        )");
        if (!(event instanceof VehiclePartEvent)) {
            throw new IllegalArgumentException("Unknown event type");
        }
        VehiclePartEvent partEvent = (VehiclePartEvent) event;
        // copy$default follows the Kotlin default-argument mask: a set bit keeps that parameter
        // from prevState. LOCK uses 14 (binary 1110), so only the first value comes from the
        // event. IGNITION uses 13 (1101) for the second, ENGINE uses 11 (1011) for the third, and
        // WINDOWS uses 7 (0111) for the fourth. The false placeholders are ignored for masked
        // parameters.
        switch (partEvent.getType()) {
            case LOCK:
                newState = VehicleFullState.copy$default(prevState, partEvent.isActive(), false, false, false, 14, null);
                break;
            case IGNITION:
                newState = VehicleFullState.copy$default(prevState, false, partEvent.isActive(), false, false, 13, null);
                break;
            case ENGINE:
                newState = VehicleFullState.copy$default(prevState, false, false, partEvent.isActive(), false, 11, null);
                break;
            case WINDOWS:
                newState = VehicleFullState.copy$default(prevState, false, false, false, partEvent.isActive(), 7, null);
                break;
            default:
                // Reached only for a part type outside the four cases above.
                throw new NoWhenBranchMatchedException();
        }
        return newState;
    }

    /**
     * Arms the auto disconnect only when connected and the car is parked: engine off, ignition not
     * granted, locked. With no known vehicle state it does nothing. The timer is not in
     * disposables; arming a new timer or cancelAutoDisconnect disposes it.
     */
    private final void startAutoDisconnectTimer() {
        VehicleFullState vehicleState = getVehicleFullState().getValue();
        boolean canDisconnect = this.connectionStateLiveData.getValue() == VehicleAccessService.ConnectionState.CONNECTED && vehicleState != null && !vehicleState.getEngineOn() && !vehicleState.isIgnitionGranted() && vehicleState.isLocked();
        if (canDisconnect) {
            a.g("Starting the timer for auto disconnect: 7 minutes");
            Disposable previousTimer = this.autoDisconnectDisposable;
            if (previousTimer != null) {
                previousTimer.dispose();
            }
            // Success goes to AutoShutdownLogAction and failure to DisconnectErrorLogger. The
            // disconnect2 used here does not reset connectorState or clear disposables, as
            // disconnect() does.
            this.autoDisconnectDisposable = Completable.C(7L, TimeUnit.MINUTES).b(this.vehicleAccessService.disconnect2().t()).z(AutoShutdownLogAction.INSTANCE, DisconnectErrorLogger.INSTANCE);
        }
    }

    /**
     * Default-argument bridge. When bit 1 of mask is set there is no callback, so mask 1 calls
     * shutdown2(null) whatever function0 holds. The last parameter is unused.
     */
    public static void shutdown2$default(VehicleAccessConnector vehicleAccessConnector, Function0 function0, int mask, Object any) {
        Function0 function02;
        if ((mask & 1) == 0) {
            function02 = function0;
        } else {
            function02 = null;
        }
        vehicleAccessConnector.shutdown2(function02);
    }

    /**
     * For each connection state, calls onDisconnected with true only for CONNECTED, then publishes
     * the state. Errors post an ErrorContainer with NoRetryAction, so retryAction2 has nothing to
     * replay for them.
     */
    private final void subscribeConnectionState(final Function1<? super Boolean, Unit> onDisconnected) {
        Disposable connectionStateDisposable = this.vehicleAccessService.observeConnectionState().z0(new ObservableRetryTransformer(0, 0, 3, null)).p0(this.mainThread).H0(new Consumer<VehicleAccessService.ConnectionState>() {
            @Override
            public final void e(VehicleAccessService.ConnectionState it) {
                a.g("Received connection event: " + it);
                onDisconnected.h(Boolean.valueOf(it == VehicleAccessService.ConnectionState.CONNECTED));
                // postValue delivers later, so isConnected() read right after this may still
                // return the previous state, while the callback above already received the new
                // one.
                connectionStateLiveData.postValue(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.NoRetryAction.INSTANCE)));
            }
        });
        Intrinsics.d(connectionStateDisposable, "vehicleAccessService.obs…tainer()))\n            })");
        DisposableKt.a(connectionStateDisposable, this.disposables);
    }

    /**
     * The result is held in vehicleEventDisposable rather than handed to DisposableKt.a like the
     * other chains. Each CONNECTED state calls this again through the startup callback.
     */
    private final void subscribeVehicleEvents() {
        // Events are folded on the main thread and set at once, so the next event of a batch folds into this one's state.
        this.vehicleEventDisposable = this.vehicleAccessService.observeEvents().z0(new ObservableRetryTransformer(0, 0, 3, null)).O(NotIgnoredEventFilter.INSTANCE).p0(this.mainThread).H0(new Consumer<VehicleEvent>() {
            @Override
            public final void e(VehicleEvent it) {
                a.g("Received vehicle event: " + it);
                Intrinsics.d(it, "event");
                VehicleFullState state = applyEventToState(it);
                vehicleFullStateLiveData.setValue(state);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                // Event stream errors carry NoRetryAction. The stream is only subscribed again by
                // a later CONNECTED state.
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.NoRetryAction.INSTANCE)));
            }
        });
    }

    /**
     * Does nothing before the first subscription. The field keeps the disposed handle until the
     * next subscribeVehicleEvents.
     */
    private final void unsubscribeVehicleEvents() {
        Disposable disposable = this.vehicleEventDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Fetches the booking's access info, hands its payload to validatePayload, and runs the
     * callback on success. It returns at once while validation is STARTED or already SUCCEEDED.
     * NONE, the INIT states, FAILED and REQUIRED all go ahead, which is how onUserActivity
     * followed by cancelAutoDisconnect forces a new check.
     */
    private final void validatePermission(final Function0<Unit> callback) {
        a.g("ConnectorState: " + this.connectorState);
        ConnectorState state = this.connectorState;
        if (state == ConnectorState.PERMISSION_VALIDATION_STARTED || state == ConnectorState.PERMISSION_VALIDATION_SUCCEEDED) {
            a.g("validatePermission started or already done -> returning");
            return;
        }
        a.g("Repo instance sdk connector: " + this.bookingRepository);
        String currentBookingId = this.bookingId;
        // setVehicleAndBooking must have set bookingId first. The throw null statement raises
        // NullPointerException if it is reached.
        if (currentBookingId == null) {
            Intrinsics.q("bookingId");
            throw null;
        }
        // The access info is looked up by bookingId on every validation. Only its payload, not the
        // whole object, goes to validatePayload, with a CompletableRetryTransformer applied.
        Disposable validatePermissionDisposable = this.bookingRepository.getBookingAccessInfo(currentBookingId).v(new Function<VehicleAccessInfo, CompletableSource>() {
            @Override
            public final CompletableSource apply(VehicleAccessInfo accessToken) {
                Intrinsics.e(accessToken, "accessToken");
                a.g("Validate with access token: " + accessToken);
                return vehicleAccessService.validatePayload(accessToken.getPayload()).w(new CompletableRetryTransformer(0, 0, 3, null));
            }
        }).s(this.mainThread).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable it) {
                // STARTED blocks re-entry until success or failure. The loading value uses
                // DOWNLOADING_KEY, which the Action below pairs with a false value.
                connectorState = ConnectorState.PERMISSION_VALIDATION_STARTED;
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(true, LoadingActionType.DOWNLOADING_KEY)));
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(false, LoadingActionType.DOWNLOADING_KEY)));
            }
        }).z(new Action() {
            @Override
            public final void run() {
                a.a("Vehicle sdk connector success");
                connectorState = ConnectorState.PERMISSION_VALIDATION_SUCCEEDED;
                callback.a();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.c(error, "Vehicle sdk connector error validating the permission");
                // FAILED lets a later startup, for example through PermissionRetry, validate
                // again.
                connectorState = ConnectorState.PERMISSION_VALIDATION_FAILED;
                a.e(error);
                // PermissionRetry reruns startup. There, init is skipped if the service already
                // reports itself initialized.
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.PermissionRetry.INSTANCE)));
            }
        });
        Intrinsics.d(validatePermissionDisposable, "bookingRepository.getBoo…mission)))\n            })");
        DisposableKt.a(validatePermissionDisposable, this.disposables);
    }

    /**
     * Only a TechOnlySdkException keeps its type, its retry flag, the given retryAction and the
     * error itself. Any other throwable gets the all-default container from mask 15: null type,
     * not retryable, NoRetryAction and no error, so the retryAction passed in is dropped.
     */
    private final ErrorContainer mapToErrorContainer(Throwable error, RetryAction retryAction) {
        if (error instanceof TechOnlySdkException) {
            return new ErrorContainer(((TechOnlySdkException) error).getErrorType(), ((TechOnlySdkException) error).isRetryable(), retryAction, error);
        }
        return new ErrorContainer(null, false, null, null, 15, null);
    }

    /**
     * When bit 1 of i is set, retryAction is replaced with NoRetryAction before delegating.
     */
    static ErrorContainer mapToErrorContainer$default(VehicleAccessConnector vehicleAccessConnector, Throwable th, RetryAction retryAction, int i, Object obj) {
        if ((i & 1) != 0) {
            retryAction = RetryAction.NoRetryAction.INSTANCE;
        }
        return vehicleAccessConnector.mapToErrorContainer(th, retryAction);
    }

    /**
     * Disposes the event stream and clears disposables. The auto disconnect timer field is left as
     * it is.
     */
    private final void disposeSubscriptions() {
        unsubscribeVehicleEvents();
        this.disposables.clear();
    }

    /**
     * connect2() gets the shared ConnectionInitiatedLogAction and StartupErrorLogger as handlers,
     * so a failed connect posts no ErrorContainer.
     */
    private final void startConnection() {
        Disposable startConnectionDisposable = this.vehicleAccessService.connect2().z(ConnectionInitiatedLogAction.INSTANCE, StartupErrorLogger.INSTANCE);
        Intrinsics.d(startConnectionDisposable, "vehicleAccessService.con…nnection\")\n            })");
        DisposableKt.a(startConnectionDisposable, this.disposables);
    }

    /**
     * Same bridge as shutdown2$default: bit 1 of mask set means disconnect(null).
     */
    public static void disconnect$default(VehicleAccessConnector vehicleAccessConnector, Function0 function0, int mask, Object any) {
        Function0 function02;
        if ((mask & 1) == 0) {
            function02 = function0;
        } else {
            function02 = null;
        }
        vehicleAccessConnector.disconnect(function02);
    }

    /**
     * No value comes back here. The state can only reach vehicleFullStateLiveData through the
     * event stream, where a VehicleFullState replaces the whole state. A failure posts
     * FetchStateRetry.
     */
    private final void fetchFullState() {
        Disposable disposable = this.vehicleAccessService.requestFullVehicleState().w(new CompletableRetryTransformer(0, 0, 3, null)).z(FetchStateLogAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.FetchStateRetry.INSTANCE)));
            }
        });
        Intrinsics.d(disposable, "vehicleAccessService.fet…llState)))\n            })");
        DisposableKt.a(disposable, this.disposables);
    }

    /**
     * Both values must be set before startup. Setting new values does not reset connectorState, so
     * after SUCCEEDED validatePermission still returns early for a new booking.
     */
    public final void setVehicleAndBooking(String vinNumber, String bookingId) {
        Intrinsics.e(vinNumber, "vinNumber");
        Intrinsics.e(bookingId, "bookingId");
        this.vinNumber = vinNumber;
        this.bookingId = bookingId;
    }

    public final boolean isConnected() {
        return this.connectionStateLiveData.getValue() == VehicleAccessService.ConnectionState.CONNECTED;
    }

    /**
     * SEARCHING counts as connecting. A null state, before any event, gives false, as it does in
     * isConnected.
     */
    public final boolean isConnecting() {
        VehicleAccessService.ConnectionState connectionState = this.connectionStateLiveData.getValue();
        return connectionState == VehicleAccessService.ConnectionState.CONNECTING || connectionState == VehicleAccessService.ConnectionState.SEARCHING;
    }

    /**
     * True from INIT_STARTED onward, including every permission state; only NONE and INIT_FAILED
     * give false. The already-initialized shortcut in initInternal leaves connectorState
     * unchanged, so this can read false while the service is initialized.
     */
    public final boolean isInitialized() {
        ConnectorState connectorState = this.connectorState;
        return (connectorState == ConnectorState.NONE || connectorState == ConnectorState.INIT_FAILED) ? false : true;
    }

    /**
     * Every command method follows the same pattern: a loading start and end for one
     * LoadingActionType around the call, a log Action on success, and on failure an ErrorContainer
     * naming the matching RetryAction. These updates use postValue, which LiveData accepts from
     * any thread.
     */
    public final void lockVehicle() {
        Disposable lockVehicleDisposable = this.vehicleAccessService.lockDoors().w(new CompletableRetryTransformer(0, 0, 3, null)).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                a.g("Normal lock started-----");
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(true, LoadingActionType.LOCK)));
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(false, LoadingActionType.LOCK)));
            }
        }).z(LockLogAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable it) {
                a.e(it);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(it, RetryAction.LockRetry.INSTANCE)));
            }
        });
        Intrinsics.d(lockVehicleDisposable, "vehicleAccessService.loc…on.Lock)))\n            })");
        DisposableKt.a(lockVehicleDisposable, this.disposables);
    }

    /**
     * Arms the auto disconnect timer when the car is parked. If validation had succeeded, it marks
     * the state REQUIRED so that the next cancelAutoDisconnect validates again before connecting.
     */
    public final void onUserActivity() {
        startAutoDisconnectTimer();
        if (this.connectorState == ConnectorState.PERMISSION_VALIDATION_SUCCEEDED) {
            this.connectorState = ConnectorState.PERMISSION_VALIDATION_REQUIRED;
        }
    }

    /**
     * Only in PERMISSION_VALIDATION_REQUIRED does this validate again and then call
     * startConnection; in every other state it only disposes the timer. Example: onUserActivity
     * after a successful validation sets REQUIRED, so a following call here runs
     * validatePermission and then connect2.
     */
    public final void cancelAutoDisconnect() {
        a.g("Cancelling auto disconnect timer");
        Disposable disposable = this.autoDisconnectDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        if (this.connectorState == ConnectorState.PERMISSION_VALIDATION_REQUIRED) {
            a.g("Permission require validation----");
            validatePermission(new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    a.g("reconnect to vehicle if validation succeeded");
                    startConnection();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Replays the step named by a RetryAction. InitializeRetry and PermissionRetry both rerun
     * startup, which does nothing while connecting or connected. BulkRetry replays its own list
     * and LoadingActionType. NoRetryAction and any unmatched value run no command.
     */
    public final void retryAction2(RetryAction action) {
        Intrinsics.e(action, "action");
        a.g("retryAction(). action: " + action);
        if (Intrinsics.a(action, RetryAction.InitializeRetry.INSTANCE)) {
            startup();
        } else if (Intrinsics.a(action, RetryAction.LockRetry.INSTANCE)) {
            lockVehicle();
        } else if (Intrinsics.a(action, RetryAction.SecureLockRetry.INSTANCE)) {
            secureLockVehicle();
        } else if (Intrinsics.a(action, RetryAction.UnlockRetry.INSTANCE)) {
            unlockVehicle();
        } else if (Intrinsics.a(action, RetryAction.IgnitionOnRetry.INSTANCE)) {
            turnIgnitionOn();
        } else if (Intrinsics.a(action, RetryAction.IgnitionOffRetry.INSTANCE)) {
            turnIgnitionOff();
        } else if (Intrinsics.a(action, RetryAction.PermissionRetry.INSTANCE)) {
            startup();
        } else if (Intrinsics.a(action, RetryAction.FetchStateRetry.INSTANCE)) {
            fetchFullState();
        } else if (action instanceof RetryAction.BulkRetry) {
            executeActions(((RetryAction.BulkRetry) action).getActionList(), ((RetryAction.BulkRetry) action).getLoadingActionType());
        } else if (Intrinsics.a(action, RetryAction.NoRetryAction.INSTANCE)) {
            a.g("no action");
        }
    }

    public final void secureLockVehicle() {
        Disposable secureLockDisposable = this.vehicleAccessService.secureDoors().w(new CompletableRetryTransformer(0, 0, 3, null)).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                a.g("Secure lock started-----");
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(true, LoadingActionType.SECURE_LOCK)));
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(false, LoadingActionType.SECURE_LOCK)));
            }
        }).z(SecureLockLogAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.SecureLockRetry.INSTANCE)));
            }
        });
        Intrinsics.d(secureLockDisposable, "vehicleAccessService.sec…ureLock)))\n            })");
        DisposableKt.a(secureLockDisposable, this.disposables);
    }

    /**
     * Builds one Completable from subscribePermission() and disconnect2(). Its Action resets
     * connectorState to NONE, clears subscriptions and calls the optional callback, so a later
     * startup validates the permission again. ShutdownCompleteLogAction is the success handler.
     */
    public final void shutdown2(final Function0<Unit> callback) {
        a.g("shutdown() the connection");
        Disposable shutdownDisposable = Completable.r(CollectionsKt.i(new io.reactivex.Completable[]{this.vehicleAccessService.subscribePermission().t(), this.vehicleAccessService.disconnect2().t()})).s(this.mainThread).j(new Action() {
            @Override
            public final void run() {
                connectorState = ConnectorState.NONE;
                disposeSubscriptions();
                if (callback != null) {
                    callback.a();
                }
            }
        }).y(ShutdownCompleteLogAction.INSTANCE);
        Intrinsics.d(shutdownDisposable, "Completable.mergeDelayEr…n revoked\")\n            }");
        DisposableKt.a(shutdownDisposable, this.disposables);
    }

    /**
     * Chains init, then validatePermission, then subscribeConnectionState and startConnection,
     * each step running from the previous step's callback. It does nothing while SEARCHING,
     * CONNECTING or CONNECTED. A step that fails, or is already in progress, stops the chain
     * before the later steps.
     */
    public final void startup() {
        if (isConnectingOrConnected()) {
            a.g("startup() while already connecting/connected -> ignored");
            return;
        }
        a.g("startup() with validation");
        String str = this.vinNumber;
        if (str != null) {
            initInternal(str, new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    validatePermission(new Function0<Unit>() {
                        @Override
                        public final Unit invoke() {
                            a.g("permission validation success----");
                            subscribeConnectionState(new Function1<Boolean, Unit>() {
                                // True means CONNECTED: each such state subscribes to events and
                                // requests a full state. Any other state drops the event stream
                                // but keeps the last VehicleFullState.
                                public final void invoke(boolean it) {
                                    if (it) {
                                        subscribeVehicleEvents();
                                        fetchFullState();
                                    } else {
                                        unsubscribeVehicleEvents();
                                    }
                                }

                                @Override
                                public Unit invoke(Boolean obj) {
                                    invoke(obj.booleanValue());
                                    return Unit.INSTANCE;
                                }
                            });
                            // connect2 runs after the connection-state subscription is set up.
                            // Events and the full-state request start only from that
                            // subscription's CONNECTED handling.
                            startConnection();
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Reached when setVehicleAndBooking was never called. throw null raises
            // NullPointerException if it is reached.
            Intrinsics.q("currentVinNumber");
            throw null;
        }
    }

    public final void unlockVehicle() {
        Disposable disposable = this.vehicleAccessService.unlockDoors().w(new CompletableRetryTransformer(0, 0, 3, null)).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable disposable2) {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(true, LoadingActionType.UNLOCK)));
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(false, LoadingActionType.UNLOCK)));
            }
        }).z(UnlockLogAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.UnlockRetry.INSTANCE)));
            }
        });
        Intrinsics.d(disposable, "vehicleAccessService.unl….Unlock)))\n            })");
        DisposableKt.a(disposable, this.disposables);
    }

    /**
     * Runs a list of actions as one command under the caller's LoadingActionType. On failure, the
     * BulkRetry keeps the same list and type, so retryAction2 replays the same batch. On success,
     * BulkActionLogAction formats the list.
     */
    public final void executeActions(final List<? extends VehicleAccessService.VehicleAction2> actionList, final LoadingActionType loadingActionType) {
        Intrinsics.e(actionList, "actionList");
        Intrinsics.e(loadingActionType, "loadingActionType");
        Disposable executeActionDisposable = this.vehicleAccessService.executeActions(actionList).w(new CompletableRetryTransformer(0, 0, 3, null)).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable disposable2) {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(true, loadingActionType)));
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(false, loadingActionType)));
            }
        }).z(new BulkActionLogAction(actionList), new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, new RetryAction.BulkRetry(actionList, loadingActionType))));
            }
        });
        Intrinsics.d(executeActionDisposable, "vehicleAccessService.per…         )\n            })");
        DisposableKt.a(executeActionDisposable, this.disposables);
    }

    public final void turnIgnitionOff() {
        Disposable turnIgnitionOffDisposable = this.vehicleAccessService.disableIgnition().w(new CompletableRetryTransformer(0, 0, 3, null)).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(true, LoadingActionType.IGNITION_OFF)));
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(false, LoadingActionType.IGNITION_OFF)));
            }
        }).z(IgnitionOffLogAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.IgnitionOffRetry.INSTANCE)));
            }
        });
        Intrinsics.d(turnIgnitionOffDisposable, "vehicleAccessService.ign…tionOff)))\n            })");
        DisposableKt.a(turnIgnitionOffDisposable, this.disposables);
    }

    public final void turnIgnitionOn() {
        Disposable turnIgnitionOnDisposable = this.vehicleAccessService.enableIgnition().w(new CompletableRetryTransformer(0, 0, 3, null)).m(new Consumer<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(true, LoadingActionType.IGNITION_ON)));
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingActionLiveData.postValue(new Event2<>(new LoadingAction(false, LoadingActionType.IGNITION_ON)));
            }
        }).z(IgnitionOnLogAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void e(Throwable error) {
                a.e(error);
                errorLiveData.postValue(new Event2<>(mapToErrorContainer(error, RetryAction.IgnitionOnRetry.INSTANCE)));
            }
        });
        Intrinsics.d(turnIgnitionOnDisposable, "vehicleAccessService.ign…itionOn)))\n            })");
        DisposableKt.a(turnIgnitionOnDisposable, this.disposables);
    }

    /**
     * Like shutdown2, but with disconnect2() alone. The Action resets connectorState to NONE,
     * clears subscriptions and calls the optional callback.
     */
    public final void disconnect(final Function0<Unit> callback) {
        a.g("disconnecting() the connection");
        Disposable disposable = this.vehicleAccessService.disconnect2().t().s(this.mainThread).j(new Action() {
            @Override
            public final void run() {
                connectorState = ConnectorState.NONE;
                disposeSubscriptions();
                if (callback != null) {
                    callback.a();
                }
            }
        }).x();
        Intrinsics.d(disposable, "vehicleAccessService.dis…\n            .subscribe()");
        DisposableKt.a(disposable, this.disposables);
    }

    public final LiveData<Event2<ErrorContainer>> getErrorLiveDataObservable() {
        return errorLiveData;
    }

    public final LiveData<VehicleAccessService.ConnectionState> getConnectionState() {
        return connectionStateLiveData;
    }

    /**
     * applyEventToState and startAutoDisconnectTimer read the current state through this getter.
     */
    public final LiveData<VehicleFullState> getVehicleFullState() {
        return vehicleFullStateLiveData;
    }

    public final LiveData<Event2<LoadingAction>> getLoadingActions() {
        return loadingActionLiveData;
    }

    /**
     * Error payload for errorLiveData. errorType and isRetryable come from a TechOnlySdkException
     * when there is one, and retryAction names the step retryAction2 should replay. Equality and
     * hashing cover all four fields.
     */
    public static final class ErrorContainer {
        private final TechOnlyErrorType errorType;
        private final boolean isRetryable;
        private final RetryAction retryAction;
        private final Throwable error;

        public ErrorContainer(TechOnlyErrorType errorType, boolean isRetryable, RetryAction retryAction, Throwable error) {
            Intrinsics.e(retryAction, "retryAction");
            this.errorType = errorType;
            this.isRetryable = isRetryable;
            this.retryAction = retryAction;
            this.error = error;
        }

        public final TechOnlyErrorType getErrorType() {
            return errorType;
        }

        public final RetryAction getRetryAction() {
            return retryAction;
        }

        public final boolean isRetryable() {
            return isRetryable;
        }

        /**
         * Kotlin default-argument form, where each set mask bit picks a default: bit 1 makes
         * errorType null, 2 makes isRetryable false, 4 gives NoRetryAction, and 8 makes error
         * null. Example: mask 15 gives all four defaults, which is how a null retryAction argument
         * is replaced before the primary constructor runs.
         */
        public ErrorContainer(TechOnlyErrorType errorType, boolean isRetryable, RetryAction retryAction, Throwable error, int mask, DefaultConstructorMarker any) {
            this((mask & 1) != 0 ? null : errorType, (mask & 2) != 0 ? false : isRetryable, (mask & 4) != 0 ? RetryAction.NoRetryAction.INSTANCE : retryAction, (mask & 8) != 0 ? null : error);
        }

        public ErrorContainer() {
            this(null, false, null, null, 15, null);
        }

        /**
         * Same instance returns true at once; otherwise all four fields must match.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ErrorContainer)) {
                    return false;
                }
                if (!Intrinsics.a(this.errorType, ((ErrorContainer) obj).errorType) || this.isRetryable != ((ErrorContainer) obj).isRetryable || !Intrinsics.a(this.retryAction, ((ErrorContainer) obj).retryAction) || !Intrinsics.a(this.error, ((ErrorContainer) obj).error)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * A 31-based fold in which null counts as 0 and the flag as 1 or 0; the if on z leaves the
         * value as it is. Example: null type, true flag, null action and null error give
         * ((0*31+1)*31+0)*31+0 = 961.
         */
        @Override
        public int hashCode() {
            TechOnlyErrorType techOnlyErrorType = this.errorType;
            int result2 = (techOnlyErrorType != null ? techOnlyErrorType.hashCode() : 0) * 31;
            boolean z = this.isRetryable;
            if (z) {
                z = true;
            }
            int result3 = (result2 + (z ? 1 : 0)) * 31;
            RetryAction retryAction = this.retryAction;
            int result4 = (result3 + (retryAction != null ? retryAction.hashCode() : 0)) * 31;
            Throwable th = this.error;
            return result4 + (th != null ? th.hashCode() : 0);
        }

        public String toString() {
            return "ErrorContainer(errorType=" + this.errorType + ", isRetryable=" + this.isRetryable + ", retryAction=" + this.retryAction + ", error=" + this.error + ")";
        }
    }

    /**
     * Names the step that retryAction2 replays. Every variant except BulkRetry is a stateless
     * singleton, matched against its INSTANCE. BulkRetry carries the data needed to rerun its
     * batch.
     */
    public static abstract class RetryAction {
        private RetryAction() {
        }

        public RetryAction(DefaultConstructorMarker marker) {
            this();
        }

        public static final class InitializeRetry extends RetryAction {
            public static final InitializeRetry INSTANCE = new InitializeRetry();

            private InitializeRetry() {
                super(null);
            }
        }

        public static final class NoRetryAction extends RetryAction {
            public static final NoRetryAction INSTANCE = new NoRetryAction();

            private NoRetryAction() {
                super(null);
            }
        }

        public static final class LockRetry extends RetryAction {
            public static final LockRetry INSTANCE = new LockRetry();

            private LockRetry() {
                super(null);
            }
        }

        public static final class SecureLockRetry extends RetryAction {
            public static final SecureLockRetry INSTANCE = new SecureLockRetry();

            private SecureLockRetry() {
                super(null);
            }
        }

        public static final class UnlockRetry extends RetryAction {
            public static final UnlockRetry INSTANCE = new UnlockRetry();

            private UnlockRetry() {
                super(null);
            }
        }

        public static final class IgnitionOnRetry extends RetryAction {
            public static final IgnitionOnRetry INSTANCE = new IgnitionOnRetry();

            private IgnitionOnRetry() {
                super(null);
            }
        }

        public static final class IgnitionOffRetry extends RetryAction {
            public static final IgnitionOffRetry INSTANCE = new IgnitionOffRetry();

            private IgnitionOffRetry() {
                super(null);
            }
        }

        public static final class PermissionRetry extends RetryAction {
            public static final PermissionRetry INSTANCE = new PermissionRetry();

            private PermissionRetry() {
                super(null);
            }
        }

        public static final class FetchStateRetry extends RetryAction {
            public static final FetchStateRetry INSTANCE = new FetchStateRetry();

            private FetchStateRetry() {
                super(null);
            }
        }

        /**
         * Compares by value: two BulkRetry objects with equal lists and the same LoadingActionType
         * are equal and hash alike. toString uses the BulkAction prefix.
         */
        public static final class BulkRetry extends RetryAction {
            private final List<VehicleAccessService.VehicleAction2> actionList;
            private final LoadingActionType loadingActionType;

            public BulkRetry(List<? extends VehicleAccessService.VehicleAction2> actionList, LoadingActionType loadingActionType) {
                super(null);
                Intrinsics.e(actionList, "actionList");
                Intrinsics.e(loadingActionType, "loadingActionType");
                // The list is stored as given, not copied, so later changes made by the caller
                // show up in a replay.
                this.actionList = (List<VehicleAccessService.VehicleAction2>) actionList;
                this.loadingActionType = loadingActionType;
            }

            public final List<VehicleAccessService.VehicleAction2> getActionList() {
                return this.actionList;
            }

            public final LoadingActionType getLoadingActionType() {
                return this.loadingActionType;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (!(obj instanceof BulkRetry)) {
                        return false;
                    }
                    if (!Intrinsics.a(this.actionList, ((BulkRetry) obj).actionList) || !Intrinsics.a(this.loadingActionType, ((BulkRetry) obj).loadingActionType)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                List<VehicleAccessService.VehicleAction2> list = this.actionList;
                int result = (list != null ? list.hashCode() : 0) * 31;
                LoadingActionType loadingActionType2 = this.loadingActionType;
                return result + (loadingActionType2 != null ? loadingActionType2.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "BulkAction(actionList=" + this.actionList + ", loadingActionType=" + this.loadingActionType + ")";
            }
        }
    }

    /**
     * One loading edge for the UI: isLoading is true when a command starts and false when it ends,
     * together with the command's type. Two values are equal when both fields match.
     */
    public static final class LoadingAction {
        private final boolean isLoading;
        private final LoadingActionType type;

        public LoadingAction(boolean isLoading2, LoadingActionType type2) {
            Intrinsics.e(type2, "type");
            this.isLoading = isLoading2;
            this.type = type2;
        }

        public final LoadingActionType getType() {
            return this.type;
        }

        public final boolean isLoading() {
            return this.isLoading;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof LoadingAction)) {
                    return false;
                }
                if (this.isLoading != ((LoadingAction) obj).isLoading || !Intrinsics.a(this.type, ((LoadingAction) obj).type)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * isLoading true gives 31 plus the type's hash; false gives the type's hash alone.
         */
        @Override
        public int hashCode() {
            boolean z = this.isLoading;
            if (z) {
                z = true;
            }
            int i = z ? 1 : 0;
            int i2 = i * 31;
            LoadingActionType loadingActionType = this.type;
            return i2 + (loadingActionType != null ? loadingActionType.hashCode() : 0);
        }

        public String toString() {
            return "LoadingAction(isLoading=" + this.isLoading + ", type=" + this.type + ")";
        }
    }

    /**
     * Tracks startup progress. NONE follows construction, shutdown2 or disconnect; the INIT states
     * come from initInternal, and the PERMISSION_VALIDATION states from validatePermission.
     * PERMISSION_VALIDATION_REQUIRED is set only by onUserActivity, from SUCCEEDED, and read only
     * by cancelAutoDisconnect.
     */
    public enum ConnectorState {
        NONE,
        INIT_STARTED,
        INIT_FAILED,
        INIT_SUCCEEDED,
        PERMISSION_VALIDATION_STARTED,
        PERMISSION_VALIDATION_SUCCEEDED,
        PERMISSION_VALIDATION_FAILED,
        PERMISSION_VALIDATION_REQUIRED
    }

    /**
     * One value for each door and ignition command, plus DOWNLOADING_KEY for permission
     * validation. executeActions takes whichever value its caller passes.
     */
    public enum LoadingActionType {
        LOCK,
        SECURE_LOCK,
        UNLOCK,
        IGNITION_ON,
        IGNITION_OFF,
        DOWNLOADING_KEY
    }
}
