/*
 * Answers every method call on ServiceLocator's fallback proxies by showing a short toast with the
 * same fixed message stored in unsupportedResult and returning null, whatever method or arguments
 * arrive.
 */
package com.pingan.base.service;

import android.widget.Toast;

import com.pingan.base.ZNApplication;
import com.pingan.common.core.toast.ToastN;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class UnsupportedFeatureHandler
        implements InvocationHandler
{
	final ServiceLocator locator;

	UnsupportedFeatureHandler(ServiceLocator locator)
	{
		this.locator = locator;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable
	{
		ToastN.show(ZNApplication.getZNContext(), "该功能暂不支持", Toast.LENGTH_SHORT);
		return null;
	}
}
