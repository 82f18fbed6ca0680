/*
 * Declares only CUSTOM_JAVA, one of the several crash types in APM Insight's enum.
 */
package com.apm.insight;

/** Stand-in for APM Insight's crash types. */
public enum CrashType {
    CUSTOM_JAVA
}
