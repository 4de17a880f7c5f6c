package sysalio.techonly.sdk.approov2;

/**
 * Source of the security tokens and integrity proofs the SDK sends to the TechOnly backend.
 */
public interface IntegrityKey {
}
