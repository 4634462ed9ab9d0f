/*
 * Holds the application id as a compile-time string constant.
 */
package com.selrelor.fftc;

public class BuildConfigManual
{
    public static final String APPLICATION_ID = "com.selrelor.fftc";
}
