/*
 * Integer ids of bindable properties, counted up from 0 (_all).
 */
package com.renvizo.earlyEducation;

public class BR {
  public static final int _all = 0;

  public static final int hasLine = 1;
}
