package com.bun.supplier;

/**
 * Stand-in for the MSA device-id SDK's supplier (not served by any registry).
 */
public interface IdSupplier {

    String getOAID();
}
