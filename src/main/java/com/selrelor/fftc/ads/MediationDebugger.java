/*
 * Single-method contract whose show opens whatever mediation debugger an implementation provides.
 */
package com.selrelor.fftc.ads;

public interface MediationDebugger {
	public void show();
}
