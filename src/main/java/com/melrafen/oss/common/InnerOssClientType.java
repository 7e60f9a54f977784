/*
 * Enumerates the client kinds built into this module; ALI is its only constant.
 */
package com.melrafen.oss.common;

public enum InnerOssClientType {
  ALI
}
