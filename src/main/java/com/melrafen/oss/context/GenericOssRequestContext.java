/*
 * Mutable holder that carries one upload's routing data (client name, directory, level, type) and
 * its payload from the assembler through handlers to the client. Every field starts null and is
 * filled through setters. The content can be held as a stream, as a byte array or as both, and
 * nothing here checks that they match or that fileSize agrees with them.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.common.UploadType;

import java.io.InputStream;

import lombok.Data;

@Data
public class GenericOssRequestContext implements OssRequestContext {

  private String       clientName;
  private String       fileName;
  private UploadType   uploadType;
  private String       fileDir;
  private String       level;
  /**
   * Boxed, so null means the size was never set, which differs from a size of zero.
   */
  private Long         fileSize;
  private String       fileType;
  private InputStream  fileStream;
  private byte[]       fileBytes;

  @Override
  public String getClientName() {
    return clientName;
  }

  @Override
  public String getFileName() {
    return fileName;
  }

  @Override
  public UploadType getUploadType() {
    return uploadType;
  }

  @Override
  public String getFileDir() {
    return fileDir;
  }

  @Override
  public String getLevel() {
    return level;
  }

  @Override
  public Long getFileSize() {
    return fileSize;
  }

  @Override
  public String getFileType() {
    return fileType;
  }

  @Override
  public InputStream getFileStream() {
    return fileStream;
  }

  @Override
  public byte[] getFileBytes() {
    return fileBytes;
  }

  @Override
  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  @Override
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  @Override
  public void setUploadType(UploadType uploadType) {
    this.uploadType = uploadType;
  }

  @Override
  public void setFileDir(String fileDir) {
    this.fileDir = fileDir;
  }

  @Override
  public void setLevel(String level) {
    this.level = level;
  }

  @Override
  public void setFileSize(Long fileSize) {
    this.fileSize = fileSize;
  }

  @Override
  public void setFileType(String fileType) {
    this.fileType = fileType;
  }

  @Override
  public void setFileStream(InputStream fileStream) {
    this.fileStream = fileStream;
  }

  @Override
  public void setFileBytes(byte[] fileBytes) {
    this.fileBytes = fileBytes;
  }
}
