/*
 * Enumerates three list layouts: linear, grid and staggered grid.
 */
package com.dalralix.tcwzygote.logic.model.data

/**
 * LayoutManager Enum
 */

enum class LayoutManagerType {
    LINEAR_LAYOUT,
    GRID_LAYOUT,
    STAGGERED_GRID_LAYOUT
}
