/*
 * Declares an empty abstract activity base that only extends the rxui ActivityBase.
 */
package com.dalralix.tcwui.activity

import com.tamsiree.rxui.activity.ActivityBase

abstract class TcmActivityBase : ActivityBase() {
}
