// Stand-in for Play services: the result code meaning the services are there.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
