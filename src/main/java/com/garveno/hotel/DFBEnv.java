package com.garveno.hotel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API environment of the newer stack, chosen among AppEnv's environments by IS_DEV_ENV and
 * switched by the developer options.
 */
public class DFBEnv {

    private static String envName = AppEnv.Env.REA.name();

    public static void setDevEnv(boolean devEnv) {
        envName = (devEnv ? AppEnv.Env.PRE : AppEnv.Env.REA).name();
    }

    /**
     * Each environment's name with its url, in declaration order.
     */
    public static Map<String, String> getEnvs() {
        Map<String, String> envs = new LinkedHashMap<>();
        for (AppEnv.Env env : AppEnv.Env.values()) {
            envs.put(env.name(), env.value);
        }
        return envs;
    }

    /**
     * An unknown name leaves the environment as it is.
     */
    public static void setEnv(String name) {
        if (getEnvs().containsKey(name)) {
            envName = name;
        }
    }

    public static String getEnvName() {
        return envName;
    }

    /**
     * The url of the environment in use; it ends with "/" and every path is appended to it.
     */
    public static String getBaseUrl() {
        return AppEnv.Env.valueOf(envName).value;
    }

    /**
     * Channel id to channel name.
     */
    public static Map<String, String> getConfigMap() {
        Map<String, String> configs = new LinkedHashMap<>();
        for (AppEnv.Channel channel : AppEnv.Channel.values()) {
            configs.put(channel.channelId, channel.channelName);
        }
        return configs;
    }
}
