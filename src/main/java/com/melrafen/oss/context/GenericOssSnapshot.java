/*
 * Keeps an in-memory, size-bounded map from a content mark (the MD5 hex of the bytes) to an
 * uploaded url, evicting the least recently used entry first. The single-key methods are
 * synchronized because an access-ordered LinkedHashMap reorders itself even on get. The list
 * variants lock once per item, so a batch is not applied atomically.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.configuration.core.OssSnapshotProperties;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.DigestUtils;

public class GenericOssSnapshot implements OssSnapshot {

  private final Map<String, SnapshotUploadResult> results;

  public GenericOssSnapshot(OssSnapshotProperties properties) {
    int maxSize = properties.getMaxSize();
    // In access order, so the least recently used leaves first.
    this.results = new LinkedHashMap<>(16, 0.75f, true) {
      @Override
      protected boolean removeEldestEntry(Map.Entry<String, SnapshotUploadResult> eldest) {
        // This runs after every put. With maxSize 2, a put of a, then b, then c evicts a. If a is
        // read before c is added, b is evicted instead. With maxSize zero or less, each new entry
        // is dropped at once.
        return size() > maxSize;
      }
    };
  }

  @Override
  public SnapshotUploadResult get(byte[] fileBytes) {
    // This method is not synchronized itself, but hashing needs no lock and the lookup it
    // delegates to is locked.
    return get(getOnlyFileMark(fileBytes));
  }

  @Override
  public synchronized SnapshotUploadResult get(String onlyFileMark) {
    return results.get(onlyFileMark);
  }

  @Override
  public synchronized void put(SnapshotUploadResult snapshotUploadResult) {
    results.put(snapshotUploadResult.getOnlyFileMark(), snapshotUploadResult);
  }

  @Override
  public void put(List<SnapshotUploadResult> snapshotUploadResults) {
    snapshotUploadResults.forEach(this::put);
  }

  @Override
  public synchronized void remove(String onlyFileMark) {
    results.remove(onlyFileMark);
  }

  @Override
  public void remove(List<String> onlyFileMarks) {
    onlyFileMarks.forEach(this::remove);
  }

  @Override
  public String getOnlyFileMark(byte[] fileBytes) {
    // The result is always 32 lowercase hex characters, so equal bytes always give the same key.
    return DigestUtils.md5DigestAsHex(fileBytes);
  }

}
