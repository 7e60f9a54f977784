/*
 * Store of earlier upload results keyed by a file mark; getOnlyFileMark derives that mark from raw
 * bytes, and get(byte[]) takes the content directly.
 */
package com.melrafen.oss.context;

import java.util.List;

public interface OssSnapshot {

  SnapshotUploadResult get(byte[] fileBytes);

  SnapshotUploadResult get(String onlyFileMark);

  void put(SnapshotUploadResult snapshotUploadResult);

  void put(List<SnapshotUploadResult> snapshotUploadResults);

  void remove(String onlyFileMark);

  void remove(List<String> onlyFileMarks);

  String getOnlyFileMark(byte[] fileBytes);

}
