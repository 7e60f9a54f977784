/*
 * Spring post-processor that passes each initialized OssClient bean to the shared
 * OssClientContext, so clients are registered without explicit wiring.
 */
package com.melrafen.oss.context;

import com.melrafen.oss.client.OssClient;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.lang.NonNull;

public class OssClientCollector implements BeanPostProcessor {

    private OssClientContext ossClientContext;

    public OssClientCollector(OssClientContext ossClientContext) {
        this.ossClientContext = ossClientContext;
    }

    @Override
    public Object postProcessBeforeInitialization(@NonNull Object bean, String beanName) throws BeansException {
        return bean;
    }

    @Override
    public Object postProcessAfterInitialization(@NonNull Object bean, String beanName) throws BeansException {
        // Runs after init callbacks, so registered clients are fully initialized; the bean is
        // returned unchanged, and a wrapped bean counts only if its wrapper implements OssClient.
        if (bean instanceof OssClient ossClient) {
            ossClientContext.register(ossClient);
        }
        return bean;
    }

}
