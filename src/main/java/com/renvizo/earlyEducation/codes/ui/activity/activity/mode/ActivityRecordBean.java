/*
 * Empty bean that RecordProtocol parses each element of the record array into.
 */
package com.renvizo.earlyEducation.codes.ui.activity.activity.mode;

public class ActivityRecordBean {
}
