package com.garveno.ptr;

public final class BuildConfig {
}
