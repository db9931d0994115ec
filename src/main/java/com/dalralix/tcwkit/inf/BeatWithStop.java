package com.dalralix.tcwkit.inf;

/**
 * Like Beat, but passes the seconds left and adds stop().
 */
public interface BeatWithStop {
    public void beat(int secondsLeft);
    public void stop();
}
