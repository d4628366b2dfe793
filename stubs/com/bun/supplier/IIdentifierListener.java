// Stand-in for com.bun.supplier.IIdentifierListener of the MSA OAID SDK (not served).
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
