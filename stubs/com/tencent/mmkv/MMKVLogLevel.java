// Stand-in for MMKV (its native library does not run on a JVM): log levels.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelError
}
