/*
 * Declares one generic lookup that returns a config of a caller-chosen type.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

public interface SimpleRecyclerViewConfigListener {
    <T> T getConfig(int id, int viewType, String itemData);
}
