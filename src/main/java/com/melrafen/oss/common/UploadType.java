/*
 * Kinds of upload a request can ask for; NORMAL_IMAGE is the only one.
 */
package com.melrafen.oss.common;

public enum UploadType {
  NORMAL_IMAGE
}
