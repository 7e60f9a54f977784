/*
 * Contract for a named storage client that uploads a request context; as a DisposableBean, it has
 * destroy() called by Spring when the context closes.
 */
package com.melrafen.oss.client;

import com.melrafen.oss.common.UploadType;
import com.melrafen.oss.context.OssRequestContext;
import com.melrafen.oss.context.UploadResult;

import org.springframework.beans.factory.DisposableBean;

public interface OssClient extends DisposableBean {

  String getClientName();

  UploadType getDefaultUploadType();

  String getDefaultFileDir();

  UploadResult upload(OssRequestContext ossRequestContext);

}
