package com.bun.miitmdid.core;

/**
 * Stand-in for the MSA id helper's ErrorCode; the code only checks that it is there.
 */
public class ErrorCode {
}
