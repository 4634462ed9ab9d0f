/*
 * Process-wide logger that prints validator output to standard output. getInstance creates the
 * single instance on first use, and printing of validation results stays off until
 * setDebugEnabled(true) is called. The analytics overload of PrintToLog ignores that switch and
 * always prints.
 */
package com.selrelor.fftc.store;

import java.util.Map;

public class ValidatorLogger {
    private boolean _isEnabled;
    private static ValidatorLogger _logger = null;

    public static ValidatorLogger getInstance(){
        if(_logger == null){
            _logger = new ValidatorLogger();
        }
        return _logger;
    }

    ValidatorLogger(){
        // Every new instance starts with result printing disabled.
        setDebugEnabled(false);
    }

    private void DoPrint(int status, String error, String data, boolean authorized, double multiplier) {
        System.out.println("[Game Validator] responce - Status: " + status
                + ", Error: " + error
                + ", Data: " + data
                + ", Authorized: " + authorized
                + ", Multiplier: " + multiplier);
    }

    public void PrintToLog(int status, String error, String data, boolean authorized, double multiplier){
        if(_isEnabled){
            DoPrint(status, error, data, authorized, multiplier);
        }
    }

    public void PrintToLog(String analitic, String eventName, Map<String, Object> map){
        // The map is appended with no separator using its toString, e.g. "EventName: buy{sku=x}".
        System.out.println("[Game Validator] Analitic: " + analitic + " EventName: " + eventName + map);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        _isEnabled = debugEnabled;
    }
}
