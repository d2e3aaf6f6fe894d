package com.torlaren.util.encrypt;

public final class BuildConfig {
}
