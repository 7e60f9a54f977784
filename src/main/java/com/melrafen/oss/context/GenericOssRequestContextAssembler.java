/*
 * Builds a fresh request context from the caller's routing values plus the file's original name,
 * size, content type and bytes.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.common.UploadType;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public class GenericOssRequestContextAssembler implements OssRequestContextAssembler {

  @Override
  public OssRequestContext assembler(final MultipartFile file, String clientName, String fileDir,
      String level, UploadType uploadType) throws IOException {
    GenericOssRequestContext context = new GenericOssRequestContext();
    context.setClientName(clientName);
    context.setFileDir(fileDir);
    context.setLevel(level);
    context.setUploadType(uploadType);
    context.setFileName(file.getOriginalFilename());
    context.setFileSize(file.getSize());
    context.setFileType(file.getContentType());
    // getBytes loads the whole file into memory. The stream on the next line wraps that same
    // array, so reading the stream yields exactly these bytes, starting from position zero.
    context.setFileBytes(file.getBytes());
    context.setFileStream(new ByteArrayInputStream(context.getFileBytes()));
    return context;
  }

}
