// Stand-in for com.androidnetworking.common.Priority of Fast Android Networking (served by no registry).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
