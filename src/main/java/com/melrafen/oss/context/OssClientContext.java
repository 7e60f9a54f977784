/*
 * Looking up a name that was never registered fails fast rather than returning null.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.client.OssClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the registered clients by their client name.
 */
public class OssClientContext {

  private final Map<String, OssClient> clients = new ConcurrentHashMap<>();

  public void register(OssClient ossClient) {
    // A later client with the same name replaces the earlier one. A null name makes
    // ConcurrentHashMap throw NullPointerException.
    clients.put(ossClient.getClientName(), ossClient);
  }

  public OssClient getClient(String clientName) {
    // The null check is needed because ConcurrentHashMap.get(null) would throw
    // NullPointerException. Here a null name becomes the same IllegalArgumentException as an
    // unknown name.
    OssClient ossClient = clientName == null ? null : clients.get(clientName);
    if (ossClient == null) {
      throw new IllegalArgumentException("No OssClient named " + clientName);
    }
    return ossClient;
  }

}
