/*
 * Checks whether any network reported by the system is connected and, when one is, records a
 * best-effort IP address for the device. isConnectingToInternet is the entry point: it refills
 * connectedNetworks and sets ipAddress, which getIpAddress returns afterwards. The address comes
 * from getDeviceIpAddress, which tries the Wi-Fi connection info first, then walks the network
 * interfaces, then falls back to the loopback literal.
 */
package com.obvavo.retrofitwrapper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * This class is required to find out Connection status.
 */
public class ConnectionDetector {
    public Context _context;
    /**
     * Stays null until isConnectingToInternet first returns true, and keeps its earlier value when
     * a later check returns false.
     */
    public String ipAddress;
    /**
     * Rebuilt on each check; because the scan stops at the first connected network, it holds at
     * most one entry.
     */
    public ArrayList<NetworkInfo> connectedNetworks = new ArrayList<NetworkInfo>();

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * Each source is tried only when the previous one gave null or an empty string, so the result
     * is never null or empty.
     */
    private String getDeviceIpAddress() {
        String ipAddress = null;
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifiInfo = connectivityManager != null
                ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        // The Wi-Fi address is read only when the Wi-Fi network reports connected, not merely when
        // Wi-Fi is enabled.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            ipAddress = getWifiIp();
        }
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = getNetworkInterfaceIpAddress(); // Gets IP from the network interface
        }
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = "127.0.0.1";
        }
        return ipAddress;
    }

    /**
     * Gets the ip address of your phone's wifi network.
     *
     * @return the ip address or null if it could not be found
     */
    private  String getWifiIp() {
        final WifiManager mWifiManager =
                (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
            // The int keeps the first octet in its lowest byte, so 0x0100A8C0 is printed as
            // 192.168.0.1.
            int ip = mWifiManager.getConnectionInfo().getIpAddress();
            return ((ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                    + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF));
        }
        return null;
    }

    /**
     * Gets the IP address found by the last successful connection check.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Returns the first non-loopback address in enumeration order, IPv4 and IPv6 alike, so an IPv6
     * address on an earlier interface wins over an IPv4 one on a later interface; any exception
     * while enumerating is logged and gives null.
     */
    public String getNetworkInterfaceIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        String ip = inetAddress.getHostAddress();
                        if (!TextUtils.isEmpty(ip)) {
                            return ip;
                        }
                    } else if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet6Address) {
                        String ip = inetAddress.getHostAddress();
                        if (!TextUtils.isEmpty(ip)) {
                            return ip;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("IP Address", "getLocalIpAddress", ex);
        }
        return null;
    }

    /**
     * Checking for all possible internet providers
     **/
    public synchronized boolean isConnectingToInternet() {
        // Cleared first so the list reflects only this check, even when it ends false.
        connectedNetworks.clear();

        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // The first connected network ends the scan; the IP lookup that follows is not
                    // tied to that network but to whatever the Wi-Fi and interface probes find.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connectedNetworks.add(info[i]);
                        ipAddress = getDeviceIpAddress();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
