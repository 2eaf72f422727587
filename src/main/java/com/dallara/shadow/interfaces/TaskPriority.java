package com.dallara.shadow.interfaces;

/**
 * Priority of a common.Task.
 */
public enum TaskPriority {
    NORMAL
}
