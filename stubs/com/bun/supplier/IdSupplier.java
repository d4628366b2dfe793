// Stand-in for com.bun.supplier.IdSupplier of the MSA OAID SDK (not served): the identifiers a
// device's OAID service hands back.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
