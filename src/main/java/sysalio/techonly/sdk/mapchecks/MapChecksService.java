package sysalio.techonly.sdk.mapchecks;

/**
 * Retrofit service of the backend's map checks, created from the sign-up Retrofit by
 * MapsServicesModule. The address search takes it, but no caller uses an endpoint of it yet, so it
 * declares none.
 */
public interface MapChecksService {
}
