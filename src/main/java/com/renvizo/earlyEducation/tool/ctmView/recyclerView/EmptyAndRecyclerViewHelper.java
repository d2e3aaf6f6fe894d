/*
 * Declares an empty helper class with no fields or methods.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

public class EmptyAndRecyclerViewHelper {
}
