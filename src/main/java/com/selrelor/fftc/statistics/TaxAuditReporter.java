/*
 * A single no-argument tax-audit report for implementers to handle.
 */
package com.selrelor.fftc.statistics;

public interface TaxAuditReporter {
    void reportTaxAudit();
}
