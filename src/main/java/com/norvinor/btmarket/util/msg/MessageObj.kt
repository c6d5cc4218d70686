/*
 * Holds the integer code carried as a message's only payload.
 */
package com.norvinor.btmarket.util.msg

class MessageObj {
    var code = 0
}
