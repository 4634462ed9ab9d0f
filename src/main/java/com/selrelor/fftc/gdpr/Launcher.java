/*
 * Declares an empty public class with no fields or methods.
 */
package com.selrelor.fftc.gdpr;

public class Launcher {
}
