/*
 * Exposes one POST endpoint that passes the uploaded file to the template under the client name
 * "local". A bean defined here supplies that client, and it writes files below target/oss. When
 * the request has no fileDir, the null reaches the template, which substitutes this client's
 * default "images".
 */
package com.melrafen.oss.example;

import com.melrafen.oss.client.OssClient;
import com.melrafen.oss.common.UploadType;
import com.melrafen.oss.context.OssClientTemplate;
import com.melrafen.oss.context.OssRequestContext;
import com.melrafen.oss.context.UploadResult;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * The example, a caller's application. Its OssClient "local" is the caller's own: it stores each
 * upload into the local folder target/oss in place of a storage service.
 */
@RestController
@SpringBootApplication
@RequiredArgsConstructor
public class OssExampleApplication {

  private final OssClientTemplate ossClientTemplate;

  public static void main(String[] args) {
    SpringApplication.run(OssExampleApplication.class, args);
  }

  @PostMapping("/upload")
  public UploadResult upload(@RequestParam MultipartFile file, @RequestParam(required = false) String fileDir) throws IOException {
    return ossClientTemplate.upload(file, "local", fileDir);
  }

  @Bean
  public OssClient localOssClient() {
    return new OssClient() {
      @Override
      public String getClientName() {
        return "local";
      }

      @Override
      public UploadType getDefaultUploadType() {
        return UploadType.NORMAL_IMAGE;
      }

      @Override
      public String getDefaultFileDir() {
        return "images";
      }

      @Override
      @SneakyThrows
      public UploadResult upload(OssRequestContext context) {
        // For example, a.png sent without a directory lands at target/oss/images/a.png, relative
        // to the working directory. Both the directory and the file name come straight from the
        // request.
        Path target = Path.of("target", "oss", context.getFileDir(), context.getFileName());
        // This creates any missing parent folders and does nothing if they already exist.
        Files.createDirectories(target.getParent());
        // REPLACE_EXISTING lets a second upload with the same name overwrite the file. Without it,
        // Files.copy would throw FileAlreadyExistsException.
        Files.copy(context.getFileStream(), target, StandardCopyOption.REPLACE_EXISTING);
        // toUri turns the relative path into an absolute file: URI. The mark is left unset here
        // because the template fills it in.
        return UploadResult.builder().url(target.toUri().toString()).build();
      }

      @Override
      public void destroy() {
      }
    };
  }

}
