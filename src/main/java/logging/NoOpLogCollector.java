/*
 * Implements LogCollector with no effect. init and the void send methods have empty bodies, and
 * every String-returning send method returns null without reading any data. It can be supplied
 * wherever a LogCollector is required but nothing should be collected or sent. Callers of the
 * String methods must handle null, because this class never produces a result string.
 */
package logging;

import android.app.Application;

import com.quaretix.api.LogCollector;

import java.util.Map;

public class NoOpLogCollector implements LogCollector {
    /**
     * Keeps no reference to the application and sets nothing up, so calls made before init, or
     * without it, behave the same.
     */
    @Override
    public void init(Application application) {

    }

    /**
     * Both sendAllLogs overloads do nothing; the category argument of the second one is ignored.
     */
    @Override
    public void sendAllLogs() {

    }

    @Override
    public void sendAllLogs(String appCategory) {

    }

    /**
     * Each sender comes as a pair, with and without an extra string. Both forms ignore their
     * argument and return null.
     */
    @Override
    public String sendAccelerometerLog() {
        return null;
    }

    @Override
    public String sendAccelerometerLog(String s) {
        return null;
    }

    @Override
    public String sendGPSLog() {
        return null;
    }

    @Override
    public String sendGPSLog(String s) {
        return null;
    }

    @Override
    public String sendAppActivityLog() {
        return null;
    }

    @Override
    public String sendAppActivityLog(String s) {
        return null;
    }

    @Override
    public String sendMMSLog() {
        return null;
    }

    @Override
    public String sendMMSLog(String s) {
        return null;
    }

    @Override
    public String sendSMSLog() {
        return null;
    }

    @Override
    public String sendSMSLog(String s) {
        return null;
    }

    @Override
    public String sendPhoneCallLog() {
        return null;
    }

    @Override
    public String sendPhoneCallLog(String s) {
        return null;
    }

    @Override
    public String sendWifiConnectionLog() {
        return null;
    }

    @Override
    public String sendWifiConnectionLog(String s) {
        return null;
    }

    @Override
    public String sendBatteryLog() {
        return null;
    }

    @Override
    public String sendBatteryLog(String s) {
        return null;
    }

    @Override
    public String sendAppInstallLog() {
        return null;
    }

    @Override
    public String sendAppInstallLog(String s) {
        return null;
    }

    @Override
    public String sendAccountsLog() {
        return null;
    }

    @Override
    public String sendAccountsLog(String s) {
        return null;
    }

    @Override
    public String sendWifiNeighborsLog() {
        return null;
    }

    @Override
    public String sendWifiNeighborsLog(String s) {
        return null;
    }

    @Override
    public String sendTelephonyInfoLog() {
        return null;
    }

    @Override
    public String sendTelephonyInfoLog(String s) {
        return null;
    }

    @Override
    public String sendDeviceInfoLog() {
        return null;
    }

    @Override
    public String sendDeviceInfoLog(String s) {
        return null;
    }

    @Override
    public String sendAppDataUsageLog() {
        return null;
    }

    @Override
    public String sendAppDataUsageLog(String s) {
        return null;
    }

    /**
     * The map is neither read nor stored.
     */
    @Override
    public String sendCustomLog(Map<String, String> map) {
        return null;
    }

    @Override
    public String sendNetDataLog(String s) {
        return null;
    }

    /**
     * Like sendAllLogs, this and the two void senders below have empty bodies.
     */
    @Override
    public void sendInitLog() {

    }

    @Override
    public void sendRootDetectionLog() {

    }

    @Override
    public void sendMalwareLog() {

    }
}
