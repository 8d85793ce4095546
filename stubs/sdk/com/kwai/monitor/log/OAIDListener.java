package com.kwai.monitor.log;

/**
 * Stand-in for the Kuaishou SDK's OAID listener (not served by any registry).
 */
public interface OAIDListener {

    void OnOAIDValid(String oaid);
}
