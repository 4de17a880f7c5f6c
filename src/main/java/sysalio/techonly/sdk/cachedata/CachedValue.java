package sysalio.techonly.sdk.cachedata;

/** A value kept in a weak value cache; two values with equal ids stand for the same thing. */
public interface CachedValue {
    String getId();
}
