/*
 * Declares a single no-argument callback, beat(), with no result.
 */
package com.dalralix.tcwkit.inf;

public interface Beat {
    public void beat();
}
