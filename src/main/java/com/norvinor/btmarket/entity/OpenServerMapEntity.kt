/*
 * All three values are constructor parameters with no defaults, so callers must supply each one.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class OpenServerMapEntity(var areaCode: String,
                          var areaName: String,
                          var openDate: String) : Serializable
