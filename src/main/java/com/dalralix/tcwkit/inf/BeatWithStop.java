package com.dalralix.tcwkit.inf;

/**
 * Like Beat, but passes the tick count and adds stop().
 */
public interface BeatWithStop {
    public void beat(int tickCount);
    public void stop();
}
