/*
 * Declares another empty class with no fields, list or supertype.
 */
package com.norvinor.btmarket.entity

class MissionListEntity
