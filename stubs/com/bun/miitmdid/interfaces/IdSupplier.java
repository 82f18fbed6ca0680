// Stand-in for the MSA OAID SDK: the source of the device ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
