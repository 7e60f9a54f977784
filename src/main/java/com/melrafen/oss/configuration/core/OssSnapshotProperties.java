/*
 * Binds oss.snapshot.* settings; maxSize comes from oss.snapshot.max-size (or maxSize) and stays 0
 * when unset.
 */
package com.melrafen.oss.configuration.core;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "oss.snapshot")
public class OssSnapshotProperties {

  private int maxSize;

  public int getMaxSize() {
    return maxSize;
  }

  public void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
  }
}
