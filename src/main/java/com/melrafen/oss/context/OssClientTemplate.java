/*
 * Entry point for uploading a multipart file through the client named clientName into fileDir.
 * Overloads can add a level string and an UploadType, and IOException covers failures reading the
 * file.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.common.UploadType;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public interface OssClientTemplate {

    UploadResult upload(MultipartFile file, String clientName, String fileDir) throws IOException;

    UploadResult upload(MultipartFile file, String clientName, String fileDir, String level) throws IOException ;

    UploadResult upload(MultipartFile file, String clientName, String fileDir, UploadType uploadType) throws IOException ;

    UploadResult upload(MultipartFile file, String clientName, String fileDir, String level, UploadType uploadType) throws IOException ;
}
