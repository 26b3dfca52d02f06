/*
 * Enumerates worker commands Run and Stop, tagged 0 and 1.
 */
package com.lorrevan.ubm.service

enum class WorkerCommand(val tag: Int) {
    Run(0),
    Stop(1)
}
