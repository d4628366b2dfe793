// Stand-in for the LoggingInterceptor library (com.github.ihsanbal, JitPack only, not served here):
// the detail levels that CloudDriveApp picks from.
package com.ihsanbal.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
