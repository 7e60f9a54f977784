package com.melrafen.oss.context;

/**
 * @Description oss 处理链
 */
public interface OssHandler {

    /**
     * 前置处理
     * @param ossRequestContext OssRequestContext
     */
    default void preHandler(OssRequestContext ossRequestContext){}

    /**
     * 后置处理
     * @param ossRequestContext OssRequestContext
     * @param uploadResult      UploadResult
     */
    default void postHandler(OssRequestContext ossRequestContext, UploadResult uploadResult){}

}
