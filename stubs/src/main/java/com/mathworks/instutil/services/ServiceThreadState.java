// Stand-in for the maker's instutil library (not available here): the states of a service thread.
package com.mathworks.instutil.services;

public enum ServiceThreadState {
    NOT_STARTED,
    RUNNING,
    SUCCESS,
    FAIL,
    CANCELLED
}
