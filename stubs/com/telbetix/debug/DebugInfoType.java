/*
 * Stand-in for the server's kind of debug information; the library uses none of its constants.
 */
package com.telbetix.debug;

public enum DebugInfoType {
}
