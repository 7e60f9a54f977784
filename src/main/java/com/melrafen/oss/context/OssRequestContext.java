/*
 * Mutable request contract shared by assembling, handling and uploading. Each property has a
 * getter and a setter, so code holding the context, such as a handler, can rewrite fields like the
 * directory or file name before the client reads them.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.common.UploadType;

import java.io.InputStream;

public interface OssRequestContext {

    String getClientName();

    void setClientName(String clientName);

    String getFileName();

    void setFileName(String fileName);

    UploadType getUploadType();

    void setUploadType(UploadType uploadType);

    String getFileDir();

    void setFileDir(String fileDir);

    String getLevel();

    void setLevel(String level);

    Long getFileSize();

    void setFileSize(Long fileSize);

    String getFileType();

    void setFileType(String fileType);

    InputStream getFileStream();

    void setFileStream(InputStream fileStream);

    byte[] getFileBytes();

    void setFileBytes(byte[] fileBytes);
}
