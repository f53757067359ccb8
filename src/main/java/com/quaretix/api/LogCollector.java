package com.quaretix.api;

import android.app.Application;

import java.util.Map;

/**
 * Device log collector: init once with the Application, then each send call collects and sends
 * one kind of log (the String forms take the app category or a tag). NoOpLogCollector is the
 * build that collects nothing.
 */
public interface LogCollector {
    void init(Application application);
    void sendAllLogs();
    void sendAllLogs(String appCategory);
    String sendAccelerometerLog();
    String sendAccelerometerLog(String s);
    String sendGPSLog();
    String sendGPSLog(String s);
    String sendAppActivityLog();
    String sendAppActivityLog(String s);
    String sendMMSLog();
    String sendMMSLog(String s);
    String sendSMSLog();
    String sendSMSLog(String s);
    String sendPhoneCallLog();
    String sendPhoneCallLog(String s);
    String sendWifiConnectionLog();
    String sendWifiConnectionLog(String s);
    String sendBatteryLog();
    String sendBatteryLog(String s);
    String sendAppInstallLog();
    String sendAppInstallLog(String s);
    String sendAccountsLog();
    String sendAccountsLog(String s);
    String sendWifiNeighborsLog();
    String sendWifiNeighborsLog(String s);
    String sendTelephonyInfoLog();
    String sendTelephonyInfoLog(String s);
    String sendDeviceInfoLog();
    String sendDeviceInfoLog(String s);
    String sendAppDataUsageLog();
    String sendAppDataUsageLog(String s);
    String sendCustomLog(Map<String, String> map);
    String sendNetDataLog(String s);
    void sendInitLog();
    void sendRootDetectionLog();
    void sendMalwareLog();
}
