/*
 * Enumerates custom event identifiers; only opening the scan help is defined.
 */
package com.youdao.scan

enum class CustomEvent {
    EVENT_OPEN_SCAN_HELP,
}
