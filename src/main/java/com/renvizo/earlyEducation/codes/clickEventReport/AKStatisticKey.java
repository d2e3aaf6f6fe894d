/*
 * An empty public class with no fields or methods.
 */
package com.renvizo.earlyEducation.codes.clickEventReport;

public class AKStatisticKey {
}
