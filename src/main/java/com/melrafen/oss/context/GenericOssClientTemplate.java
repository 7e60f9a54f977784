/*
 * Uploads a multipart file through the client registered under a given name and skips the client
 * when the snapshot already holds the same bytes. The steps are: look up the client, assemble the
 * request context with the client's defaults filled in, hash the bytes, check the snapshot, run
 * the pre-handlers, upload, record the snapshot, then run the post-handlers. The shorter overloads
 * pass null for level or upload type, and null then means "use the default".
 */
package com.melrafen.oss.context;

import com.melrafen.oss.client.OssClient;
import com.melrafen.oss.common.UploadType;

import java.io.IOException;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.web.multipart.MultipartFile;

@RequiredArgsConstructor
public class GenericOssClientTemplate implements OssClientTemplate {

  private final OssClientContext ossClientContext;
  private final OssRequestContextAssembler ossRequestContextAssembler;
  private final OssSnapshot ossSnapshot;
  private final List<OssHandler> ossHandlers;

  @Override
  public UploadResult upload(MultipartFile file, String clientName, String fileDir) throws IOException {
    return upload(file, clientName, fileDir, null, null);
  }

  @Override
  public UploadResult upload(MultipartFile file, String clientName, String fileDir, String level) throws IOException {
    return upload(file, clientName, fileDir, level, null);
  }

  @Override
  public UploadResult upload(MultipartFile file, String clientName, String fileDir, UploadType uploadType) throws IOException {
    return upload(file, clientName, fileDir, null, uploadType);
  }

  @Override
  public UploadResult upload(MultipartFile file, String clientName, String fileDir, String level, UploadType uploadType) throws IOException {
    // An unknown or null name throws IllegalArgumentException here, before the file bytes are
    // read.
    OssClient ossClient = ossClientContext.getClient(clientName);
    // Only null falls back to the client's default; an empty fileDir is passed on as is.
    OssRequestContext context = ossRequestContextAssembler.assembler(file, clientName,
        fileDir == null ? ossClient.getDefaultFileDir() : fileDir, level,
        uploadType == null ? ossClient.getDefaultUploadType() : uploadType);
    // The mark comes from the bytes read by the assembler, before any handler runs, so a handler
    // that swaps the bytes does not change the mark.
    String onlyFileMark = ossSnapshot.getOnlyFileMark(context.getFileBytes());
    SnapshotUploadResult snapshot = ossSnapshot.get(onlyFileMark);
    // On a hit no handler runs and the client is never called. The returned result carries only
    // the stored url and the mark.
    if (snapshot != null) {
      return UploadResult.builder().url(snapshot.getUrl()).onlyFileMark(onlyFileMark).build();
    }
    // Handlers run in list order and may change the context, including its client name. That is
    // why the next line looks the client up again rather than reusing ossClient.
    ossHandlers.forEach(handler -> handler.preHandler(context));
    UploadResult result = ossClientContext.getClient(context.getClientName()).upload(context);
    // This overwrites any mark the client put on its result.
    result.setOnlyFileMark(onlyFileMark);
    ossSnapshot.put(SnapshotUploadResult.builder().url(result.getUrl()).onlyFileMark(onlyFileMark).build());
    // Post-handlers receive the very object returned to the caller, so any change they make to it
    // reaches the caller.
    ossHandlers.forEach(handler -> handler.postHandler(context, result));
    return result;
  }

}
