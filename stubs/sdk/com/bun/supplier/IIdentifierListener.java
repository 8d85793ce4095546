package com.bun.supplier;

/**
 * Stand-in for the MSA device-id SDK's listener (not served by any registry).
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
