/*
 * Registers the beans of the upload pipeline: one client registry, a collector built on that
 * registry, an in-memory snapshot sized from OssSnapshotProperties, a request-context assembler,
 * and the template that joins them. Every method here is a plain @Bean with no condition, so each
 * bean is always defined when this auto-configuration applies.
 */
package com.melrafen.oss.configuration.core;

import com.melrafen.oss.context.GenericOssClientTemplate;
import com.melrafen.oss.context.GenericOssRequestContextAssembler;
import com.melrafen.oss.context.GenericOssSnapshot;
import com.melrafen.oss.context.OssClientCollector;
import com.melrafen.oss.context.OssClientContext;
import com.melrafen.oss.context.OssClientTemplate;
import com.melrafen.oss.context.OssHandler;
import com.melrafen.oss.context.OssRequestContextAssembler;
import com.melrafen.oss.context.OssSnapshot;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

@AutoConfiguration
@EnableConfigurationProperties(OssSnapshotProperties.class)
public class OssAutoConfiguration {

  // Static, so that the collector exists before the application's OssClient beans.
  @Bean
  public static OssClientContext ossClientContext() {
    return new OssClientContext();
  }

  /**
   * Spring injects the singleton from ossClientContext() here, so the collector and the template
   * share one registry instance.
   */
  @Bean
  public static OssClientCollector ossClientCollector(OssClientContext ossClientContext) {
    return new OssClientCollector(ossClientContext);
  }

  @Bean
  public OssSnapshot ossSnapshot(OssSnapshotProperties ossSnapshotProperties) {
    return new GenericOssSnapshot(ossSnapshotProperties);
  }

  @Bean
  public OssRequestContextAssembler ossRequestContextAssembler() {
    return new GenericOssRequestContextAssembler();
  }

  /**
   * The template gets the same registry, assembler and snapshot singletons that are defined above.
   */
  @Bean
  public OssClientTemplate ossClientTemplate(OssClientContext ossClientContext,
      OssRequestContextAssembler ossRequestContextAssembler, OssSnapshot ossSnapshot,
      ObjectProvider<OssHandler> ossHandlers) {
    // orderedStream sorts the OssHandler beans by their order, and toList fixes that list when the
    // template is built. With no handler beans the list is empty and uploads run without hooks.
    return new GenericOssClientTemplate(ossClientContext, ossRequestContextAssembler, ossSnapshot,
        ossHandlers.orderedStream().toList());
  }

}
