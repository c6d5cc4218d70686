package com.norvinor.btmarket.util.holder

/**
 * Has no fields, so its type alone carries the meaning.
 */
class LogoutEvent {
}
