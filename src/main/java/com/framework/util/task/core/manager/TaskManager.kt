package com.framework.util.task.core.manager

/**
 * The pending work of its owner (a ViewModel), stopped by release() when the owner is gone. The
 * app's owners hand it no work of their own (their requests end by themselves), so release() has
 * nothing to stop.
 */
class TaskManager(owner: Any) {
    fun release() {
    }
}
