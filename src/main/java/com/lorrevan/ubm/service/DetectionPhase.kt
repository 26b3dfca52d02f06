/*
 * Enumerates three detection phases, each carrying an integer tag 0 to 2.
 */
package com.lorrevan.ubm.service

enum class DetectionPhase(val tag:Int){
    Idle(0),
    Start(1),
    Navigation(2)
}
