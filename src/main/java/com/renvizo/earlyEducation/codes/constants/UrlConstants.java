/*
 * An empty public class with no constants declared.
 */
package com.renvizo.earlyEducation.codes.constants;

public class UrlConstants {
}
