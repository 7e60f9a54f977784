/*
 * Builds an OssRequestContext from a multipart upload plus the client name, directory, level and
 * type; IOException signals that the file's content could not be read.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.common.UploadType;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public interface OssRequestContextAssembler {

  OssRequestContext assembler(final MultipartFile file,
                              String clientName,
                              String fileDir,
                              String level,
                              UploadType uploadType) throws IOException;

}
