/*
 * Declares three voice callbacks, without arguments or results, for implementers.
 */
package com.dalralix.tcwzygote.logic.inf

interface SpeakingInf {
    fun additionVoice()
    fun preVoice()
    fun playVoice()
}
