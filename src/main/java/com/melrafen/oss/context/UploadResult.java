/*
 * Mutable upload outcome holding a url and a content mark. Because the constructor is
 * package-private, code outside this package builds instances through the builder, and the
 * template uses the generated setter to attach the mark.
 */
package com.melrafen.oss.context;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UploadResult {

  private String url;
  private String onlyFileMark;

}
