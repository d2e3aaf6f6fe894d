package com.tools.push.pushlib;

public final class BuildConfig {
}
