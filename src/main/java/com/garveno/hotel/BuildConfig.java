package com.garveno.hotel;

public final class BuildConfig {
}
