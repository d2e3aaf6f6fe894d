package com.renvizo.earlyEducation.codes.ui.activity.educationHistory;

/** Keys of the objects this screen reads from SpfUtil. */
class SpfKeys {
    static final String CENTER_CONFIG = "center_config";
}
