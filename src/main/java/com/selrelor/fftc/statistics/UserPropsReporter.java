/*
 * Declares one callback that receives user properties as a single string.
 */
package com.selrelor.fftc.statistics;

public interface UserPropsReporter {
    void reportUserPropertys(String props);
}
