/*
 * Maps module service interfaces to implementation class names and builds an instance on request.
 * register fills a static map. getService looks up the name, loads the class through the given
 * ClassLoader or through Class.forName when the loader is null, and instantiates it with its
 * no-argument constructor. An unregistered interface, a load failure or a construction failure
 * each yield null, which becomes a dynamic proxy backed by UnsupportedFeatureHandler when asProxy
 * is true. Each call creates a new instance; nothing is cached.
 */
package com.pingan.base.service;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pingan.common.core.log.ZNLog;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ServiceLocator
{
    private static final ServiceLocator instance = new ServiceLocator();

    /**
     * Shared bundle holding return_code 1 and a fixed message, filled once in the static block.
     */
    public final static Bundle unsupportedResult = new Bundle();

    /**
     * Static HashMap; registering the same interface again replaces the earlier class name.
     */
    private final static Map<Class<? extends ModuleService>, String> serviceClassNames;

    static
    {
        unsupportedResult.putInt("return_code", 1);
        unsupportedResult.putString("return_msg", "该功能暂不支持");
        serviceClassNames = new HashMap<Class<? extends ModuleService>, String>();
    }

    public static void register(Class<? extends ModuleService> clazz, String clazzName)
    {
        serviceClassNames.put(clazz, clazzName);
    }

    public static ServiceLocator getInstance()
    {
        return instance;
    }

    public DefaultService getDefaultService()
    {
        return getService(null, DefaultService.class, true);
    }

    @SuppressWarnings("unchecked")
	private <T> T instantiate(Class<? extends T> serviceImplClass)
    {
        T instance = null;
        try
        {
            // newInstance needs an accessible no-argument constructor; any failure is logged and
            // gives null.
            instance = (T) serviceImplClass.newInstance();
        } catch (Throwable t)
        {
            ZNLog.printStacktrace(t);
        }
        return instance;
	}

    @SuppressWarnings("unchecked")
	public <T extends ModuleService> T getService(ClassLoader loader, @NonNull Class<T> clazz, boolean asProxy)
    {
        Class<? extends ModuleService> serviceImplClass = loadServiceClass(loader, serviceClassNames.get(clazz));
        T t = null;
        if (serviceImplClass != null)
        {
            t = (T) instantiate(serviceImplClass);
        }

        // Fall back to a proxy that reports the feature as unsupported
        if (t == null && asProxy)
        {
            t = createProxy(clazz);
        }
        return t;
    }

    public AlternateService getAlternateService()
    {
        return getService(null, AlternateService.class, true);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends ModuleService> loadServiceClass(ClassLoader loader, String clazzName)
    {
        Class<?> clazz = null;
        try
        {
            // A null or empty name means the interface was never registered.
            if (TextUtils.isEmpty(clazzName))
                return null;

            clazz = loader == null ? Class.forName(clazzName) : loader.loadClass(clazzName);
        } catch (Throwable t)
        {
            ZNLog.printStacktrace(t);
        }
        return (Class<? extends ModuleService>) clazz;
    }

    @SuppressWarnings("unchecked")
	private <T> T createProxy(Class<? extends T> clazz)
    {
        Object proxy = null;
        try
        {
            // The proxy implements only clazz and uses this class's loader, so clazz must be
            // visible from that loader.
            proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] { clazz }, new UnsupportedFeatureHandler(this));
        } catch (Throwable t)
        {
            ZNLog.printStacktrace(t);
        }
        return (T) proxy;
    }
}
