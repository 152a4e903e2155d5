package com.talvetec.stub.server;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: under Robolectric, InetAddresses.isNumericAddress answers true for any name that
 * resolves ("localhost" too), so the OSS client takes a host-named endpoint (the stand-in's) for an
 * IP one. As on a device: true only for an IPv4 or IPv6 literal.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*]?");
    }
}
