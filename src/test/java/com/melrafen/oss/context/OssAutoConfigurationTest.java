/*
 * Starts the auto-configuration with a mocked client named "rec" and records every request context
 * that client receives. The tests check default filling and name lookup, handler ordering around
 * the upload, and snapshot eviction. JUnit creates a new instance for each test method, so the
 * calls list and the stubbed client start fresh every time.
 */
package com.melrafen.oss.context;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.*;

import com.melrafen.oss.client.OssClient;
import com.melrafen.oss.common.UploadType;
import com.melrafen.oss.configuration.core.OssAutoConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.mock.web.MockMultipartFile;

class OssAutoConfigurationTest {

  /**
   * Every upload in these tests sends these same three bytes, so every upload has the same mark.
   */
  private static final MockMultipartFile FILE = new MockMultipartFile("file", "a.png", "image/png", "abc".getBytes());
  private final OssClient client = mock(OssClient.class);
  private final List<OssRequestContext> calls = new ArrayList<>();
  private final ApplicationContextRunner runner = new ApplicationContextRunner()
      .withConfiguration(AutoConfigurations.of(OssAutoConfiguration.class))
      .withBean(OssClient.class, () -> client);

  OssAutoConfigurationTest() {
    when(client.getClientName()).thenReturn("rec");
    when(client.getDefaultFileDir()).thenReturn("default");
    when(client.getDefaultUploadType()).thenReturn(UploadType.NORMAL_IMAGE);
    // Each real upload is recorded and answered with a url numbered by call count, so the first
    // gets "u1" and the second "u2".
    when(client.upload(any())).thenAnswer(call -> {
      calls.add(call.getArgument(0));
      return UploadResult.builder().url("u" + calls.size()).build();
    });
  }

  @Test
  void uploadsThroughTheClientOfThatName() {
    runner.run(context -> {
      OssClientTemplate template = context.getBean(OssClientTemplate.class);
      // These four uploads exercise each overload. The four-item expectations below hold only if
      // the default snapshot settings keep no entry between these same-byte calls.
      template.upload(FILE, "rec", "dir", "public", UploadType.NORMAL_IMAGE);
      template.upload(FILE, "rec", null, "private");
      // The cast selects the UploadType overload, since a bare null would match both the String
      // and the UploadType signatures. The null type then falls back to NORMAL_IMAGE.
      template.upload(FILE, "rec", "dir", (UploadType) null);
      template.upload(FILE, "rec", null);
      // The failed name lookup happens before the client is reached, so calls still holds four
      // entries.
      assertThatThrownBy(() -> template.upload(FILE, "nope", "dir")).hasMessageContaining("nope");

      OssRequestContext sent = calls.get(0);
      assertThat(sent.getFileStream().readAllBytes()).isEqualTo(sent.getFileBytes()).isEqualTo("abc".getBytes());
      // The size is 3L because "abc" is three bytes.
      assertThat(List.of(sent.getFileName(), sent.getFileSize(), sent.getFileType())).containsExactly("a.png", 3L, "image/png");
      assertThat(calls).extracting(OssRequestContext::getFileDir).containsExactly("dir", "default", "dir", "default");
      assertThat(calls).extracting(OssRequestContext::getLevel).containsExactly("public", "private", null, null);
      // The explicit and default types are both NORMAL_IMAGE here, so this assertion cannot tell
      // them apart.
      assertThat(calls).extracting(OssRequestContext::getUploadType).containsOnly(UploadType.NORMAL_IMAGE);
    });
  }

  @Test
  void handlersRunAroundTheUpload() {
    OssHandler handler = mock(OssHandler.class);
    doAnswer(call -> {
      // The pre-handler rewrites the directory. The client must see "changed", which proves the
      // pre-handlers run before the client call.
      call.<OssRequestContext>getArgument(0).setFileDir("changed");
      return null;
    }).when(handler).preHandler(any());
    runner.withBean(OssHandler.class, () -> handler).run(context -> {
      UploadResult result = context.getBean(OssClientTemplate.class).upload(FILE, "rec", "dir");
      assertThat(calls.get(0).getFileDir()).isEqualTo("changed");
      // same() checks that the post-handler got the exact instance the caller received.
      verify(handler).postHandler(any(), same(result));
    });
  }

  @Test
  void snapshotSkipsBytesItHolds() {
    // Trace with max-size 2. The first upload misses and stores mark m, giving {m}. Putting x
    // gives {m, x}. The second upload hits m, which moves m to the newest position, so the order
    // is x, then m. Putting y pushes the size to 3, which evicts x. The client is therefore called
    // once, until m is removed and the third upload misses again.
    runner.withPropertyValues("oss.snapshot.max-size=2").run(context -> {
      OssClientTemplate template = context.getBean(OssClientTemplate.class);
      OssSnapshot snapshot = context.getBean(OssSnapshot.class);
      UploadResult first = template.upload(FILE, "rec", "dir");
      snapshot.put(new SnapshotUploadResult("ux", "x"));
      assertThat(template.upload(FILE, "rec", "dir").getUrl()).isEqualTo(first.getUrl());
      snapshot.put(List.of(new SnapshotUploadResult("uy", "y")));
      assertThat(snapshot.get("x")).isNull();
      assertThat(snapshot.get("abc".getBytes()).getUrl()).isEqualTo(first.getUrl());
      assertThat(calls).hasSize(1);
      snapshot.remove(List.of(first.getOnlyFileMark()));
      template.upload(FILE, "rec", "dir");
      assertThat(calls).hasSize(2);
    });
  }

}
